/*
 * Pushes an unread count to the home-screen launcher by trying several launcher-specific channels
 * in turn. Each channel sits in its own try, so one that fails or is unsupported does not stop the
 * rest. Four of the five attempts need the app's launcher activity name from getLauncherClassName
 * and are skipped when it is null. The final provider call runs regardless.
 */
package com.selmerio.yanxi.util.notification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class AppSystemIconUtils {

    public static void setAppIconNum(Context context,int badgeNumber){
        final String ln = getLauncherClassName(context);
        Log.i("获取通知启动类名==",ln!=null?ln:"是空的");
        if (ln!= null){
            try{
                Bundle localBundle = new Bundle();
                localBundle.putString("package", context.getPackageName());
                localBundle.putString("class", ln);
                localBundle.putInt("badgenumber", badgeNumber);
                // Provider call keyed by package and launcher class; on a device without this
                // provider the call throws, and the catch logs it.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (ln!= null){
            try {
                // Broadcasts give no reply: with no receiver they simply have no effect, so these
                // attempts cannot tell whether a badge changed.
                Intent localIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                localIntent.putExtra("badge_count", badgeNumber);
                localIntent.putExtra("badge_count_package_name", context.getPackageName());
                localIntent.putExtra("badge_count_class_name", ln);
                context.sendBroadcast(localIntent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        try{
            //Sony
            Intent numberIntent = new Intent();
            if (ln != null){
                // Shows the badge only for counts above zero; the message extra is an empty string
                // for 0 or negative counts and the count itself otherwise.
                numberIntent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badgeNumber > 0);
                numberIntent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
                numberIntent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", ln);
                numberIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", badgeNumber < 1 ? "" : badgeNumber);
                numberIntent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
                context.sendBroadcast(numberIntent);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        if (ln != null){
            try {
                Intent localIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                localIntent.putExtra("packageName", context.getPackageName());
                localIntent.putExtra("className", ln);
                localIntent.putExtra("notificationNum", badgeNumber);
                context.sendBroadcast(localIntent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        try {
            Bundle extra = new Bundle();
            extra.putInt("app_badge_count", badgeNumber);
            // Passes the count both as the call's argument string and in the extras; any
            // Throwable, not just Exception, is swallowed without logging.
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", String.valueOf(badgeNumber), extra);
        } catch (Throwable e) {
        }
    }
    /**
     * Returns the class name of this app's first launcher activity, or null for a null context, no
     * match, or a query failure.
     */
    public static String getLauncherClassName(Context context) {

        if (context == null) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // Lists every activity on the device answering MAIN with the LAUNCHER category, then
            // keeps the first whose package equals this app's ignoring case; with several launcher
            // activities, list order decides.
            List<ResolveInfo> resolveInfos = packageManager
                    .queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : resolveInfos) {

                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo.applicationInfo.packageName
                        .equalsIgnoreCase(context.getPackageName())) {

                    return activityInfo.name;
                }
            }
        } catch (Exception e) {

            return null;
        }
        return null;
    }
}
