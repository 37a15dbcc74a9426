// Stand-in for WheelPicker (com.aigestudio.wheelpicker.WheelPicker), which no registry serves: a vertical
// wheel of text items with the selected one in the middle. Dragging up or down moves the selection by
// whole items (round the ends when cyclic) and tells the OnItemSelectedListener. Atmospheric fades the
// outer items; curved shrinks them.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the wheel by whole items only when the finger lifts, without the library's fling and
 * scroll animation: a quick flick travels no farther than the finger did, and the listener hears
 * of the new item at once instead of after the wheel settles.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> mData = new ArrayList<>();
    private int mSelectedItemPosition;
    private int mVisibleItemCount = 7;
    private int mItemSpace;
    private int mItemTextSize;
    /**
     * Fixed here, as is the selected color below. The library's setItemTextColor and
     * setSelectedItemTextColor have no counterpart in this stub, so every wheel draws gray items
     * with a black selected one.
     */
    private final int mItemTextColor = Color.GRAY;
    private final int mSelectedItemTextColor = Color.BLACK;
    private boolean mAtmospheric;
    private boolean mCurved;
    private boolean mCyclic;
    private OnItemSelectedListener mOnItemSelectedListener;

    private float mDownY;
    private float mScrollOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View. None of the library's WheelPicker XML attributes, such as data,
     * text size, colors or cyclic, are read here, so a layout that sets them gets the defaults and
     * they must be set in code.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mItemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mItemTextSize);
    }

    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (mSelectedItemPosition >= mData.size()) {
            mSelectedItemPosition = Math.max(0, mData.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        if (mData.isEmpty()) {
            mSelectedItemPosition = 0;
        } else {
            mSelectedItemPosition = Math.max(0, Math.min(position, mData.size() - 1));
        }
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public int getCurrentItemPosition() {
        return mSelectedItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public int getVisibleItemCount() {
        return mVisibleItemCount;
    }

    public void setItemSpace(int space) {
        mItemSpace = space;
        requestLayout();
    }

    public int getItemSpace() {
        return mItemSpace;
    }

    public void setItemTextSize(int size) {
        mItemTextSize = size;
        mPaint.setTextSize(size);
        requestLayout();
    }

    public int getItemTextSize() {
        return mItemTextSize;
    }

    public void setAtmospheric(boolean hasAtmospheric) {
        mAtmospheric = hasAtmospheric;
        invalidate();
    }

    public boolean hasAtmospheric() {
        return mAtmospheric;
    }

    public void setCurved(boolean isCurved) {
        mCurved = isCurved;
        invalidate();
    }

    public boolean isCurved() {
        return mCurved;
    }

    public void setCyclic(boolean isCyclic) {
        mCyclic = isCyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    private int itemHeight() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return (int) (metrics.descent - metrics.ascent) + mItemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (Object item : mData) {
            maxWidth = Math.max(maxWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight() + mItemSpace;
        int height = itemHeight() * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mData.size();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int half = mVisibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedItemPosition + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + mScrollOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            mPaint.setColor(i == 0 ? mSelectedItemTextColor : mItemTextColor);
            mPaint.setAlpha(mAtmospheric ? (int) (255 * (1f - 0.7f * distance)) : 255);
            mPaint.setTextSize(mCurved ? mItemTextSize * (1f - 0.3f * distance) : mItemTextSize);
            canvas.drawText(String.valueOf(mData.get(index)), centerX, y + baselineShift, mPaint);
        }
        mPaint.setTextSize(mItemTextSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(-(event.getY() - mDownY) / itemHeight());
                mScrollOffset = 0;
                moveBy(steps);
                return true;
            default:
                return true;
        }
    }

    private void moveBy(int steps) {
        int count = mData.size();
        if (count == 0 || steps == 0) {
            invalidate();
            return;
        }
        int position = mSelectedItemPosition + steps;
        if (mCyclic) {
            position = ((position % count) + count) % count;
        } else {
            position = Math.max(0, Math.min(position, count - 1));
        }
        mSelectedItemPosition = position;
        invalidate();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
        }
    }
}
