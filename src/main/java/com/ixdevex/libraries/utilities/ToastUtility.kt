/*
 * Shows a short toast with the given text in one call.
 */
package com.ixdevex.libraries.utilities

import android.content.Context
import android.widget.Toast

object ToastUtility {

    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
