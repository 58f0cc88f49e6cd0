/*
 * ListView that measures itself tall enough for all its rows, so it can sit inside a ScrollView at
 * full height.
 */
package com.welvolio.yzjypresident.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 嵌在ScrollView中显示全部行的ListView
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large limit makes ListView add up every row's height. Shifting right
        // by 2 keeps the size inside the bits a MeasureSpec holds.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
