package com.selmerio.yanxi.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the KuGou music app's quick sign-in: the signed-in KuGou user is known only to the
 * KuGou app, whose sign-in service can't be had here. So the user id is "0" (nobody), and quick
 * sign-in counts as available only with the KuGou app installed and a user id other than "0" -
 * which never happens, so the app falls back to KuGou's web sign-in.
 */
public class KgUserHelper {

    private static final String KUGOU_PACKAGE = "com.kugou.android";

    public static String getKgUserId(Context context) {
        return "0";
    }

    public static boolean isKgAlreadLogin(Context context) {
        if (context == null) return false;
        try {
            context.getPackageManager().getPackageInfo(KUGOU_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return !"0".equals(getKgUserId(context));
    }
}
