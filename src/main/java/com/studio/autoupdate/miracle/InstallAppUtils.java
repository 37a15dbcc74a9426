package com.studio.autoupdate.miracle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer. From Android N on the file goes through the
 * app's FileProvider (authority "com.selmerio.yanxi.FileProvider", as UpdateActivity uses it).
 */
public class InstallAppUtils {

    private static final String AUTHORITY = "com.selmerio.yanxi.FileProvider";

    public static void installApp(Context context, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = "application/vnd.android.package-archive";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), type);
        } else {
            intent.setDataAndType(FileProvider.getUriForFile(context, AUTHORITY, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(intent);
    }
}
