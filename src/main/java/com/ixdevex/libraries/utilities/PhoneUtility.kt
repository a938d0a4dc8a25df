package com.ixdevex.libraries.utilities

import android.content.Context

/**
 * The smallest width ignores rotation, so the answer is the same in both orientations.
 */
object PhoneUtility {

    /**
     * A tablet is a screen whose smallest width is at least 600dp.
     */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
