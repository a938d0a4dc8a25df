package com.ixdevex.customizes.file

import android.content.Context
import android.util.Log

import java.io.File

object Files {

    /**
     * Copies the files into <folderName> in the app's own storage off the main thread, where no other
     * app can read these photos of identity documents. A failed copy is only logged.
     */
    fun copyFilesInSeparateThread(context: Context, folderName: String, files: List<File>) {
        // Application context, so the thread keeps no activity alive.
        val appContext = context.applicationContext
        Thread {
            val folder = File(appContext.filesDir, folderName)
            files.forEach { file ->
                try {
                    // copyTo creates the missing folder; overwrite replaces a same-named file, so
                    // the last file with a given name wins.
                    file.copyTo(File(folder, file.name), overwrite = true)
                } catch (e: Exception) {
                    Log.e("Files", "Copy of ${file.name} failed", e)
                }
            }
        }.start()
    }
}
