// Stand-in for MPAndroidChart 3.1's XAxis: the axis of the entries' x values.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** The x axis is always drawn at the bottom here. */
    public XAxisPosition getPosition() {
        return XAxisPosition.BOTTOM;
    }

    /**
     * Ignored here; MPAndroidChart's XAxis defaults to TOP.
     */
    public void setPosition(XAxisPosition position) {
    }
}
