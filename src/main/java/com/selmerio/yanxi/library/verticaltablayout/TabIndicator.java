/*
 * Abstract GradientDrawable that holds indicator corner, gravity and width values for its
 * subclasses to use.
 */
package com.selmerio.yanxi.library.verticaltablayout;

import android.graphics.drawable.GradientDrawable;

public abstract class TabIndicator extends GradientDrawable {
    protected float mIndicatorCorners;
    protected int mIndicatorGravity;
    protected int mIndicatorWidth;

}
