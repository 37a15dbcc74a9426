/*
 * Runs a Runnable on the view's next animation frame through View.postOnAnimation, marked for
 * Jelly Bean.
 */
package com.selmerio.yanxi.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
