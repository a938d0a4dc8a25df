// Stand-in for EasyImage 3 (pl.aprilapps.easyphotopicker): camera and gallery intents, the result handed to the callbacks as a file.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class EasyImage private constructor(
    private val folderName: String,
    private val copyImagesToPublicGalleryFolder: Boolean
) {

    /** context is accepted for the callers' sake: the builder needs none. */
    class Builder(context: Context) {
        private var folderName = "EasyImage"
        private var copyImagesToPublicGalleryFolder = false

        fun setFolderName(folderName: String): Builder {
            this.folderName = folderName
            return this
        }

        fun setCopyImagesToPublicGalleryFolder(copy: Boolean): Builder {
            copyImagesToPublicGalleryFolder = copy
            return this
        }

        fun build(): EasyImage = EasyImage(folderName, copyImagesToPublicGalleryFolder)
    }

    /**
     * The camera answers with an image Uri or a small bitmap, written to a new file in the app's cache. The
     * path is kept in preferences, since the screen (and this object) may be rebuilt before the result.
     */
    fun openCameraForImage(activity: Activity) {
        val file = newFile(activity, ".jpg")
        prefs(activity).edit().putString(KEY_CAMERA_FILE, file.absolutePath).apply()
        // No EXTRA_OUTPUT is sent, so the camera may answer only with a small thumbnail bitmap;
        // EasyImage 3 passes a FileProvider Uri for the full photo.
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    fun openGallery(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, REQUEST_GALLERY)
    }

    /** Ignores results of other requests; a picked or captured image reaches the callbacks as a file of the app. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: Callbacks) {
        val source = when (requestCode) {
            REQUEST_CAMERA -> MediaSource.CAMERA_IMAGE
            REQUEST_GALLERY -> MediaSource.GALLERY
            else -> return
        }
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source)
            return
        }
        try {
            val file = if (source == MediaSource.CAMERA_IMAGE) cameraFile(activity, data)
            else copyToFile(activity, data?.data ?: throw IOException("No image was picked"))
            if (source == MediaSource.CAMERA_IMAGE && copyImagesToPublicGalleryFolder) copyToGallery(activity, file)
            callbacks.onMediaFilesPicked(arrayOf(MediaFile(file)), source)
        } catch (e: Exception) {
            callbacks.onImagePickerError(e, source)
        }
    }

    /** The file chosen when the camera opened, holding the image Uri or the bitmap the camera answered with. */
    private fun cameraFile(context: Context, data: Intent?): File {
        val path = prefs(context).getString(KEY_CAMERA_FILE, null) ?: throw IOException("No photo was being taken")
        val file = File(path)
        val returned = data?.data
        val bitmap = data?.extras?.get("data") as? Bitmap
        if (returned != null) {
            open(context, returned).use { input -> file.outputStream().use { input.copyTo(it) } }
        } else if (bitmap != null) {
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        }
        if (!file.isFile || file.length() == 0L) throw IOException("The camera returned no image")
        return file
    }

    private fun copyToFile(context: Context, uri: Uri): File {
        val file = newFile(context, extensionOf(context, uri))
        open(context, uri).use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    private fun open(context: Context, uri: Uri): InputStream =
        if (uri.scheme == ContentResolver.SCHEME_FILE) FileInputStream(File(uri.path ?: ""))
        else context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")

    /** ".jpg" for JPEG or unknown images, otherwise the type's own extension (e.g. ".png"). */
    private fun extensionOf(context: Context, uri: Uri): String {
        val type = if (uri.scheme == ContentResolver.SCHEME_FILE) null else context.contentResolver.getType(uri)
        val ext = type?.substringAfter('/') ?: uri.lastPathSegment?.substringAfterLast('.', "")?.lowercase() ?: ""
        return if (ext == "" || ext == "jpeg" || ext == "jpg") ".jpg" else ".$ext"
    }

    private fun newFile(context: Context, extension: String): File {
        val dir = File(context.cacheDir, "EasyImage")
        dir.mkdirs()
        return File(dir, "ei_" + System.currentTimeMillis() + extension)
    }

    private fun copyToGallery(context: Context, file: File) {
        val appContext = context.applicationContext
        Thread {
            try {
                val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)
                val copy = file.copyTo(File(folder, file.name), overwrite = true)
                MediaScannerConnection.scanFile(appContext, arrayOf(copy.absolutePath), null, null)
            } catch (e: Exception) {
                Log.e("EasyImage", "Copy to the gallery failed", e)
            }
        }.start()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("easyimage", Context.MODE_PRIVATE)

    private companion object {
        const val REQUEST_CAMERA = 9201
        const val REQUEST_GALLERY = 9202
        const val KEY_CAMERA_FILE = "camera_file"
    }
}
