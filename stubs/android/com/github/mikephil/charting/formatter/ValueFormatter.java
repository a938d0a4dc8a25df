// Stand-in for MPAndroidChart 3.1's ValueFormatter: turns a value into the text drawn on an axis or a bar.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        // Whole values lose their ".0" here; MPAndroidChart returns String.valueOf(value).
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
