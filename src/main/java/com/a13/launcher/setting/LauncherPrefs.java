package com.a13.launcher.setting;

import android.content.Context;
import android.preference.PreferenceManager;

/** The launcher's settings, kept in the app's default shared preferences. */
public final class LauncherPrefs {
    private LauncherPrefs() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
