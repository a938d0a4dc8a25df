package com.ixdevex.libraries.utilities

import android.content.Context
import android.graphics.Typeface
import com.ixdevex.libraries.loggers.Logger

object TypefaceUtility {

    /**
     * Replaces the static default typeface named [defaultFontName] (e.g. "SERIF") with the font at
     * [assetPath], so every view using that default shows the asset font. A failure is logged and
     * leaves the default as it was.
     */
    fun overrideFont(context: Context, defaultFontName: String, assetPath: String) {
        try {
            // A missing or unreadable asset throws, which lands in the catch below.
            val typeface = Typeface.createFromAsset(context.assets, assetPath)
            val field = Typeface::class.java.getDeclaredField(defaultFontName)
            field.isAccessible = true
            // The receiver is null because the field is static.
            field.set(null, typeface)
        } catch (e: Exception) {
            Logger.e("TypefaceUtility", "Cannot override $defaultFontName: ${e.message}")
        }
    }
}
