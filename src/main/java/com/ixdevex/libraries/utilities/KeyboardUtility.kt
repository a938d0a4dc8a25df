/*
 * Hides the soft keyboard through InputMethodManager, using the window token of a given view.
 */
package com.ixdevex.libraries.utilities

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtility {

    /**
     * Hides the keyboard of the activity's focused view.
     */
    fun hideSoftKeyboard(activity: Activity) {
        // With no focused view, a new View stands in; it is not attached, so its window token is
        // null.
        hideSoftKeyboard(activity, activity.currentFocus ?: View(activity))
    }

    fun hideSoftKeyboard(activity: Activity, view: View) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
