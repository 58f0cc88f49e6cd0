/*
 * LinearLayout whose children are clipped to a rectangle with rounded corners.
 */
package com.welvolio.yzjypresident.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角LinearLayout
 */
public class RoundLinearLayout extends LinearLayout {
    private final Path path = new Path();
    private final float radius;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp is converted to pixels once at construction, so density 2 gives a 12 px radius.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so the clip follows size changes.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore keep the clip to the children's drawing only.
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
