/*
 * Holds one process-wide SharedPreferences, the context's default preferences. initPrefs must run
 * before any getPrefs caller, since prefs stays null until then.
 */
package tech.gartafen.androidapp.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs() { return prefs; }


    public static void initPrefs(Context context) {

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

    }


}
