/*
 * Chart marker that shows the selected entry's value as a whole number, centred above the touched
 * point.
 */
package com.welvolio.yzjypresident.ztest;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;
import com.welvolio.yzjypresident.R;

/**
 * 图表上显示所点数值的标记
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Found once in the inflated layout, so that layout must contain tvContent.
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates, so 12.9 shows as 12.
        tvContent.setText("" + (int) e.getVal());
    }

    @Override
    public int getXOffset(float xpos) {
        // A negative half width centres the marker horizontally, and a negative full height puts
        // its bottom edge on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
