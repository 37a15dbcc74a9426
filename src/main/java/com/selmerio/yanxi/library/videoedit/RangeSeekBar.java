package com.selmerio.yanxi.library.videoedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a span (min..max, ms) of a range absoluteMin..absoluteMax with two thumbs, drawn over the
 * thumbnail strip: outside the span is dimmed, the span is framed. The thumbs can't come closer
 * than min_cut_time. The listener hears the values with the touch action (down, move when
 * notifyWhileDragging, up) and which thumb is held.
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }

    private static final int DEFAULT_HEIGHT_DP = 55;
    private static final int THUMB_WIDTH_DP = 12;

    private final long absoluteMinValuePrim;
    private final long absoluteMaxValuePrim;
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    private double minCutNormalized = 0d;
    private boolean notifyWhileDragging = false;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    private final float thumbWidth;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RangeSeekBar(Context context, long absoluteMinValuePrim, long absoluteMaxValuePrim) {
        super(context);
        this.absoluteMinValuePrim = absoluteMinValuePrim;
        this.absoluteMaxValuePrim = absoluteMaxValuePrim;
        float density = context.getResources().getDisplayMetrics().density;
        thumbWidth = THUMB_WIDTH_DP * density;
        shadowPaint.setColor(0xB3000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
        setFocusable(true);
    }

    public long getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public void setSelectedMinValue(long value) {
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(valueToNormalized(value), normalizedMaxValue)));
        invalidate();
    }

    public long getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMaxValue(long value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue)));
        invalidate();
    }

    /** The least span (ms) between the two thumbs. */
    public void setMin_cut_time(long min_cut_time) {
        minCutNormalized = valueToNormalized(absoluteMinValuePrim + min_cut_time);
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private long normalizedToValue(double normalized) {
        return (long) (absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim));
    }

    private double valueToNormalized(long value) {
        if (absoluteMaxValuePrim - absoluteMinValuePrim == 0) {
            return 0d;
        }
        return (value - absoluteMinValuePrim) / (double) (absoluteMaxValuePrim - absoluteMinValuePrim);
    }

    /** The track runs between the thumbs' outer edges: a thumb's inner edge marks its value. */
    private float normalizedToScreen(double normalized) {
        return (float) (thumbWidth + normalized * (getWidth() - 2 * thumbWidth));
    }

    private double screenToNormalized(float x) {
        float width = getWidth() - 2 * thumbWidth;
        if (width <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - thumbWidth) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        float height = getHeight();
        canvas.drawRect(0, 0, minX - thumbWidth, height, shadowPaint);
        canvas.drawRect(maxX + thumbWidth, 0, getWidth(), height, shadowPaint);
        rect.set(minX, framePaint.getStrokeWidth() / 2, maxX, height - framePaint.getStrokeWidth() / 2);
        canvas.drawRect(rect, framePaint);
        canvas.drawRect(minX - thumbWidth, 0, minX, height, thumbPaint);
        canvas.drawRect(maxX, 0, maxX + thumbWidth, height, thumbPaint);
    }

    private Thumb evalPressedThumb(float x) {
        float minX = normalizedToScreen(normalizedMinValue) - thumbWidth / 2;
        float maxX = normalizedToScreen(normalizedMaxValue) + thumbWidth / 2;
        float slop = thumbWidth * 1.5f;
        boolean onMin = Math.abs(x - minX) <= slop;
        boolean onMax = Math.abs(x - maxX) <= slop;
        if (onMin && onMax) {
            return Math.abs(x - minX) <= Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
        }
        if (onMin) {
            return Thumb.MIN;
        }
        if (onMax) {
            return Thumb.MAX;
        }
        return null;
    }

    private void trackTouchEvent(float x) {
        double value = screenToNormalized(x);
        if (pressedThumb == Thumb.MIN) {
            normalizedMinValue = Math.max(0d, Math.min(value, normalizedMaxValue - minCutNormalized));
        } else if (pressedThumb == Thumb.MAX) {
            normalizedMaxValue = Math.min(1d, Math.max(value, normalizedMinValue + minCutNormalized));
        }
        invalidate();
    }

    private void notifyListener(int action) {
        if (listener != null && pressedThumb != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = evalPressedThumb(event.getX());
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouchEvent(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener(MotionEvent.ACTION_MOVE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    trackTouchEvent(event.getX());
                    notifyListener(MotionEvent.ACTION_UP);
                }
                setPressed(false);
                pressedThumb = null;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }
}
