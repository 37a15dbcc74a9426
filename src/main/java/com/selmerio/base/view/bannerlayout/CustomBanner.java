/*
 * setPages copies the data into a list and installs a new BannerAdapter, which asks the creator to
 * build and fill each page's view when the pager needs it. startTurning posts turnTask on a
 * main-thread handler. Each run moves the pager one page forward and posts itself again while the
 * turning flag stays set. stopTurning clears the flag and removes the pending post. Detaching from
 * the window cancels the post but keeps the flag, and attaching again posts it anew, so turning
 * resumes by itself.
 */
package com.selmerio.base.view.bannerlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：a ViewPager of pages made by a {@link ViewCreator}, turning to the next page every given
 * interval (back to the first after the last), with a click listener per page.
 */
public class CustomBanner extends FrameLayout {

    /**
     * The pager is built in code and fills the whole frame; every constructor ends up in the
     * three-argument one that creates it.
     */
    private final ViewPager viewPager;
    /**
     * Bound to the main looper, so turnTask runs on the UI thread whichever thread calls
     * startTurning.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Items are kept as Object so one adapter serves any T.
     */
    private final List<Object> pages = new ArrayList<>();
    private ViewCreator<Object> creator;
    private OnPageClickListener<Object> pageClickListener;
    /**
     * Kept so onAttachedToWindow can post again with the same spacing.
     */
    private long turningInterval;
    /**
     * Survives detaching; it is the only thing onAttachedToWindow checks before resuming.
     */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || pages.isEmpty()) {
                return;
            }
            // For example, with 3 pages on item 2, (2 + 1) % 3 = 0, so the pager goes back to the
            // first page.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            // Posting itself again forms the loop; only the check above or removeCallbacks ends
            // it.
            handler.postDelayed(this, turningInterval);
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one page per item of data, each made by the creator.
     */
    @SuppressWarnings("unchecked")
    public <T> CustomBanner setPages(ViewCreator<T> creator, List<T> data) {
        // The cast drops T; the adapter later hands this creator items from the same data list, so
        // both share T at this call.
        this.creator = (ViewCreator<Object>) creator;
        // The items are copied, so later adding to or removing from the caller's list does not
        // change the pages.
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        // A fresh adapter makes the pager drop its old pages and build new ones from the new list.
        viewPager.setAdapter(new BannerAdapter());
        return this;
    }

    /**
     * Turns to the next page every intervalMillis until {@link #stopTurning()}.
     */
    public CustomBanner startTurning(long intervalMillis) {
        // Removing any pending post first keeps a second call from running two loops at once.
        stopTurning();
        turningInterval = intervalMillis;
        turning = true;
        // The first turn comes after one full interval, not at once.
        handler.postDelayed(turnTask, intervalMillis);
        return this;
    }

    public CustomBanner stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> CustomBanner setOnPageClickListener(OnPageClickListener<T> listener) {
        // The listener receives items from pages, which came from setPages, so it should share the
        // creator's T.
        this.pageClickListener = (OnPageClickListener<Object>) listener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending post goes; turning stays true so that attaching again can restart the
        // loop.
        handler.removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Removing before posting keeps two posts from queuing if the view is attached again.
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningInterval);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object for each page is its view, because instantiateItem returns the view
            // itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A new view is built and filled each time the pager instantiates a position; this
            // adapter does not reuse views.
            View view = creator.createView(getContext(), position);
            creator.updateUI(getContext(), view, position, pages.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the pages were built
                    // still applies.
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(position, pages.get(position));
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Makes and fills the view of each page.
     */
    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T t);
    }

    public interface OnPageClickListener<T> {
        void onPageClick(int position, T t);
    }
}
