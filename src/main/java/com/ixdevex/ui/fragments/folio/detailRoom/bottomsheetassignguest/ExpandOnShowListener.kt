/*
 * Makes a bottom sheet dialog open fully: when shown, it looks up the dialog's sheet view and sets
 * that view's behavior to the expanded state.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetassignguest

import android.content.DialogInterface
import android.widget.FrameLayout

import com.ixdevex.ui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ExpandOnShowListener(private val dialog: BottomSheetDialog) :
        DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Asserted non-null, so a missing sheet view throws here.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }
}
