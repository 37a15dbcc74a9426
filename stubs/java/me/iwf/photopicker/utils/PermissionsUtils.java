// Stand-in for PhotoPicker (donglua; me.iwf.photopicker.utils.PermissionsUtils), which no registry serves:
// whether the app may read the device's storage. The app asks for the permission itself when not.
package me.iwf.photopicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsUtils {

    public static boolean checkReadStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
