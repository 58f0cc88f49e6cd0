// Stand-in for MPAndroidChart 2.x: a bar chart drawing a bar per entry, the sets side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No shadow is drawn behind the bars here, while MPAndroidChart draws one when this is
     * enabled.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public RectF getBarBounds(BarEntry e) {
        List<BarDataSet> sets = mData.getDataSets();
        int index = 0;
        for (int i = 0; i < sets.size(); i++) {
            if (sets.get(i).getYVals().contains(e)) {
                index = i;
            }
        }
        return getBarRect(e, index, sets.size());
    }

    /** The bars of an x index share 80% of its slot, set after set, from 0 to the value. */
    private RectF getBarRect(Entry e, int set, int setCount) {
        float width = getSlotWidth() * 0.8f / setCount;
        float left = toPixelX(e.getXIndex()) - getSlotWidth() * 0.4f + width * set;
        float top = toPixelY(e.getVal());
        float base = toPixelY(0f);
        return new RectF(left, Math.min(top, base), left + width, Math.max(top, base));
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        List<BarDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            mPaint.setColor(sets.get(i).getColor());
            for (BarEntry e : sets.get(i).getYVals()) {
                canvas.drawRect(getBarRect(e, i, sets.size()), mPaint);
            }
        }
    }
}
