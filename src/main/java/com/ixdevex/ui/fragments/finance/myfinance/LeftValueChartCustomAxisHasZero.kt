/*
 * Axis label formatter that prints zero as "0" and a negative value as "-" plus the prettyCount of
 * its magnitude, so -1500 formats 1500. A positive value falls back to "0" when prettyCount
 * returns null.
 */
package com.ixdevex.ui.fragments.finance.myfinance

import com.ixdevex.utilities.AppUtility
import com.github.mikephil.charting.formatter.ValueFormatter

class LeftValueChartCustomAxisHasZero : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value == 0f) {
            "0"
        } else {
            if (value < 0)
                "-" + AppUtility.prettyCount(-value)
            else
                AppUtility.prettyCount(value) ?: "0"
        }
    }
}
