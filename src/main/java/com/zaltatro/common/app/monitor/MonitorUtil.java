/*
 * Static helpers for the monitor: logging and assertions that act only while isDebug is set,
 * lookup of the current process name by pid, a check that another package is installed and, for
 * one host package, identically signed, and file helpers that copy, write and read whole files.
 * The file helpers report failure through false or an empty string instead of throwing.
 */
package com.zaltatro.common.app.monitor;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import junit.framework.Assert;

public final class MonitorUtil {
    private static final String TAG = "zlx_monitor";
    /**
     * Starts true and is overwritten by MonitorHandler.init; every log and assert helper reads it
     * at call time, so a non-debug config silences them all.
     */
    public static boolean isDebug = true;

    public static void d(String msg) {
        if (isDebug) d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (isDebug) Log.e(tag, msg, throwable);
    }

    @SuppressLint("Assert")
    public static void assertMainThread() {
        if (isDebug) {
            // Assert.assertTrue throws AssertionFailedError when called off the main thread, so in
            // debug mode this aborts the caller.
            Assert.assertTrue("not on main thread", Looper.getMainLooper() == Looper.myLooper());
        }
    }

    /**
     * In debug mode throws AssertionFailedError carrying msg; otherwise returns without effect.
     */
    public static void fail(String msg) {
        if (isDebug) Assert.fail(msg);
    }

    public static String getCurProcessName(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> listTaskInfo = activityManager.getRunningAppProcesses();
        // A null or empty process list yields null, as does a pid matching no entry; for example
        // pid 4321 absent from the list returns null.
        if (listTaskInfo == null || listTaskInfo.isEmpty()) return null;
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : listTaskInfo) {
            if (appProcessInfo != null && appProcessInfo.pid == pid) {
                return appProcessInfo.processName;
            }
        }
        return null;
    }

    public static boolean isTargetAppInstalled(Context ctx, String packageName) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // Throws NameNotFoundException when packageName is not installed, which the catch
            // below turns into false, so even the debuggable shortcut returns true only for
            // installed packages.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            PackageInfo kugouInfo = packageManager.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] kugouSignatures = kugouInfo.signatures;
            if (kugouSignatures == null || isApkDebuggable(ctx)) {// debug版本暂时先不检查签名了
                return true;
            }
            if (packageInfo == null) {
                return false;
            }
            // Outside the one hard-coded host package, any installed target passes without
            // comparing signatures.
            if (ctx.getPackageName().equals("com.zaltatro.android")) {//只对主应用做签名检查
                Signature[] monitorSignatures = packageInfo.signatures;
                // Arrays.equals compares element by element, so both arrays need equal length and
                // matching signatures in the same order.
                return Arrays.equals(kugouSignatures, monitorSignatures);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isApkDebuggable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the debuggable bit in the application flags.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception x) {
            x.printStackTrace();
        }
        return false;
    }

    /**
     * Copies oldPath into newPath through a 5 KB buffer and returns true only after every byte is
     * written and flushed; a missing or directory source gives false, and any exception is printed
     * and also gives false.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        boolean result = false;
        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            if (!oldFile.exists() || oldFile.isDirectory()) {
                return false;
            }
            if (oldFile.isDirectory()) {
                return false;
            }
            // Missing target and parent directories are created first; an existing target is
            // truncated by FileOutputStream and overwritten.
            if (!newFile.exists()) {
                createParentIfNecessary(newPath);
                newFile.createNewFile();
            }
            inBuff = new BufferedInputStream(new FileInputStream(oldFile));
            outBuff = new BufferedOutputStream(new FileOutputStream(newFile));
            byte[] b = new byte[5 * 1024];
            int len;
            while ((len = inBuff.read(b)) != -1) {
                outBuff.write(b, 0, len);
            }
            outBuff.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inBuff != null)
                    inBuff.close();
                if (outBuff != null)
                    outBuff.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Makes the parent directories only when path does not exist yet; a mkdirs failure is not
     * reported.
     */
    private static void createParentIfNecessary(final String path) {
        File file = new File(path);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
    }

    /**
     * Accepts null and swallows any Throwable from close, so it can run in finally blocks without
     * changing the caller's result.
     */
    public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (final Throwable ignored) {

        }
    }

    /**
     * Replaces filePath with exactly datas: null arguments give false, as does failing to create
     * the parent, delete an old file or create the new one; true comes only after the bytes are
     * written, flushed and closed.
     */
    public static boolean writeFile(String filePath, byte[] datas) {
        //noinspection TryFinallyCanBeTryWithResources
        FileOutputStream fo = null;
        boolean success = false;
        try {
            if (filePath == null || datas == null) {
                return false;
            }
            File Path = new File(filePath);
            File res = Path.getParentFile();
            if (!res.exists() && !res.mkdirs()) {
                return false;
            }
            if (Path.exists() && !Path.delete()) {
                return false;
            }
            if (!Path.createNewFile()) {
                return false;
            }
            fo = new FileOutputStream(filePath);
            fo.write(datas);
            fo.flush();
            fo.close();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after the explicit close above; closing a FileOutputStream a second time
            // has no effect.
            closeQuietly(fo);
        }
        return success;
    }

    /**
     * Returns the whole file as one string, or an empty string when the file is missing or a read
     * fails, so callers cannot tell those cases from an empty file.
     */
    public static String readFileToString(String filePath) {
        File readFile = new File(filePath);
        if (!readFile.exists()) {
            return "";
        }
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(readFile);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer))
                    != -1) {
                outputStream.write(buffer, 0, length);
            }
            // Decodes the bytes with the platform default charset.
            return outputStream.toString();
        } catch (IOException e) {
            return "";
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }
}
