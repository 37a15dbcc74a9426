/*
 * Positions a decoration view horizontally centred just above the area given by a ViewInfo. The
 * view is inflated from layoutRes when none was supplied and is added to the parent hidden. A
 * global-layout callback places it once its own size is known. A second callback shows it only
 * after the new margins have been laid out.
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

public class CenterTopStyle extends LayoutStyle{
    public CenterTopStyle(int layoutRes, int offset) {
        super(layoutRes, offset);
    }

    public CenterTopStyle(int layoutRes) {
        super(layoutRes);
    }

    public CenterTopStyle(View decoView, int offset) {
        super(decoView, offset);
    }

    public CenterTopStyle(View decoView) {
        super(decoView);
    }

    @Override
    public void showDecorationOnScreen(final ViewInfo viewInfo, ViewGroup mParent) {
        // A view supplied through the constructor is reused. Inflating with attachToRoot false
        // still gives it layout params from mParent.
        if (null == decoView) {
            LayoutInflater inflate = LayoutInflater.from(mParent.getContext());
            decoView = inflate.inflate(layoutRes, mParent, false);
        }
        mParent.addView(decoView);
        // INVISIBLE still measures and lays out the view, so getWidth and getHeight are real in
        // the callback.
        decoView.setVisibility(View.INVISIBLE);
        decoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    decoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    decoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The cast requires FrameLayout.LayoutParams, so mParent must provide them.
                FrameLayout.LayoutParams child_params = (FrameLayout.LayoutParams) decoView.getLayoutParams();
                // Example: offsetX 100, width 200 and deco width 80 give leftMargin 100 + 60 =
                // 160.
                child_params.leftMargin = viewInfo.offsetX + (viewInfo.width - decoView.getWidth()) / 2;
                // offsetY 500, deco height 60 and offset 10 give topMargin 430, leaving a 10-pixel
                // gap above the target.
                child_params.topMargin = viewInfo.offsetY - decoView.getHeight() - offset;
                decoView.requestLayout();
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
