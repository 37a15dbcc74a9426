package com.zaltatro.apmlib.apm;

import android.os.Looper;

import com.zaltatro.apmlib.LibLog;
import com.zaltatro.apmlib.common.LibConfig;

/**
 * Debug builds (LibConfig.isDebug) stop at a failed check; release builds only log it.
 */
public class KGAssert {
    private static final String TAG = "vz-KGAssert";

    public static void fail(String msg) {
        if (LibConfig.isDebug()) {
            throw new AssertionError(msg);
        }
        LibLog.e(TAG, msg);
    }

    public static void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fail("must not be called on the main thread");
        }
    }
}
