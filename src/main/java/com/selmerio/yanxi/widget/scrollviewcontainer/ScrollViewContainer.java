package com.selmerio.yanxi.widget.scrollviewcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical container of the player page's two scrolling parts.
 */
public class ScrollViewContainer extends LinearLayout {

    public ScrollViewContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
