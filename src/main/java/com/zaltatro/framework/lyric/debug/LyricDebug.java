package com.zaltatro.framework.lyric.debug;

import android.util.Log;

/**
 * Debug log and checks of the lyric framework, all under one tag.
 */
public class LyricDebug {

    private static final String TAG = "LyricDebug";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Marks a state the lyric code must never reach.
     */
    public static void fail() {
        throw new IllegalStateException("lyric: unexpected state");
    }

    public static void assertNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("lyric: unexpected null");
        }
    }
}
