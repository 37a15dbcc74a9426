/*
 * Positions a decoration view diagonally past the bottom-right corner of the area given by a
 * ViewInfo. It is inflated from layoutRes if absent and added hidden. A one-shot global-layout
 * callback sets its margins, and a second one-shot callback makes it visible after that layout
 * pass.
 */
package com.selmerio.yanxi.widget.guideview.style;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.selmerio.yanxi.widget.guideview.LayoutStyle;
import com.selmerio.yanxi.widget.guideview.ViewInfo;

public class RightBottomStyle extends LayoutStyle{
    public RightBottomStyle(int layoutRes, int offset) {
        super(layoutRes, offset);
    }

    public RightBottomStyle(int layoutRes) {
        super(layoutRes);
    }

    public RightBottomStyle(View decoView, int offset) {
        super(decoView, offset);
    }

    public RightBottomStyle(View decoView) {
        super(decoView);
    }

    @Override
    public void showDecorationOnScreen(final ViewInfo viewInfo, ViewGroup mParent) {
        if (null == decoView) {
            LayoutInflater inflate = LayoutInflater.from(mParent.getContext());
            decoView = inflate.inflate(layoutRes, mParent, false);
        }
        mParent.addView(decoView);
        // Kept hidden until placed, so it is not seen at its initial position.
        decoView.setVisibility(View.INVISIBLE);
        decoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each callback removes itself so it runs only once; the pre-API-16 method name is
                // used on older devices.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    decoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    decoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                FrameLayout.LayoutParams child_params = (FrameLayout.LayoutParams) decoView.getLayoutParams();
                // offsetX 100, width 200 and offset 10 give leftMargin 310. The same offset is
                // added to both margins.
                child_params.leftMargin = viewInfo.offsetX + viewInfo.width + offset;
                // offsetY 500 and height 60 give topMargin 570, just below the target's bottom
                // edge.
                child_params.topMargin = viewInfo.offsetY + viewInfo.height + offset;
                decoView.requestLayout();
                // Visibility waits for this next pass, so the view appears only after
                // requestLayout has applied the margins.
                decoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            decoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            decoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        decoView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
}
