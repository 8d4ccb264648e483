/*
 * Thin static wrapper that writes error-level entries to the Android log.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.util.Log;

public class LogUtils {

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
