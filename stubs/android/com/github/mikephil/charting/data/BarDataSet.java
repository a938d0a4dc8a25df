// Stand-in for MPAndroidChart 3.1's BarDataSet: the bars of one series.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    /** The label is accepted for the caller's sake: nothing shows it. */
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries);
    }
}
