// Stand-in for MPAndroidChart 3.1's LineDataSet: how one line is drawn.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private float lineWidth = Utils.convertDpToPixel(2.5f);
    private float highlightLineWidth = Utils.convertDpToPixel(0.5f);
    private boolean drawFilled;
    private Drawable fillDrawable;

    /** The label is accepted for the caller's sake: nothing shows it. */
    public LineDataSet(List<Entry> entries, String label) {
        super(entries);
    }

    /** Lines are always smoothed here. */
    public Mode getMode() {
        return Mode.HORIZONTAL_BEZIER;
    }

    /**
     * Ignored here; MPAndroidChart defaults to LINEAR and draws every mode.
     */
    public void setMode(Mode mode) {
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        lineWidth = Utils.convertDpToPixel(width);
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    /** Width in dp. */
    public void setHighlightLineWidth(float width) {
        highlightLineWidth = Utils.convertDpToPixel(width);
    }

    /** The app turns the circles off, so none are drawn here. */
    public void setDrawCircles(boolean enabled) {
    }

    /** The app turns the horizontal highlight line off, so only the vertical one is drawn here. */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }
}
