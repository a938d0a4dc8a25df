// Stand-in for MPAndroidChart 3.1's BarLineChartBase: axes, value-to-pixel mapping and tap/drag selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mHighlightPerDragEnabled = true;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True when the x values run up the chart and the bars' values across it. */
    protected abstract boolean isHorizontal();

    /** Half a bar's width around each x, or 0 for lines. */
    protected abstract float getXPadding();

    /** Whether the value axis always reaches zero (bars start at 0). */
    protected abstract boolean isZeroIncluded();

    @Override
    protected void calcMinMax() {
        float[] r = mData.getRange();
        if (r == null) return;
        float pad = getXPadding();
        mXAxis.calculate(r[0] - pad, r[1] + pad);
        float yMin = isZeroIncluded() ? Math.min(r[2], 0f) : r[2];
        float yMax = isZeroIncluded() ? Math.max(r[3], 0f) : r[3];
        // The right axis gets no range here, unlike MPAndroidChart, which calculates both y axes.
        mAxisLeft.calculate(yMin, yMax);
    }

    private static float fraction(AxisBase axis, float value) {
        float min = axis.getAxisMinimum();
        return (value - min) / (axis.getAxisMaximum() - min);
    }

    public float[] getPixelForValues(float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        if (isHorizontal()) {
            return new float[]{c.left + fraction(mAxisLeft, y) * c.width(), c.bottom - fraction(mXAxis, x) * c.height()};
        }
        return new float[]{c.left + fraction(mXAxis, x) * c.width(), c.bottom - fraction(mAxisLeft, y) * c.height()};
    }

    private float xValueAt(float px, float py) {
        RectF c = mViewPortHandler.getContentRect();
        float f = isHorizontal() ? (c.bottom - py) / c.height() : (px - c.left) / c.width();
        return mXAxis.getAxisMinimum() + f * (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
    }

    /**
     * Fixed margins of 8 dp, 20 dp or 44 dp where labels sit, unlike MPAndroidChart, which sizes
     * them from the measured label text.
     */
    @Override
    protected float[] getOffsets() {
        float small = Utils.convertDpToPixel(8f);
        float label = Utils.convertDpToPixel(20f);
        float labelWide = Utils.convertDpToPixel(44f);
        float[] o = {small, small, small, small};
        if (mAxisLeft.isEnabled()) {
            if (isHorizontal()) o[1] = label;
            else o[0] = labelWide;
        }
        if (mXAxis.isEnabled()) o[3] = label;
        return o;
    }

    /** The left value axis and the line chart's x axis at the bottom: grid lines and labels (the right axis is never drawn). */
    @Override
    protected void drawAxes(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        float gap = Utils.convertDpToPixel(4f);
        if (mAxisLeft.isEnabled()) {
            axisPaint.setTextSize(mAxisLeft.getTextSize());
            axisPaint.setTextAlign(isHorizontal() ? Paint.Align.CENTER : Paint.Align.RIGHT);
            for (float v : mAxisLeft.getLabelValues()) {
                float[] p = getPixelForValues(mXAxis.getAxisMinimum(), v);
                axisPaint.setColor(mAxisLeft.getGridColor());
                axisPaint.setStrokeWidth(mAxisLeft.getGridLineWidth());
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    if (isHorizontal()) canvas.drawLine(p[0], c.top, p[0], c.bottom, axisPaint);
                    else canvas.drawLine(c.left, p[1], c.right, p[1], axisPaint);
                }
                axisPaint.setColor(mAxisLeft.getTextColor());
                String text = mAxisLeft.getValueFormatter().getFormattedValue(v);
                if (isHorizontal()) canvas.drawText(text, p[0], c.top - gap, axisPaint);
                else canvas.drawText(text, c.left - gap, p[1] + mAxisLeft.getTextSize() / 3f, axisPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            axisPaint.setTextSize(mXAxis.getTextSize());
            axisPaint.setTextAlign(Paint.Align.CENTER);
            axisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            for (float v : mXAxis.getLabelValues()) {
                float[] p = getPixelForValues(v, mAxisLeft.getAxisMinimum());
                axisPaint.setColor(mXAxis.getGridColor());
                if (mXAxis.isDrawGridLinesEnabled()) canvas.drawLine(p[0], c.top, p[0], c.bottom, axisPaint);
                axisPaint.setColor(mXAxis.getTextColor());
                String text = mXAxis.getValueFormatter().getFormattedValue(v);
                canvas.drawText(text, p[0], c.bottom + gap + mXAxis.getTextSize(), axisPaint);
            }
        }
    }

    /** A tap (or a drag, while allowed) selects the entry nearest to the touched x and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getEntryCount() == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mHighlightPerDragEnabled && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return mHighlightPerTapEnabled || mHighlightPerDragEnabled;
            case MotionEvent.ACTION_MOVE:
                if (mHighlightPerDragEnabled) highlightValue(xValueAt(event.getX(), event.getY()), 0, true);
                return true;
            case MotionEvent.ACTION_UP:
                if (mHighlightPerTapEnabled || mHighlightPerDragEnabled) highlightValue(xValueAt(event.getX(), event.getY()), 0, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** The right axis is never drawn: the app only turns it off. */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** There is no zooming or scrolling here, so the whole range is always shown. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The whole range is always shown; this only redraws. */
    public void fitScreen() {
        invalidate();
    }
}
