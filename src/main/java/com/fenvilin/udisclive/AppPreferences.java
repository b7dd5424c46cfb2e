/*
 * Stores and reads boolean flags in one private SharedPreferences file, opened on first use and
 * cached in a static field that every later call reuses.
 */
package com.fenvilin.udisclive;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    public static SharedPreferences PREFS;
    public static String PREFS_NAME = "FenviLinLivePrefsFile";

    public static final String PREF_AUTO_SET_METRIC = "pref_auto_set_metric";
    public static final String PREF_CONFIRMED_SCOREKEEPER_ETIQUETTE = "pref_confirmed_scorekeeper_etiquette";

    /**
     * Only the first caller's context opens the file; later calls ignore their context and return
     * the cached instance.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (PREFS == null) {
            PREFS = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return PREFS;
    }

    public static void setBooleanPreference(Context context, String flag, boolean value){

        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(flag, value);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static boolean getBooleanPreference(Context context, String flag) {
        SharedPreferences settings = getPreferences(context);
        // A flag that was never set reads as false.
        return settings.getBoolean(flag, false);
    }


}
