// Stand-in for MPAndroidChart 3.1's Chart: a View that holds the app's data and draws it through its renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected DataRenderer mRenderer;
    protected Highlight mHighlight;
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected boolean mHighlightPerTapEnabled = true;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /** Null clears the chart, which then shows the no-data text. */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) calcMinMax();
        invalidate();
    }

    protected abstract void calcMinMax();

    /** Content offsets {left, top, right, bottom} in pixels. */
    protected abstract float[] getOffsets();

    protected abstract void drawAxes(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with zero entries also shows the no-data text here, while MPAndroidChart shows it
        // only when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        float[] o = getOffsets();
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), o[0], o[1], o[2], o[3]);
        drawAxes(canvas);
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
        if (mHighlight != null) mRenderer.drawHighlighted(canvas, mHighlight);
    }

    /** Selects the entry of the data set whose x is closest to x; the listener hears of it only when asked. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        DataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXValue(x);
        mHighlight = e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex);
        invalidate();
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, mHighlight);
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    /**
     * The description is kept but never drawn here, whereas MPAndroidChart draws an enabled one.
     */
    public Description getDescription() {
        return description;
    }

    /**
     * The legend is held but never drawn here, unlike MPAndroidChart's charts.
     */
    public Legend getLegend() {
        return legend;
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }
}
