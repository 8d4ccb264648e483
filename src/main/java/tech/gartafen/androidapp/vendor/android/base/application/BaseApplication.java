/*
 * Application class that sets up the Calligraphy font configuration and the default Firebase app
 * when the process starts, and logs the reference carried by a notification payload.
 */
package tech.gartafen.androidapp.vendor.android.base.application;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import tech.gartafen.androidapp.vendor.android.java.LogUtils;
import tech.gartafen.androidapp.vendor.android.java.firebase.FcmPayload;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: sets up the font wrapper and the push token store, and tracks the
 * notification a screen was opened from.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Calligraphy's default config applies only in activities whose base context is wrapped by
        // CalligraphyContextWrapper.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().build());
        FirebaseApp.initializeApp(this);
    }

    // payload is null when the screen was not opened from a notification
    public void handleReference(FcmPayload payload) {
        if (payload != null) {
            // Logged at error level as type>>>referenceId|unitId, for example news>>>12|3.
            LogUtils.logError("Reference", payload.type + ">>>" + payload.referenceId + "|" + payload.unitId);
        }
    }
}
