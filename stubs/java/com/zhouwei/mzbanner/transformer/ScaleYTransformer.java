// Stand-in for MZBannerView (com.zhouwei.mzbanner.transformer.ScaleYTransformer), which no registry serves:
// an androidx ViewPager page transformer that shrinks the height of the pages beside the current one.
package com.zhouwei.mzbanner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleY(MIN_SCALE);
        } else {
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
            page.setScaleY(scale);
        }
    }
}
