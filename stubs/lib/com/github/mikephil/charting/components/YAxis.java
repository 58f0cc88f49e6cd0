// Stand-in for MPAndroidChart 2.x: the y axis settings, stored nowhere as no labels are drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition pos) {
    }

    public void setValueFormatter(ValueFormatter f) {
    }

    public void setAxisMinValue(float min) {
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
    }
}
