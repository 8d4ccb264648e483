/*
 * Runtime permission helper. The single-permission call wraps the array call, which checks each
 * permission and, at the first one missing, requests the whole array at once.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * true when every permission is already granted; otherwise asks for them (the answer reaches
 * onRequestPermissionsResult with requestCode) and returns false.
 */
public class PermissionUtils {

    public static boolean requestPermission(Activity activity, String permission, int requestCode) {
        return requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        // An empty array also gives true, with no request made. For example, with CAMERA granted
        // and READ_EXTERNAL_STORAGE missing, both are requested and false is returned.
        return true;
    }
}
