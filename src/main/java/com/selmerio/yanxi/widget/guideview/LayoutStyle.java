package com.selmerio.yanxi.widget.guideview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Where a guide step puts its decoration (a tip view, given or inflated from layoutRes) relative
 * to the highlighted target; offset is the gap in px. Subclasses add the decoration to the guide's
 * FrameLayout and place it from the target's ViewInfo.
 */
public abstract class LayoutStyle {

    protected int layoutRes;
    protected View decoView;
    protected int offset;

    public LayoutStyle(int layoutRes, int offset) {
        this.layoutRes = layoutRes;
        this.offset = offset;
    }

    public LayoutStyle(int layoutRes) {
        this(layoutRes, 0);
    }

    public LayoutStyle(View decoView, int offset) {
        this.decoView = decoView;
        this.offset = offset;
    }

    public LayoutStyle(View decoView) {
        this(decoView, 0);
    }

    public abstract void showDecorationOnScreen(ViewInfo viewInfo, ViewGroup mParent);
}
