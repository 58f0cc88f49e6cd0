// Stand-in for MPAndroidChart 2.x: the styling an axis accepts. Axes are not drawn here.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class AxisBase {

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setTypeface(Typeface tf) {
    }
}
