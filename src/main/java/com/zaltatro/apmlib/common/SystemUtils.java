/*
 * Static helpers for device and file facts: whole-file UTF-8 write and read, screen and foreground
 * checks, a hashed device id, and memory sizes in KB. The file helpers report failure as false or
 * null instead of throwing, and close their streams through closeQuietly. The process and memory
 * queries fetch the ActivityManager anew on each call and need a non-null Context.
 */
package com.zaltatro.apmlib.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

public class SystemUtils {

    public static boolean writeFile(String path, String content) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            // Missing parent directories are created first. The mkdirs result is ignored, so a
            // failure shows up as the open below throwing and the method returning false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // append is false, so the file afterwards holds only the new content.
            out = new FileOutputStream(file, false);
            out.write(content.getBytes("utf-8"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readFile(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            // All bytes are gathered before decoding, so a UTF-8 character split across two
            // 4096-byte reads still decodes correctly.
            return bos.toString("utf-8");
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /**
     * Machine id: MD5 of the device's ANDROID_ID.
     */
    public static String getMid(Context context) {
        // A null ANDROID_ID is hashed as empty text, so all such devices get the same mid.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new MD5Util().getMD5ofStr(id == null ? "" : id);
    }

    public static boolean isAppForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> list = activityManager(context).getRunningAppProcesses();
        if (list != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // Only this process's own entry decides. Any importance other than foreground, or
                // no matching entry, gives false.
                if (info.pid == pid) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * PSS in KB of this app's other running process (its name starts with the package name and is
     * not this one), 0 when there is none.
     */
    public static long getProcPss2(Context context) {
        ActivityManager am = activityManager(context);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // The first other process whose name starts with the package name is measured;
                // with several, list order picks which one.
                if (info.pid != pid && info.processName != null
                        && info.processName.startsWith(context.getPackageName())) {
                    try {
                        android.os.Debug.MemoryInfo[] m = am.getProcessMemoryInfo(new int[]{info.pid});
                        return m != null && m.length > 0 && m[0] != null ? m[0].getTotalPss() : 0;
                    } catch (Exception e) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    /** Device RAM in KB. */
    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager(context).getMemoryInfo(info);
        // totalMem is in bytes, and >> 10 divides by 1024, so 4294967296 bytes become 4194304 KB.
        return info.totalMem >> 10;
    }

    /** Free device RAM in KB. */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager(context).getMemoryInfo(info);
        return info.availMem >> 10;
    }

    private static ActivityManager activityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
