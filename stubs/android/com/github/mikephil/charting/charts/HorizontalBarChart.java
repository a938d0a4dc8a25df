// Stand-in for MPAndroidChart 3.1's HorizontalBarChart: x values run up the chart, bars run across from 0.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;

public class HorizontalBarChart extends BarLineChartBase<BarData> implements BarDataProvider {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new HorizontalBarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** Bars are never stacked here, so a highlight always covers the whole bar. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean isZeroIncluded() {
        return true;
    }
}
