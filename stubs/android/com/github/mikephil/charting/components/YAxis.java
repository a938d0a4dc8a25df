// Stand-in for MPAndroidChart 3.1's YAxis: the axis of the entries' values.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
