// Stand-in for MPAndroidChart 3.1's LineChartRenderer: a smoothed line, its drawable fill and the vertical highlight line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChartRenderer extends DataRenderer {

    private final LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** Entries sorted by x, cut at the animation's current x phase. */
    private List<Entry> visible(LineDataSet set) {
        // Sorts a copy, so unsorted entries still draw left to right; the library expects entries
        // already sorted by x.
        List<Entry> entries = new ArrayList<>(set.getEntries());
        Collections.sort(entries, (a, b) -> Float.compare(a.getX(), b.getX()));
        float min = mChart.getXAxis().getAxisMinimum();
        float limit = min + (mChart.getXAxis().getAxisMaximum() - min) * mAnimator.getPhaseX();
        List<Entry> shown = new ArrayList<>();
        for (Entry e : entries) if (e.getX() <= limit) shown.add(e);
        return shown;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        RectF content = mViewPortHandler.getContentRect();
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = visible(set);
            if (entries.isEmpty()) continue;
            Path line = new Path();
            float[] prev = null;
            for (Entry e : entries) {
                float[] p = mChart.getPixelForValues(e.getX(), e.getY());
                if (prev == null) {
                    line.moveTo(p[0], p[1]);
                } else {
                    float mid = (prev[0] + p[0]) / 2f;
                    line.cubicTo(mid, prev[1], mid, p[1], p[0], p[1]);
                }
                prev = p;
            }
            if (set.isDrawFilledEnabled()) {
                float firstX = mChart.getPixelForValues(entries.get(0).getX(), 0f)[0];
                Path fill = new Path(line);
                // The fill always reaches the bottom of the content area, whereas the library
                // stops it at the line its fill formatter gives.
                fill.lineTo(prev[0], content.bottom);
                fill.lineTo(firstX, content.bottom);
                fill.close();
                c.save();
                c.clipPath(fill);
                set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.getFillDrawable().draw(c);
                c.restore();
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor(0));
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(line, mRenderPaint);
        }
    }

    /** The app turns the line's values off, so none are drawn here. */
    @Override
    public void drawValues(Canvas c) {
    }

    /** A vertical line through the highlighted entry. */
    @Override
    public void drawHighlighted(Canvas c, Highlight highlight) {
        LineData data = mChart.getData();
        LineDataSet set = data == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) return;
        RectF content = mViewPortHandler.getContentRect();
        float[] p = mChart.getPixelForValues(highlight.getX(), highlight.getY());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getHighLightColor());
        mRenderPaint.setStrokeWidth(set.getHighlightLineWidth());
        c.drawLine(p[0], content.top, p[0], content.bottom, mRenderPaint);
    }
}
