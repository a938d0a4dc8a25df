package com.ixdevex.ui.fragments.finance.myfinance

import android.graphics.Canvas
import android.text.TextPaint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomBarRenderer(
    chart: BarDataProvider?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?
) : HorizontalBarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Must be set to the chart's drawable width before drawing; at 0 every positive value takes
     * the shifted branch.
     */
    var widthChart = 0f

    override fun drawValue(
        c: Canvas?,
        valueText: String?,
        x: Float,
        y: Float,
        color: Int
    ) {
        var x = x
        val textPaint = TextPaint()
        textPaint.textSize = Utils.convertDpToPixel(14f)
        var color = color
        // Width of the text plus a 32 px margin.
        val textWidth = Utils.calcTextWidth(textPaint, valueText) + 32
        // Values that would overflow the chart's right edge are shifted back inside the bar
        if (x > 0) {
            // Example: x = 900, text 100 + 32 = 132, widthChart = 1000 gives 1032 ≥ 1000, so x
            // becomes 768 and the passed colour stays.
            if (x + textWidth >= widthChart) {
                x -= textWidth.toFloat()
            } else {
                // Labels drawn beside the bar use black (colorBlack, #000000).
                color = android.graphics.Color.BLACK
            }
        } else {
            // Zero or negative values are drawn at a fixed 44 dp from the left.
            x = Utils.convertDpToPixel(44f)
        }
        textPaint.color = color
        c?.drawText(valueText ?: "", x, y, textPaint)
    }
}
