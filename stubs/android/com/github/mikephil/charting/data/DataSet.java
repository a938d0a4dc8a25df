// Stand-in for MPAndroidChart 3.1's DataSet: entries plus their colours and value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(0, 122, 255)));
    private ValueFormatter valueFormatter;
    private float valueTextSize = Utils.convertDpToPixel(17f);
    private int valueTextColor = Color.BLACK;
    private boolean drawValues = true;
    private int highLightColor = Color.rgb(255, 187, 115);

    public DataSet(List<T> entries) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
    }

    public List<T> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    /** The entry whose x is closest to the given x, or null when the set is empty. */
    public T getEntryForXValue(float x) {
        // Scans every entry, so entries need not be sorted by x, unlike the library's binary
        // search; on a tie the earlier entry wins.
        T best = null;
        for (T e : entries) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        // An empty colour list gives black here, where the library's modulo by zero throws.
        return colors.isEmpty() ? Color.BLACK : colors.get(index % colors.size());
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter() {
        };
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }
}
