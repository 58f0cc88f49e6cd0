// Stand-in for MPAndroidChart 2.x: the x labels and the series of a chart, with their value range.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> mXVals;
    private final List<T> mDataSets;

    /**
     * MPAndroidChart throws when a data set has more entries than there are x values; this stub
     * makes no such check.
     */
    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getYValCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getYVals().size();
        }
        return count;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
            }
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (Entry e : set.getYVals()) {
                max = Math.max(max, e.getVal());
            }
        }
        return max;
    }
}
