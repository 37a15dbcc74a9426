/*
 * Reads sizes from Resources.getSystem(), the system-wide display metrics, so no Context is
 * needed. These values don't follow an activity's own resources. Only getPingMuSize takes an
 * Activity, and it divides pixels by the physical dpi of each axis.
 */
package com.selmerio.yanxi.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size of the device.
 */
public class ScreenUtil {

    public static int getScreenWidthPixels() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Width in pixels. */
    public static int getScreenWidth() {
        return getScreenWidthPixels();
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Diagonal of the screen in inches. */
    public static double getPingMuSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        // For example, 1080x2340 px at 400 dpi on both axes gives 2.7 by 5.85 inches, so about
        // 6.44 inches.
        return Math.sqrt(w * w + h * h);
    }
}
