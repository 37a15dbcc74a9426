/*
 * Sits between the KTV view's sliding callbacks and the owner's OnNewLyricSlidingListener: drag
 * start and move pass straight through, while drag stop either passes through or, with hover on,
 * blocks syncing and arms a timer. mHovering and the posted mHoverTimeout are the shared state,
 * and endHover is the one exit that clears both and redraws.
 */
package com.zaltatro.framework.lyric2;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The lyric2 view the app shows. With hover on, a drag does not seek at once: the dragged line
 * stays at the anchor until the owner seeks (through the OnClickSeekToListener handle, or by
 * itself and then reSendScrollMsg), or until HOVER_TIMEOUT passes and the view rolls back to the
 * playing line.
 */
public class NewLyricView extends EventLyricView {

    public static final int HOVER_TIMEOUT = 5000;

    private boolean mOpenHover;
    private boolean mHovering;
    private OnNewLyricSlidingListener mSlidingListener;

    private final Runnable mHoverTimeout = new Runnable() {
        @Override
        public void run() {
            OnNewLyricSlidingListener listener = mSlidingListener;
            // Hover ends before the owner hears of the timeout, so a sync the owner sends from
            // these callbacks is no longer dropped.
            endHover();
            if (listener != null) {
                listener.scrollTimeOut();
                listener.onAutoRollBack();
            }
        }
    };

    private final OnClickSeekToListener mSeekToHandle = new OnClickSeekToListener() {
        @Override
        public void onClickSeekTo() {
            // Read before endHover, while the hovered line still sits at the anchor; once syncs
            // resume, the anchor goes back to the playing line.
            long seekMs = getCenterTime();
            endHover();
            if (mSlidingListener != null) {
                mSlidingListener.onSlidingStop(seekMs);
            }
        }
    };

    public NewLyricView(Context context) {
        super(context);
    }

    public NewLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsOpenHover(boolean openHover) {
        mOpenHover = openHover;
        // Turning hover off during a hover ends it at once instead of leaving syncs blocked until
        // the timeout.
        if (!openHover) {
            endHover();
        }
    }

    public void setSlidingListener(OnNewLyricSlidingListener slidingListener) {
        mSlidingListener = slidingListener;
        if (slidingListener == null) {
            // Detaches the inner adapter too, so drags report nowhere.
            setOnKtvLyricSlidingListener(null);
            return;
        }
        setOnKtvLyricSlidingListener(new OnKtvLyricSlidingListener() {
            @Override
            public void onSlidingStart() {
                // A new drag cancels the previous hover's pending timeout, so it cannot roll the
                // view back mid-drag.
                removeCallbacks(mHoverTimeout);
                if (mSlidingListener == null) {
                    return;
                }
                mSlidingListener.onSlidingStart();
                if (mOpenHover) {
                    // The seek handle goes out at drag start, so the owner already holds it when
                    // the hover begins.
                    mSlidingListener.onClickSeekToListener(mSeekToHandle);
                }
            }

            @Override
            public void onSlidingMove(long position) {
                if (mSlidingListener != null) {
                    mSlidingListener.onSlidingMove(position);
                }
            }

            @Override
            public void onSlidingStop(long position) {
                if (mOpenHover) {
                    // The position is not reported here: the seek comes later from mSeekToHandle
                    // with the anchor's time then. Removing before posting keeps one timeout
                    // queued, so two quick drags restart the 5000 ms count.
                    mHovering = true;
                    removeCallbacks(mHoverTimeout);
                    postDelayed(mHoverTimeout, HOVER_TIMEOUT);
                } else if (mSlidingListener != null) {
                    mSlidingListener.onSlidingStop(position);
                }
            }
        });
    }

    /**
     * Ends a hover: the view follows the play position again from the next sync.
     */
    public void reSendScrollMsg() {
        endHover();
    }

    private void endHover() {
        removeCallbacks(mHoverTimeout);
        mHovering = false;
        mLockCurrentTime = false;
        invalidate();
    }

    @Override
    public void syncLyric2(long time) {
        // Every sync is dropped while hovering, which keeps the dragged line at the anchor until
        // endHover.
        if (mHovering) {
            return;
        }
        super.syncLyric2(time);
    }
}
