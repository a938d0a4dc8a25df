// Stand-in for MPAndroidChart 3.1's Legend; the app only turns it off (it keeps its own legend list), so it draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
