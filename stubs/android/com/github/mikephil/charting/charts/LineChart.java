// Stand-in for MPAndroidChart 3.1's LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected float getXPadding() {
        return 0f;
    }

    @Override
    protected boolean isZeroIncluded() {
        return false;
    }
}
