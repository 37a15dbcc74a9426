package com.zaltatro.apmlib.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashMap;

/**
 * What the host app tells the APM library. The host subclasses it, overrides the getters whose
 * defaults do not fit, and calls {@link #init} once. Until then isInit() is false and
 * ApmMgrDelegate drops every recording call.
 * The three statistics hosts default to the system property djy.api.host (the backend stand-in on
 * 127.0.0.1); without it there is no host, HttpAdapter has no service and nothing is sent.
 */
public class LibConfig {

    private static volatile LibConfig sInstance = new LibConfig();
    private static volatile boolean sInit = false;
    private static Context sContext;
    private static boolean sDebug;

    public static void init(Context context, LibConfig config, boolean debug) {
        sContext = context.getApplicationContext();
        sDebug = debug;
        sInstance = config;
        sInit = true;
        // The hosts must be known before the Retrofit service is built.
        HttpAdapter.init();
    }

    public static boolean isInit() {
        return sInit;
    }

    public static LibConfig getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /**
     * Per-type sampling percents (0–100), keyed by the statistics type as a string.
     */
    public static HashMap<String, Float> getSpecialSampleMap() {
        HashMap<String, Float> map = sInstance.getSpecialSamples();
        return map != null ? map : new HashMap<String, Float>();
    }

    protected HashMap<String, Float> getSpecialSamples() {
        return new HashMap<>();
    }

    /**
     * Percent (0–100) of devices that report; 0 or 100 and above mean every device.
     */
    public float getPickedUpPersent() {
        return 100;
    }

    public int getApmConfigId() {
        return 0;
    }

    public String getApmUrl() {
        return System.getProperty("djy.api.host");
    }

    public String getBaseHost2() {
        return System.getProperty("djy.api.host");
    }

    public String getNorUrl() {
        return System.getProperty("djy.api.host");
    }

    public String getAppId() {
        return "";
    }

    public String getVersionCode() {
        try {
            PackageInfo info = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    public String getUUID() {
        return "";
    }

    public String getUserID() {
        return "0";
    }

    public String getVipType() {
        return "0";
    }

    public String getChannelID() {
        return "";
    }

    public String getGitVersion() {
        return "";
    }

    public int getMusictype() {
        return 0;
    }

    public int getMoonType() {
        return 0;
    }

    /**
     * Also write each sent APM record to the SD card log (RecordBiUtil).
     */
    public boolean getNeedRecordApm() {
        return false;
    }

    /**
     * CPU percent of the host's second and third processes; the host knows which they are.
     */
    public int[] getProcCPUPercent() {
        return new int[]{0, 0};
    }

    /**
     * PSS in KB of this process.
     */
    public long getProcPss1(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            android.os.Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            return infos != null && infos.length > 0 && infos[0] != null ? infos[0].getTotalPss() : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
