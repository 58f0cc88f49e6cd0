// Stand-in for MPAndroidChart 2.x: the legend, which is never drawn here.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
