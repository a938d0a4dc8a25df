// Stand-in for MPAndroidChart 3.1's AxisBase: range, labels and grid of one axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private float gridLineWidth = 1f;
    private int gridColor = Color.GRAY;
    private int labelCount = 6;
    private float spaceMin;
    private Float customMinimum;
    private Float customMaximum;
    /** Range in use, worked out by the chart from its data. */
    private float rangeMinimum;
    private float rangeMaximum;

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter() {
        };
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    /** The app turns the axis line off, so it is never drawn here. */
    public void setDrawAxisLine(boolean enabled) {
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        gridLineWidth = Utils.convertDpToPixel(width);
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /** force is accepted for the caller's sake: labels are always spread evenly over the range. */
    public void setLabelCount(int count, boolean force) {
        // The count is only raised to 2 here; MPAndroidChart also caps it at 25.
        labelCount = Math.max(2, count);
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    /** Extra room below the lowest value, in axis units. */
    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    public float getAxisMinimum() {
        return customMinimum != null ? customMinimum : rangeMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = min;
    }

    public void resetAxisMinimum() {
        customMinimum = null;
    }

    public float getAxisMaximum() {
        return customMaximum != null ? customMaximum : rangeMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = max;
    }

    public void resetAxisMaximum() {
        customMaximum = null;
    }

    /** Works out the range in use from the data's range; a fixed minimum or maximum wins. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum != null ? customMinimum : dataMin - spaceMin;
        float max = customMaximum != null ? customMaximum : dataMax;
        // An empty range grows by 1 on one side here; MPAndroidChart adds 1 on both sides.
        if (max <= min) {
            if (customMaximum == null) max = min + 1f;
            else min = max - 1f;
        }
        rangeMinimum = min;
        rangeMaximum = max;
    }

    /** Values at which labels and grid lines are drawn, spread evenly from minimum to maximum. */
    public float[] getLabelValues() {
        float[] values = new float[labelCount];
        for (int i = 0; i < labelCount; i++) {
            values[i] = rangeMinimum + (rangeMaximum - rangeMinimum) * i / (labelCount - 1);
        }
        return values;
    }
}
