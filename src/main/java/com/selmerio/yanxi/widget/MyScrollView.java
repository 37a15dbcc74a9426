/*
 * Forwards each scroll-position change to one optional listener; setting a new listener replaces
 * the old, and null stops the reports.
 */
package com.selmerio.yanxi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position to an OnScrollChangedListener.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener the view scrolls like a plain ScrollView; l and t are the new offsets,
        // oldl and oldt the previous ones.
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
