/*
 * Handles images chosen in the photo picker for the guest-assignment sheet and writes results
 * directly into the fragment's fields and views. Only the first picked file is checked and stored.
 * A file not ending in .jpg or .png gets a delayed error dialog and nothing else. Otherwise the
 * fragment's PHOTO_MODE decides what happens: the file fills the first or last CMND slot, with the
 * upload starting once both slots are set, or it is uploaded as a passport and added as a new
 * guest.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetassignguest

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

class PhotoPickCallback (val fragment: BottomSheetAssignGuestFragment): DefaultCallback() {
    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {

        // Takes the last four characters of the path, so /x/a.png gives .png, and the comparison
        // is case-sensitive.
        val iFormat = imageFiles[0].file.absolutePath.substring(imageFiles[0].file.absolutePath.length - 4)
        if (iFormat != ".jpg" && iFormat != ".png") {

            // The dialog is posted 300 ms later through a handler kept on the fragment.
            fragment.handle = Handler()
            fragment.handle?.postDelayed({

                DialogUtility.messageBox(fragment.context!!,fragment.getString(R.string.an_error_occurred),fragment.getString(R.string.select_img_right),fragment.getString(R.string.ok))
            }, 300)
            return

        }
        // Copies all picked files in a separate thread, but only when the fragment's openGallery
        // flag is false.
        if (!fragment.openGallery) {
            Files.copyFilesInSeparateThread(fragment.mActivity, "EzHotel", imageFiles.map { it.file })
        }

        //upload single
        if (fragment.PHOTO_MODE == fragment.PHOTO_CMND_FIRST) {
            fragment.fileCmndFirst = imageFiles[0].file

            OptionalUtility.with(fragment.ivCmndFirstAssign).doIfPresent {
                Glide.with(fragment.context!!)
                    .load(imageFiles[0].file)
                    .into(fragment.ivCmndFirstAssign)
            }

            fragment.llItemCmndAssign.visibility = View.GONE
            fragment.ivCmndFirstAssign.visibility = View.VISIBLE
            // The upload starts only when both sides are set, so whichever side is picked second
            // triggers it.
            if (fragment.fileCmndFirst != null && fragment.fileCmndLast != null) {
                fragment.uploadCMND()
            }

        } else if (fragment.PHOTO_MODE == fragment.PHOTO_CMND_LAST) {
            fragment.fileCmndLast = imageFiles[0].file

            OptionalUtility.with(fragment.ivCmndLastAssign).doIfPresent {
                Glide.with(fragment.context!!)
                    .load(imageFiles[0].file)
                    .into(fragment.ivCmndLastAssign)
            }

            fragment.llItemCmndLastAssign.visibility = View.GONE
            fragment.ivCmndLastAssign.visibility = View.VISIBLE

            if (fragment.fileCmndFirst != null && fragment.fileCmndLast != null) {
                fragment.uploadCMND()
            }
        } else if (fragment.PHOTO_MODE == fragment.PHOTO_PASSPORT){
            fragment.filePathPP = imageFiles[0].file
            // The current time in milliseconds serves as the id for both the upload and the new
            // list entry.
            var id = Calendar.getInstance().timeInMillis
            fragment.listFile = arrayListOf(fragment.filePathPP?.absolutePath ?: "")

            fragment.presenter.uploadFilePassport(fragment.requireContext(),id, fragment.filePathPP!!)

            // Decodes a cropped copy of the image and re-encodes it as a full-quality JPEG in
            // Base64 for the guest's image1.
            val bitmap =
                BitmapFactory.decodeFile(cropImageFile(fragment.appContext, imageFiles[0].file.absolutePath, 1))
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArray = stream.toByteArray()
            val compressImage = Base64.encodeToString(byteArray, Base64.DEFAULT)
            // The guest is added to the front of the unassigned list right after the upload call,
            // without waiting for its result.
            fragment.guestNotAssignSingleAdapter.addFirstItem(
                Guest(
                    id,
                    fragment.filePathPP!!,
                    true,
                        1,
                    image1 = compressImage,
                    listFile = fragment.listFile
                )
            )
        }
    }



    /**
     * Errors are only printed, and no message reaches the user.
     */
    override fun onImagePickerError(error: Throwable, source: MediaSource) {
        error.printStackTrace()
    }

    override fun onCanceled(source: MediaSource) {

    }
}
