/*
 * Shrinks a photo file into a quality-80 JPEG in the app's external cache directory, named after
 * an integer. cropImageFile applies the EXIF rotation, divides each side by four and returns the
 * new file's path. cropImage stretches the image to a fixed 800 by 600 without rotating it and
 * returns the File. A second call with the same number writes over the earlier file.
 */
package com.ixdevex.ui.fragments.folio.detailRoom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.exifinterface.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

fun cropImageFile(context: Context, file:String, fileName: Int):String{
    val stream = ByteArrayOutputStream()
    var bitmap = BitmapFactory.decodeFile(file)
    val ei= ExifInterface(file)
    // When the tag is missing it falls back to ORIENTATION_NORMAL, and that value, like any value
    // not listed below, leaves the matrix unchanged.
    val orientation= ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    val rotateImage= Matrix()
    // Rotate according to the EXIF orientation, then scale down to a quarter
    when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage.postRotate(270f)
        }
    // For 90 and 270 degrees the result swaps width and height, e.g. 4000x3000 becomes 3000x4000.
    val rotateBitmap: Bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.width,bitmap.height, rotateImage, true)

    // Integer division: 3000x4000 becomes 750x1000.
    val scaled: Bitmap = Bitmap.createScaledBitmap(rotateBitmap, rotateBitmap.width / 4, rotateBitmap.height / 4, true)

    scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream)

    val dir = context.externalCacheDir

    // The name is the number, e.g. 7 gives 7.jpg.
    val destination = File(dir?.absolutePath, "${File.separator}${fileName}.jpg")
    destination.createNewFile()

    // use closes the stream even when the write throws.
    FileOutputStream(destination).use { fo ->
        fo.write(stream.toByteArray())
        fo.flush()
    }

    // The JPEG bytes are already on disk, so the bitmaps can be released.
    bitmap.recycle()
    rotateBitmap.recycle()
    scaled.recycle()

    return destination.absolutePath
}

fun cropImage(context: Context, file:String, fileName: Int):File{
    val stream = ByteArrayOutputStream()
    val bitmap = BitmapFactory.decodeFile(file)

    // The fixed 800x600 ignores the aspect ratio, so a portrait photo is squeezed.
    val scaled: Bitmap = Bitmap.createScaledBitmap(bitmap, 800, 600, true)

    scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream)

    val dir = context.externalCacheDir

    val destination = File(dir?.absolutePath, "${File.separator}${fileName}.jpg")
    destination.createNewFile()

    FileOutputStream(destination).use { fo ->
        fo.write(stream.toByteArray())
        fo.flush()
    }

    return destination
}
