/*
 * Chart value formatter that renders each bar value as a price through AppUtility.formatPrice,
 * falling back to "0" when that returns null.
 */
package com.ixdevex.ui.fragments.finance.myfinance

import com.ixdevex.utilities.AppUtility
import com.github.mikephil.charting.formatter.ValueFormatter

class BarValueChartCustomSeparate : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return AppUtility.formatPrice(value.toDouble(), true) ?: "0"
    }
}
