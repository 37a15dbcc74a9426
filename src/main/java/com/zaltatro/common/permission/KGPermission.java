/*
 * Checks granted permissions and launches the system package installer through a fluent chain:
 * with(context) gives Options, install() gives an InstallRequest, file() and onDenied() configure
 * it, and start() runs it. A refused or failed install is reported only through the denied
 * callback, which receives the same file that was set.
 */
package com.zaltatro.common.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Permission checks and the package-install request. The installer gets the apk through the app's
 * FileProvider (authority: package name + ".file.path.share").
 */
public class KGPermission {

    public interface Action<T> {
        void onAction(T data);
    }

    /**
     * Returns false at the first permission not granted; with no permissions passed, the loop does
     * nothing and the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Options with(Context context) {
        return new Options(context);
    }

    public static class Options {
        private final Context context;

        Options(Context context) {
            this.context = context;
        }

        public InstallRequest install() {
            return new InstallRequest(context);
        }
    }

    public static class InstallRequest {
        private final Context context;
        private File file;
        private Action<File> denied;

        InstallRequest(Context context) {
            this.context = context;
        }

        public InstallRequest file(File file) {
            this.file = file;
            return this;
        }

        public InstallRequest onDenied(Action<File> denied) {
            this.denied = denied;
            return this;
        }

        /**
         * Opens the system installer for the file. From Android 8 the app must be allowed to
         * install packages; when it is not, or the installer cannot be opened, onDenied hears of it.
         */
        public void start() {
            // The SDK check must stay first: on earlier versions the && short-circuits, so
            // canRequestPackageInstalls, which those versions lack, is never called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !context.getPackageManager().canRequestPackageInstalls()) {
                deny();
                return;
            }
            try {
                // The authority must match the provider declared by the app, and the file must lie
                // under one of that provider's configured paths or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file.path.share", file);
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK lets a non-activity context start the installer, and the read grant
                // lets the installer open the content URI the FileProvider serves.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                deny();
            }
        }

        /**
         * Does nothing when no onDenied callback was set, so a refusal then passes silently.
         */
        private void deny() {
            if (denied != null) {
                denied.onAction(file);
            }
        }
    }
}
