// Stand-in for MPAndroidChart 3.1's HorizontalBarChartRenderer: plain horizontal bars, each value text through drawValue.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalBarChartRenderer extends DataRenderer {

    protected final BarDataProvider mChart;

    public HorizontalBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /**
     * Bars appear at full length at once, ignoring the animator, unlike MPAndroidChart, which
     * scales them by its phase.
     */
    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float half = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntries().get(i);
                float[] from = mChart.getPixelForValues(e.getX() - half, 0f);
                float[] to = mChart.getPixelForValues(e.getX() + half, e.getY());
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(Math.min(from[0], to[0]), Math.min(from[1], to[1]),
                        Math.max(from[0], to[0]), Math.max(from[1], to[1]), mRenderPaint);
            }
        }
    }

    /** Each value's text goes just past the end of its bar: right of it when positive, left when negative. */
    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float offset = Utils.convertDpToPixel(4.5f);
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setTextSize(set.getValueTextSize());
            float halfHeight = Utils.calcTextHeight(mValuePaint, "8") / 2f;
            for (BarEntry e : set.getEntries()) {
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                float[] end = mChart.getPixelForValues(e.getX(), e.getY());
                float x = e.getY() >= 0 ? end[0] + offset : end[0] - offset - Utils.calcTextWidth(mValuePaint, text);
                drawValue(c, text, x, end[1] + halfHeight, set.getValueTextColor());
            }
        }
    }
}
