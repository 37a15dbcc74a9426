package com.selmerio.yanxi.widget.photopicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * A picture that shows a download's progress: the part still to come is covered by a shade
 * (colour resource progressBgColor) that shrinks clockwise from the top as startAngle goes from
 * 0 to 1. Below 0 (the start) and at 1 nothing is covered.
 */
public class ProgressImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle = -1f;
    private int progressBgColor = 0;

    public ProgressImageView(Context context) {
        super(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getStartAngle() {
        return startAngle;
    }

    /** Done fraction, 0 to 1. */
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    /** Done percent, 0 to 100. */
    public void setProgress(int progress) {
        setStartAngle(progress / 100f);
    }

    public int getProgressBgColor() {
        return progressBgColor;
    }

    /** Colour resource of the shade. */
    public void setProgressBgColor(int colorRes) {
        this.progressBgColor = colorRes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startAngle < 0f || startAngle >= 1f) return;
        paint.setColor(progressBgColor != 0 ? ContextCompat.getColor(getContext(), progressBgColor) : Color.parseColor("#A6000000"));
        float w = getWidth();
        float h = getHeight();
        float r = (float) Math.hypot(w, h);
        oval.set(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r);
        canvas.save();
        canvas.clipRect(0, 0, w, h);
        canvas.drawArc(oval, -90 + 360 * startAngle, 360 * (1 - startAngle), true, paint);
        canvas.restore();
    }
}
