// Stand-in for MPAndroidChart 2.x: the x axis settings, stored nowhere as no labels are drawn.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }

    public void setSpaceBetweenLabels(int characters) {
    }

    public void setLabelsToSkip(int count) {
    }

    public void resetLabelsToSkip() {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
