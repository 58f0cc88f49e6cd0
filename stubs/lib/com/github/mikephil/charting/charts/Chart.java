// Stand-in for MPAndroidChart 2.x: the base of the charts. It keeps its data and draws it plainly,
// scaled to the view from the data's range; there is no axis text, animation or touch, so the
// styling, marker and listener it is given are not used.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {

    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private String mNoDataText = "";

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getYValCount() <= 0;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    // Nothing is animated, so no job is pending.
    public void clearAllJobs() {
    }

    // The range is read from the data at each draw.
    public void notifyDataSetChanged() {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setDescription(String desc) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    // Every x index is always shown.
    public void setVisibleXRange(float range) {
    }

    public int getLowestVisibleXIndex() {
        return 0;
    }

    public int getHighestVisibleXIndex() {
        return mData == null ? 0 : mData.getXValCount() - 1;
    }

    public void setMarkerView(MarkerView v) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    }

    public void animateX(int durationMillis) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    public PointF getPosition(Entry e, YAxis.AxisDependency axis) {
        return new PointF(toPixelX(e.getXIndex()), toPixelY(e.getVal()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isEmpty()) {
            drawData(canvas);
        } else if (mNoDataText != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The width given to each x index; index i is centred in the i-th slot. */
    protected float getSlotWidth() {
        int count = Math.max(1, mData.getXValCount());
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
    }

    protected float toPixelX(int xIndex) {
        return getPaddingLeft() + getSlotWidth() * (xIndex + 0.5f);
    }

    /** The range runs from the lower of 0 and the least value up to the greatest value. */
    protected float toPixelY(float val) {
        float min = Math.min(0f, mData.getYMin());
        float range = mData.getYMax() - min;
        if (range <= 0f) {
            range = 1f;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return getHeight() - getPaddingBottom() - (val - min) / range * height;
    }
}
