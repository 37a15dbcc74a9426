package com.selmerio.yanxi.util;

import android.view.View;

/**
 * Click listener that tells a single click from a repeat within a short interval:
 * the first click runs onSingleClick, clicks closer than the interval to the last accepted one
 * run onFastClick.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onSingleClick();
        } else {
            onFastClick();
        }
    }

    protected abstract void onSingleClick();

    protected abstract void onFastClick();
}
