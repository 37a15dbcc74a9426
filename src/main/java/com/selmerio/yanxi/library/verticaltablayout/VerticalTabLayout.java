/*
 * A ScrollView holding a single vertical LinearLayout (TabStrip) of tabs. The selected index in
 * mSelectedPosition is the one state that both selection and drawing read. setTabAdapter rebuilds
 * the strip and checks tab 0 directly without telling any listener. A tap goes through
 * setTabSelected, which updates the index, checks and unchecks tabs, notifies the listeners and
 * then scrolls the tab into view. TabStrip draws the indicator after its children, taking its
 * position from the index.
 */
package com.selmerio.yanxi.library.verticaltablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.selmerio.yanxi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs stacked top to bottom (scrolling when they don't fit), one QTabView per position of the
 * TabAdapter, with an indicator bar (QTabIndicator) at the left of the selected tab. Tapping a tab
 * or setTabSelected selects it: the previous tab is unchecked and reported to onTabLastSelected,
 * then the new one is checked and reported to onTabSelected (onTabReselected if it was already
 * selected). The first tab starts selected.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);

        void onTabLastSelected(TabView tab, int position);
    }

    private final TabStrip mTabStrip;
    private final TabIndicator mIndicator = new QTabIndicator();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    /**
     * -1 means nothing is selected. getTabAt returns null for it, so unchecking and drawing skip
     * it.
     */
    private int mSelectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the strip to the view's height when the tabs are shorter than it.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 3 dp in pixels, for example 9 px at density 3.0.
        mIndicator.mIndicatorWidth = (int) (3 * getResources().getDisplayMetrics().density);
        mIndicator.mIndicatorGravity = Gravity.LEFT;
        mIndicator.mIndicatorCorners = 0;
        mIndicator.setColor(ContextCompat.getColor(context, R.color.color_yellow_01));
    }

    /** Builds one tab per adapter position and selects the first. */
    public void setTabAdapter(TabAdapter adapter) {
        // Cleared before the null check, so a null adapter leaves an empty strip with no
        // selection.
        mTabStrip.removeAllViews();
        mSelectedPosition = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            QTabView tab = new QTabView(getContext());
            tab.setIcon(adapter.getIcon(i));
            tab.setTitle(adapter.getTitle(i));
            tab.setBadge(adapter.getBadge(i));
            int background = adapter.getBackground(i);
            // 0 means no resource, so the tab keeps its own background.
            if (background != 0) {
                tab.setBackground(background);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            // Tabs are added in adapter order, so a child's index equals its position, which
            // getTabAt relies on.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (adapter.getCount() > 0) {
            mSelectedPosition = 0;
            // Checked directly rather than through setTabSelected, so no listener hears about the
            // first tab and nothing scrolls.
            getTabAt(0).setChecked(true);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // null is ignored; the same listener added twice is called twice.
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        // Positions out of range, including -1, are ignored with no callback.
        if (tab == null) {
            return;
        }
        if (position == mSelectedPosition) {
            for (OnTabSelectedListener listener : mListeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        TabView last = getTabAt(mSelectedPosition);
        int lastPosition = mSelectedPosition;
        mSelectedPosition = position;
        if (last != null) {
            last.setChecked(false);
            for (OnTabSelectedListener listener : mListeners) {
                listener.onTabLastSelected(last, lastPosition);
            }
        }
        tab.setChecked(true);
        for (OnTabSelectedListener listener : mListeners) {
            listener.onTabSelected(tab, position);
        }
        scrollToTab(tab);
        // Redraws the strip so that dispatchDraw moves the indicator to the new tab.
        mTabStrip.invalidate();
    }

    private TabView getTabAt(int position) {
        if (position < 0 || position >= mTabStrip.getChildCount()) {
            return null;
        }
        return (TabView) mTabStrip.getChildAt(position);
    }

    private void scrollToTab(final TabView tab) {
        // Posted so the tab's top and bottom are read after layout. It scrolls only as far as
        // needed: with scrollY 0, height 500 and a tab at 480..560, it scrolls to 60.
        post(new Runnable() {
            @Override
            public void run() {
                int top = tab.getTop();
                int bottom = tab.getBottom();
                if (top < getScrollY()) {
                    smoothScrollTo(0, top);
                } else if (bottom > getScrollY() + getHeight()) {
                    smoothScrollTo(0, bottom - getHeight());
                }
            }
        });
    }

    /** The column of tabs; draws the indicator beside the selected one. */
    private class TabStrip extends LinearLayout {
        TabStrip(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children are drawn first, so the bar is painted over the tab.
            super.dispatchDraw(canvas);
            TabView tab = getTabAt(mSelectedPosition);
            if (tab == null) {
                return;
            }
            // Any gravity other than RIGHT puts the bar at x 0. With RIGHT, a 300 px strip and a 9
            // px bar, the bar starts at 291.
            int left = mIndicator.mIndicatorGravity == Gravity.RIGHT ? getWidth() - mIndicator.mIndicatorWidth : 0;
            mIndicator.setCornerRadius(mIndicator.mIndicatorCorners);
            // The bar covers the selected tab's full height in strip coordinates.
            mIndicator.setBounds(left, tab.getTop(), left + mIndicator.mIndicatorWidth, tab.getBottom());
            mIndicator.draw(canvas);
        }
    }
}
