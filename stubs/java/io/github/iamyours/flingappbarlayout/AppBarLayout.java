// Stand-in for FlingAppBarLayout (io.github.iamyours.flingappbarlayout.AppBarLayout), which no registry
// serves: that library is a fork of the design AppBarLayout (fixing fling), so this stand-in is the served
// material AppBarLayout, with the fork's own OnOffsetChangedListener type.
package io.github.iamyours.flingappbarlayout;

import android.content.Context;
import android.util.AttributeSet;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {

    /** Told of each change of the layout's vertical offset; add it with addOnOffsetChangedListener. */
    public interface OnOffsetChangedListener extends BaseOnOffsetChangedListener<AppBarLayout> {
        @Override
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
