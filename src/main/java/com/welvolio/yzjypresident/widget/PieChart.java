/*
 * Draws a ring chart from parallel arrays of values and color strings. onDraw sums the values,
 * then sweeps clockwise from the top, giving each value its share of 360 degrees in the color at
 * the same index. Colors wrap around when there are fewer colors than values. onMeasure takes its
 * size from radius, and when radius is 0 the ring fits the smaller half-side of the view.
 */
package com.welvolio.yzjypresident.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形图：各扇区按数值比例绘制，中间留出 centerRadius 的空心
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] items = new float[0];
    private String[] colors = new String[0];
    private int radius;
    private int centerRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 扇区点击回调（本图不响应触摸）
    public interface OnItemClickListener {
        void click(int index);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setCenterRadius(int centerRadius) {
        this.centerRadius = centerRadius;
    }

    /**
     * Replaces both arrays, keeping the caller's references, and redraws.
     */
    public void initSrc(float[] items, String[] colors, OnItemClickListener listener) {
        this.items = items;
        this.colors = colors;
        invalidate();
    }

    /**
     * Unlike initSrc, this does not redraw. Call notifyDraw after setting the data.
     */
    public void setItem(float[] items) {
        this.items = items;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public void notifyDraw() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an EXACTLY spec win and caps the size at an AT_MOST limit. A radius of
        // 0 asks for 0 by 0.
        int size = radius * 2;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (float item : items) {
            total += item;
        }
        // A zero total would divide by zero in the sweep, so nothing is drawn and an all-zero data
        // set leaves the view blank.
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius > 0 ? radius : Math.min(cx, cy);
        // 每个扇区是一段描边的圆弧，宽度为外径减内径；整圈（360°）也能画出
        float mid = (r + centerRadius) / 2f;
        RectF ring = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r - centerRadius);
        float start = -90;
        for (int i = 0; i < items.length; i++) {
            // Values 1, 1 and 2 give sweeps of 90, 90 and 180, starting at -90, 0 and 90 degrees.
            float sweep = items[i] / total * 360;
            // colors must be non-empty, and each entry must be a string Color.parseColor accepts,
            // or this line throws.
            paint.setColor(Color.parseColor(colors[i % colors.length]));
            canvas.drawArc(ring, start, sweep, false, paint);
            start += sweep;
        }
    }
}
