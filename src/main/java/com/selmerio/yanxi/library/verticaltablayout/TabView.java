/*
 * Abstract checkable FrameLayout for one tab item; subclasses must implement setBadge and return
 * the view so calls can be chained.
 */
package com.selmerio.yanxi.library.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 标题Item
 */

public abstract class TabView extends FrameLayout implements Checkable {
    public TabView(Context context) {
        super(context);
    }

    public abstract TabView setBadge(int badge);
}
