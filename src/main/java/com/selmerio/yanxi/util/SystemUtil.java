/*
 * Reads device and package facts: screen height, the Android id and its MD5, the installed version
 * code and name, and the wlan0 MAC address. The two version readers share one private lookup that
 * returns null when the package is not found, and each turns that null into 0 or an empty string.
 * The id, version and MAC readers return a fixed fallback rather than null, and the MAC reader
 * also returns its fallback instead of throwing.
 */
package com.selmerio.yanxi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and app facts sent with sign-in requests.
 */
public class SystemUtil {

    /** Screen height in pixels. */
    public static int Height(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Machine id: MD5 of the Android id. */
    public static String getMid(Context context) {
        // ID never returns null, so md5 is always given a string.
        return MD5.md5(ID(context));
    }

    public static int VersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String VersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The Android id, "" if there is none. */
    public static String ID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** MAC address of wlan0, "02:00:00:00:00:00" when it can't be read. */
    public static String MAC(Context context) {
        try {
            // Collections.list copies the Enumeration so it can be looped; if the platform returns
            // null or throws SocketException, the catch below turns that into the fallback
            // address.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                // A wlan0 with no readable address leaves the loop and also gets the fallback.
                if (mac == null) break;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // b & 0xff lifts the signed byte into 0..255, so byte -1 prints "FF" rather
                    // than a negative; %02X pads, so 0x0A prints "0A".
                    sb.append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask for no extra fields; only versionCode and versionName are read from the
            // result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
