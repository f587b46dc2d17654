package util;

import android.app.Activity;
import android.provider.Settings;

/** Checks the permissions the eye protection filter needs. */
public class PermissionChecker {
    /** True when the app may draw its filter over other apps. */
    public static boolean isGranted(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }
}
