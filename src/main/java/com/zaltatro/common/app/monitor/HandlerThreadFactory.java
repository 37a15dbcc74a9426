package com.zaltatro.common.app.monitor;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The monitor's one background thread ("monitor-timer"): connect work, CPU/memory sampling, stack
 * sampling and block reports all run on it, one after another.
 */
public final class HandlerThreadFactory {
    private static Handler sTimerHandler;

    private HandlerThreadFactory() {
    }

    public static synchronized Handler getTimerThreadHandler() {
        if (sTimerHandler == null) {
            HandlerThread thread = new HandlerThread("monitor-timer");
            thread.start();
            sTimerHandler = new Handler(thread.getLooper());
        }
        return sTimerHandler;
    }
}
