/*
 * Resolves a color resource id through the view's context, because setTextColor expects a color
 * value.
 */
package com.ixdevex.utilities

import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setColorText(@ColorRes color: Int) {
    this.setTextColor(ContextCompat.getColor(this.context, color))
}
