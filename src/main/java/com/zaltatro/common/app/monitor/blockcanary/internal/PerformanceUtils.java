/*
 * Asks the system ActivityManager, reached through the context MonitorHandler holds, for a fresh
 * memory snapshot on each call, and reports free and total RAM in kilobytes.
 */
package com.zaltatro.common.app.monitor.blockcanary.internal;

import android.app.ActivityManager;
import android.content.Context;

import com.zaltatro.common.app.monitor.MonitorHandler;

/**
 * Device memory in KB, for block reports.
 */
public final class PerformanceUtils {

    private PerformanceUtils() {
    }

    public static long getFreeMemory() {
        // Shifting right by 10 divides bytes by 1024, so 2147483648 bytes gives 2097152 KB.
        return memoryInfo().availMem >> 10;
    }

    public static long getTotalMemory() {
        return memoryInfo().totalMem >> 10;
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager am = (ActivityManager) MonitorHandler.getInstance().getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }
}
