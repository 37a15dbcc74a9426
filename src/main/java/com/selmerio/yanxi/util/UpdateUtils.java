package com.selmerio.yanxi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers a new app version: when the server's version code is above the installed one a dialog
 * shows desc and "update" opens url (the download page). When the installed version is no
 * longer valid (mustUpdate) or forceUpdate is 1, the dialog can't be dismissed.
 */
public class UpdateUtils {

    private static UpdateUtils instance;

    public static synchronized UpdateUtils getInstance() {
        if (instance == null) {
            instance = new UpdateUtils();
        }
        return instance;
    }

    public void checkAppVersion(int code, boolean mustUpdate, Integer forceUpdate, final String url, String desc, final Activity activity) {
        if (code <= SystemUtil.VersionCode(activity) || activity.isFinishing()) {
            return;
        }
        final boolean force = mustUpdate || (forceUpdate != null && forceUpdate == 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(desc)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (url != null && !url.isEmpty()) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    if (force) {
                        activity.finish();
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }
}
