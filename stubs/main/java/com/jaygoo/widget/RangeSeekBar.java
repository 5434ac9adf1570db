/** Stand-in for the range-seek-bar library's RangeSeekBar: a single-thumb slider over a float range. */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    /** The thumb; getProgress() gives its current value. */
    public class SeekBar {
        public float getProgress() {
            return value;
        }
    }

    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private float min = 0f, max = 100f, value = 0f;
    private OnRangeChangedListener listener;

    /**
     * Only View receives the attributes, so min 0, max 100 and value 0 stay until setRange or
     * setProgress. The library instead reads its rsb_ layout attributes, such as rsb_min and
     * rsb_max.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the range; the value is clamped into it. */
    public void setRange(float min, float max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        value = clamp(value);
        invalidate();
    }

    public void setProgress(float progress) {
        setValue(progress, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener l) {
        listener = l;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private void setValue(float v, boolean fromUser) {
        value = clamp(v);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, value, value, fromUser);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (32 * dp) + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                // fall through: the press itself moves the thumb
            case MotionEvent.ACTION_MOVE:
                float w = getWidth() - getPaddingLeft() - getPaddingRight();
                float f = w > 0 ? (event.getX() - getPaddingLeft()) / w : 0f;
                setValue(min + Math.max(0f, Math.min(1f, f)) * (max - min), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft(), w = getWidth() - left - getPaddingRight();
        float cy = getHeight() / 2f;
        float x = left + (max > min ? (value - min) / (max - min) : 0f) * w;
        paint.setStrokeWidth(3 * dp);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, left + w, cy, paint);
        paint.setColor(0xFF4CAF50);
        canvas.drawLine(left, cy, x, cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, 9 * dp, paint);
    }
}
