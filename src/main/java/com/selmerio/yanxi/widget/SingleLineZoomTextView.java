/*
 * Keeps the text on one line and, after each layout and text change, shrinks it from the size it
 * started with until the text fits between the paddings.
 */
package com.selmerio.yanxi.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that shrinks its text size until the whole text fits the width.
 */
public class SingleLineZoomTextView extends AppCompatTextView {

    private float baseTextSize;

    public SingleLineZoomTextView(Context context) {
        super(context);
        init();
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        // Captured once, so a shorter text later grows back to this size, never past it.
        baseTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit(right - left);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getWidth() > 0) fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || baseTextSize <= 0) return;
        Paint paint = new Paint(getPaint());
        float size = baseTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // Steps down 1 px at a time, stopping at 1 px even if still too wide; e.g. base 40 px,
        // text 330 px wide in 300 px available: about 36 px.
        while (size > 1 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Skipped when unchanged, since setTextSize asks for a new layout and so another fit.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
