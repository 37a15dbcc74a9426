package com.selmerio.yanxi.view.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The home page's ViewPager: it keeps paging even when a child would take the swipe, and an
 * error of the pager's touch handling (pointer index out of range) is ignored.
 */
public class AlwaysScrollViewpager extends ViewPager {

    public AlwaysScrollViewpager(Context context) {
        super(context);
    }

    public AlwaysScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
