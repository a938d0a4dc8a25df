// Stand-in for MPAndroidChart 3.1's ViewPortHandler: the chart's content area inside its offsets.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF content = new RectF();

    public void setChartDimens(float width, float height, float left, float top, float right, float bottom) {
        content.set(left, top, Math.max(left, width - right), Math.max(top, height - bottom));
    }

    public RectF getContentRect() {
        return content;
    }
}
