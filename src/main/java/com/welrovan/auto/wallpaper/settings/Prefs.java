/*
 * Gives each caller the same private preferences file, named by NAME, so values written through
 * one Context can be read through another.
 */
package com.welrovan.auto.wallpaper.settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The wallpaper's shared preferences. */
public class Prefs {
    public static final String NAME = "muzei_wallpaper";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
