/*
 * Receives images from the easyphotopicker library and routes the first picked file by the
 * fragment's PHOTO_MODE. For either CMND side it stores the file, shows it in the matching
 * ImageView and calls uploadCMND once both sides are set. For a passport it uploads through the
 * presenter and adds a Guest carrying the file and a Base64 copy to the not-assigned adapter. All
 * state lives on the fragment passed in.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetaddguest

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.util.Base64
import android.view.View
import com.bumptech.glide.Glide
import com.ixdevex.customizes.file.Files
import com.ixdevex.libraries.utilities.DialogUtility
import com.ixdevex.libraries.utilities.OptionalUtility
import com.ixdevex.models.responses.Guest
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.folio.detailRoom.cropImageFile
import java.io.ByteArrayOutputStream
import java.util.Calendar
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

internal class GuestPhotoPickerCallback(private val fragment: BottomSheetAddGuestFragment) : DefaultCallback() {
    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
        // Only files ending in .jpg or .png are accepted
        val extension = imageFiles[0].file.absolutePath.substring(imageFiles[0].file.absolutePath.length - 4)
        if (extension != ".jpg" && extension != ".png") {
            // The Handler is kept on the fragment, and the message box appears 300 ms later.
            fragment.handle = Handler()
            fragment.handle?.postDelayed({
                DialogUtility.messageBox(
                    fragment.context!!, fragment.getString(R.string.an_error_occurred),
                    fragment.getString(R.string.select_img_right), fragment.getString(R.string.ok)
                )
            }, 300)

            return
        }

        // Files are copied to the named folder on a separate thread, and only when openGallery is
        // false.
        if (!fragment.openGallery)
            Files.copyFilesInSeparateThread(
                fragment.mActivity,
                "EzHotel",
                imageFiles.map { imageFile -> imageFile.file }
            )
        if (fragment.PHOTO_MODE == fragment.PHOTO_CMND_FIRST)
        {
            fragment.fileCmndFirst = imageFiles[0].file
            OptionalUtility.with(fragment.ivCmndFirst)
                .doIfPresent { Glide.with(fragment.context!!).load(imageFiles[0].file).into(fragment.ivCmndFirst) }
            fragment.llItemCmnd.visibility = View.GONE
            fragment.ivCmndFirst.visibility = View.VISIBLE

            // True only once both sides are picked, in either order: picking the front while no
            // back is stored shows the image but does not upload.
            if (fragment.fileCmndFirst!= null && fragment.fileCmndLast != null)
            {
                fragment.uploadCMND()
            }
        }else if (fragment.PHOTO_MODE == fragment.PHOTO_CMND_LAST){
            fragment.fileCmndLast = imageFiles[0].file
            OptionalUtility.with(fragment.ivCmndLast)
                .doIfPresent { Glide.with(fragment.context!!).load(imageFiles[0].file).into(fragment.ivCmndLast) }
            fragment.llItemCmndLast.visibility = View.GONE
            fragment.ivCmndLast.visibility = View.VISIBLE

            if (fragment.fileCmndFirst!= null && fragment.fileCmndLast != null)
            {
                fragment.uploadCMND()
            }
        }else if (fragment.PHOTO_MODE == fragment.PHOTO_PASSPORT){
            fragment.filePathPP = imageFiles[0].file
            // One millisecond timestamp is used as the id for both the passport upload and the new
            // Guest, which ties the two together.
            var id = Calendar.getInstance().timeInMillis
            fragment.presenter.uploadFilePassport(fragment.requireContext(), id, fragment.filePathPP!!)
            val bm = BitmapFactory.decodeFile(cropImageFile(fragment.appContext, imageFiles[0].file.absolutePath, 1))
            val baos = ByteArrayOutputStream()
            // The cropped image is re-encoded as JPEG at quality 100 and carried as Base64 in
            // image1.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val byteArray = baos.toByteArray()
            val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)

            fragment.guestNotAssignMutipleAdapter.addFirstItem(
                Guest(
                    id = id,
                    isUpload = true,
                    passportType = 1,
                    listFile = arrayListOf(fragment.filePathPP?.absolutePath ?: ""),
                    file = fragment.filePathPP!!,
                    image1 = encoded
                )
            )

        }
    }

    /**
     * Picker errors are only printed; nothing is shown to the user and no fragment state changes.
     */
    override fun onImagePickerError(error: Throwable, source: MediaSource) {
        error.printStackTrace()
    }

    override fun onCanceled(source: MediaSource) {

    }
}
