package com.zaltatro.common.app.monitor.blockcanary;

import android.content.Context;

import java.util.List;

/**
 * Settings of block detection, with defaults a subclass (KGBlockProperties) overrides, and the two
 * modes: light (short stacks for the upload side, turned on by ServerHandler) and remote (full
 * reports for the monitor service, on while it is connected).
 */
public class BlockProperties {
    private static BlockProperties sInstance;
    private static volatile boolean sIsLightModeOn = false;
    private static volatile boolean sIsRemoteModeOn = false;

    private Context context;

    public static void init(Context context, BlockProperties properties) {
        properties.context = context;
        sInstance = properties;
    }

    public static BlockProperties get() {
        return sInstance;
    }

    public static void enableLightMode() {
        sIsLightModeOn = true;
    }

    public static boolean isIsLightModeOn() {
        return sIsLightModeOn;
    }

    public static void setIsRemoteModeOn(boolean isRemoteModeOn) {
        sIsRemoteModeOn = isRemoteModeOn;
    }

    public static boolean isIsRemoteModeOn() {
        return sIsRemoteModeOn;
    }

    public Context provideContext() {
        return context;
    }

    /** Version of the app, written in each report. */
    public String provideQualifier() {
        return "unknown";
    }

    public String provideUid() {
        return "uid";
    }

    public String provideNetworkType() {
        return "unknown";
    }

    /** Hours to keep monitoring. */
    public int provideMonitorDuration() {
        return 99999;
    }

    /** A message that takes longer than this on the main looper (ms) is a block. */
    public int provideBlockThreshold() {
        return 1000;
    }

    /** Interval of stack and CPU samples during a message (ms). */
    public int provideDumpInterval() {
        return provideBlockThreshold();
    }

    /** Where the monitor service keeps block reports. */
    public String providePath() {
        return "/blockcanary/";
    }

    public boolean displayNotification() {
        return false;
    }

    /** Packages whose frames make a stack worth reporting; null means all. */
    public List<String> concernPackages() {
        return null;
    }

    public boolean filterNonConcernStack() {
        return false;
    }

    /** Stacks containing these are not reported. */
    public List<String> provideWhiteList() {
        return null;
    }

    public boolean deleteFilesInWhiteList() {
        return true;
    }

    /** A debugger stopping the main thread is no block. */
    public boolean stopWhenDebugging() {
        return true;
    }
}
