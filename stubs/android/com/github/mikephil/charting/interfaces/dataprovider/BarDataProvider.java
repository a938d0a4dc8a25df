// Stand-in for MPAndroidChart 3.1's BarDataProvider: what a bar renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider {

    BarData getBarData();

    /** Pixel position of an entry's x and y on the chart. */
    float[] getPixelForValues(float x, float y);
}
