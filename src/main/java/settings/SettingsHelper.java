/*
 * Reads and writes the start time of the eye protection schedule, kept as a string in the private
 * eye_protection shared preferences.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The eye protection settings. */
public class SettingsHelper {
    public static final String PREFS = "eye_protection";
    public static final String KEY_SCHEDULE_TIME = "schedule_time";
    public static final String DEFAULT_SCHEDULE_TIME = "22:00";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The time the schedule starts, "hour:minute". */
    public static String getScheduleTime(Context context) {
        // Returns "22:00" until a time has been stored.
        return prefs(context).getString(KEY_SCHEDULE_TIME, DEFAULT_SCHEDULE_TIME);
    }

    public static void setScheduleTime(Context context, String time) {
        // apply changes the value in memory at once but writes it to disk in the background, so a
        // later read in this process sees it straight away.
        prefs(context).edit().putString(KEY_SCHEDULE_TIME, time).apply();
    }
}
