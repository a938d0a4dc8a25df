// Stand-in for MPAndroidChart 3.1's Utils: dp conversion and text measuring.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {

    private Utils() {
    }

    /**
     * Always uses the system display density; the library returns dp unchanged until Utils.init is
     * called.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        if (text != null) paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
