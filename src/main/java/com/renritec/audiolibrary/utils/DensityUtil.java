package com.renritec.audiolibrary.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels, rounded: 6 dp at density 3 gives 18.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
