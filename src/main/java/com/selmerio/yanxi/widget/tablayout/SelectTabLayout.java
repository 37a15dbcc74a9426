/*
 * Adds nothing to TabLayout: each of its constructors passes its arguments straight to the parent.
 */
package com.selmerio.yanxi.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The TabLayout of the song-making pick page.
 */
public class SelectTabLayout extends TabLayout {

    public SelectTabLayout(Context context) {
        super(context);
    }

    public SelectTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
