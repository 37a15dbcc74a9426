package com.selmerio.yanxi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose left or right drawable is drawn next to the text and the pair centred in the
 * view, instead of the drawable sitting at the view's edge.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable side = drawables[0] != null ? drawables[0] : drawables[2];
        if (side != null && getLineCount() <= 1) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + side.getIntrinsicWidth() + getCompoundDrawablePadding();
            float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
            canvas.save();
            canvas.translate(drawables[0] != null ? shift : -shift, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
