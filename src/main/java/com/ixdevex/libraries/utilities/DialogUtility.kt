/*
 * Shows alert dialogs built from plain strings; each call builds and shows a new dialog at once
 * and returns nothing, so callers cannot dismiss it themselves.
 */
package com.ixdevex.libraries.utilities

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogUtility {

    /**
     * Two-button dialog; only the positive button runs [onPositive], the negative one just closes.
     */
    fun confirmBox(context: Context, title: String, message: String, positive: String, negative: String,
                   onPositive: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, null)
                .show()
    }

    /**
     * The lone button has no listener, so pressing it only closes the dialog.
     */
    fun messageBox(context: Context, title: String, message: String, button: String) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show()
    }
}
