/*
 * Expands a BottomSheetDialog to full height as soon as it is shown, by finding the Material sheet
 * container and setting its behavior state.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetaddguest

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetShowListener(private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Throws if the dialog holds no view with the Material sheet id.
        val bottomSheetInternal = dialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )!!
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
