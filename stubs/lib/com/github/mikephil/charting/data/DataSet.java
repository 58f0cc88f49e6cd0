// Stand-in for MPAndroidChart 2.x: the entries of one series and the colour they are drawn in.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

public abstract class DataSet<E extends Entry> {

    private final List<E> mYVals;
    private int mColor = Color.DKGRAY;

    public DataSet(List<E> yVals, String label) {
        mYVals = yVals;
    }

    public List<E> getYVals() {
        return mYVals;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    // Values are not written on the chart, so their styling is ignored.
    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
