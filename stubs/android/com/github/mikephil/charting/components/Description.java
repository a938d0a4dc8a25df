// Stand-in for MPAndroidChart 3.1's Description; the app only turns it off, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
