/*
 * Makes a list row that the user slides left to reveal buttons behind it. ViewDragHelper moves the
 * front child between left 0 (closed) and minus the button width (open). It picks the nearer end
 * or the fling's direction when the finger lifts. setStatus runs the listener calls and the move
 * itself, by an animated slide or an instant jump, and computeScroll drives the slide frame by
 * frame. onLayout places the front child according to status, so a new layout keeps the row open
 * or closed.
 */
package com.selmerio.yanxi.widget.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row that slides left to uncover its buttons. The first child is the button area
 * (laid out at the right edge), the second the row's content on top of it. Dragging the content
 * left opens the row, right closes it; the OnSwipeStatusListener hears the new status.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }

    private final ViewDragHelper dragHelper;
    private View hiddenView;
    private View itemView;
    private int hiddenWidth;
    private Status status = Status.Close;
    private boolean smooth = true;
    private OnSwipeStatusListener listener;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the front row can be dragged; the buttons behind it cannot.
                return child == itemView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // The clamp keeps left between minus hiddenWidth and 0, so the row never slides
                // right or past its buttons.
                return Math.max(-hiddenWidth, Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return hiddenWidth;
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward fling closes. With no fling, the
                // halfway point decides: with 200px of buttons, a row left at -120 opens because
                // 120 > 100.
                boolean open = xvel < 0 || (xvel == 0 && -itemView.getLeft() > hiddenWidth / 2);
                setStatus(open ? Status.Open : Status.Close, smooth);
            }
        });
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public Status getStatus() {
        return status;
    }

    /** Opens or closes the row, sliding when smooth. */
    public void setStatus(Status status, boolean smooth) {
        this.status = status;
        // The status is stored even without children, so onLayout still uses it if the row is laid
        // out later.
        if (itemView == null) return;
        int target = status == Status.Open ? -hiddenWidth : 0;
        if (listener != null) {
            if (status == Status.Open) listener.onStartOpenAnimation();
            else listener.onStartCloseAnimation();
        }
        // smoothSlideViewTo returns false when the row is already at the target. The offset then
        // moves it by zero.
        if (smooth && dragHelper.smoothSlideViewTo(itemView, target, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            itemView.offsetLeftAndRight(target - itemView.getLeft());
        }
        // The listener hears the new status right after the slide has started, not when it ends.
        if (listener != null) listener.onStatusChanged(status);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken only when two or more exist once inflation ends. Otherwise itemView
        // stays null and touches go to FrameLayout.
        if (getChildCount() >= 2) {
            hiddenView = getChildAt(0);
            itemView = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (hiddenView == null || itemView == null) return;
        // hiddenWidth comes from measurement, so before the first layout it is 0 and opening moves
        // nothing.
        hiddenWidth = hiddenView.getMeasuredWidth();
        int width = right - left;
        hiddenView.layout(width - hiddenWidth, 0, width, hiddenView.getMeasuredHeight());
        int offset = status == Status.Open ? -hiddenWidth : 0;
        itemView.layout(offset, 0, offset + itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return itemView != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemView == null) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Returning true keeps the whole gesture coming to the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the sliding row one step and asks for the next frame until settling
        // ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
