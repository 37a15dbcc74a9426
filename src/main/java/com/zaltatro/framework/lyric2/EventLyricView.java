/*
 * Passes every touch through a GestureDetector first, so single and double taps reach an
 * OnLyricTapListener, then gives the same event to the parent view, which keeps its own drag and
 * fling handling. Each constructor calls init after super, so the detector exists before any touch
 * arrives.
 */
package com.zaltatro.framework.lyric2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Adds taps to the lyric2 view: single and double taps go to an OnLyricTapListener.
 */
public class EventLyricView extends BaseLyricView {

    private GestureDetector mTapDetector;
    private OnLyricTapListener mTapListener;

    public EventLyricView(Context context) {
        super(context);
        init();
    }

    public EventLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EventLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the down only when a listener is set; without one the detector reports
                // nothing as handled and the parent alone decides the result.
                return mTapListener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The detector sends this only after the double-tap window passes with no second
                // tap, so a double tap never also counts as a single tap.
                if (mTapListener != null) {
                    mTapListener.onSingleTapConfirmed(EventLyricView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mTapListener != null) {
                    mTapListener.onDoubleTap();
                }
                return true;
            }
        });
    }

    public void setLyricViewClickListener(OnLyricTapListener tapListener) {
        mTapListener = tapListener;
    }

    public void setEnableFling(boolean enableFling) {
        setCanFling(enableFling);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super.onTouchEvent sits first in the OR so it runs on every event; writing tapped ||
        // super would skip the parent's drag handling whenever the detector took the event.
        boolean tapped = mTapDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev) || tapped;
    }

    public interface OnLyricTapListener {
        void onSingleTapConfirmed(View view);

        void onDoubleTap();
    }
}
