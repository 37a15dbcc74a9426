package com.selmerio.base.view.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口半透明设置
 */
public class TranslucentUtils {

    /**
     * Makes the navigation bar translucent, so the window draws behind it.
     */
    public static void TRANSLUCENT_NAVIGATION(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
