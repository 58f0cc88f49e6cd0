/*
 * ViewPager with only the XML constructor, so it can be inflated from layouts; it adds no
 * behavior.
 */
package com.welvolio.yzjypresident.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面切换容器
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
