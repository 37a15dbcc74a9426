/*
 * A BottomSheetBehavior subclass whose only override, onLayoutChild, passes straight to the
 * parent, so layout works exactly as in BottomSheetBehavior.
 */
package com.selmerio.yanxi.view.dialog;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class PagerBottomSheetBehavior extends BottomSheetBehavior {

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
