package com.ixdevex.customizes.file

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log

import java.io.File

object Files {

    /**
     * Copies the files into Pictures/<folderName> on external storage off the main thread, then has
     * the media scanner index the copies so the gallery shows them. A failed copy is only logged.
     */
    fun copyFilesInSeparateThread(context: Context, folderName: String, files: List<File>) {
        val appContext = context.applicationContext
        Thread {
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)
            val copies = files.mapNotNull { file ->
                try {
                    file.copyTo(File(folder, file.name), overwrite = true).absolutePath
                } catch (e: Exception) {
                    Log.e("Files", "Copy of ${file.name} failed", e)
                    null
                }
            }
            if (copies.isNotEmpty()) MediaScannerConnection.scanFile(appContext, copies.toTypedArray(), null, null)
        }.start()
    }
}
