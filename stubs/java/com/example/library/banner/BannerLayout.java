// Stand-in for RecyclerBanner (ren93; com.example.library.banner.BannerLayout), which no registry serves: a
// FrameLayout holding a RecyclerView that shows the given adapter's items one page at a time
// (android:orientation picks horizontal or vertical) and scrolls to the next item every
// setAutoPlayDuration ms, going round, while it is on screen.
package com.example.library.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a RecyclerView that has a linear layout manager and a pager snap helper. While playing and
 * attached to a window, a main-thread task advances one item every setAutoPlayDuration ms from the
 * item now showing, and after the last item it jumps back to the first without animation.
 * setAdapter resets to the first item and starts play, and detaching cancels the pending task
 * until the view is attached again.
 */
public class BannerLayout extends FrameLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mAutoPlayDuration = 4000;
    private int mCurrentIndex;
    private boolean mPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (!mPlaying || adapter == null) {
                return;
            }
            int count = adapter.getItemCount();
            if (count > 1) {
                mCurrentIndex = (currentPosition() + 1) % count;
                if (mCurrentIndex == 0) {
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mRecyclerView.smoothScrollToPosition(mCurrentIndex);
                }
            }
            mHandler.postDelayed(this, mAutoPlayDuration);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int orientation = attrs == null ? LinearLayoutManager.HORIZONTAL
                : attrs.getAttributeIntValue(ANDROID_NS, "orientation", LinearLayoutManager.HORIZONTAL);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, orientation, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int currentPosition() {
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = mLayoutManager.findFirstVisibleItemPosition();
        }
        return position == RecyclerView.NO_POSITION ? mCurrentIndex : position;
    }

    public void setAutoPlayDuration(int autoPlayDuration) {
        mAutoPlayDuration = autoPlayDuration;
    }

    /** Shows the adapter's items from the first and starts auto-play. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mCurrentIndex = 0;
        mRecyclerView.scrollToPosition(0);
        mPlaying = true;
        mHandler.removeCallbacks(mAutoPlayTask);
        if (isAttachedToWindow()) {
            mHandler.postDelayed(mAutoPlayTask, mAutoPlayDuration);
        }
    }

    /** Whether each item snaps to the centre; off, items scroll freely. */
    public void isToCenter(boolean toCenter) {
        mSnapHelper.attachToRecyclerView(toCenter ? mRecyclerView : null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            mHandler.removeCallbacks(mAutoPlayTask);
            mHandler.postDelayed(mAutoPlayTask, mAutoPlayDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }
}
