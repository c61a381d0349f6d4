/*
 * Reads and writes the app's settings through one process-wide instance. Each call looks up the
 * private preferences file again from the given Context, so any Context of the app reaches the
 * same values.
 */
package com.raldelin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (user session, flags, counters), kept in one SharedPreferences file.
 * A missing String reads as "", a missing int as 0 and a missing boolean as false.
 */
public class AppSharedPreference {
    private static final String PREF_NAME = "raldelin_prefs";
    private static AppSharedPreference instance;

    private AppSharedPreference() {
    }

    public static AppSharedPreference getInstance() {
        if (instance == null)
            instance = new AppSharedPreference();
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public void putString(Context context, String key, String value) {
        // apply() changes memory at once and writes to disk in the background, so a later get sees
        // the value immediately but a crash can lose it. putInt and putBoolean behave the same
        // way.
        prefs(context).edit().putString(key, value).apply();
    }

    public int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public void clearAllPrefs(Context context) {
        // Removes every key. A caller that needs to keep a value, as unAuthorizedUser does with
        // walkthrough_status, must write it again afterwards.
        prefs(context).edit().clear().apply();
    }
}
