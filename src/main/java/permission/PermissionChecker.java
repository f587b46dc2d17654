package permission;

import android.os.Build;

/** Runtime permission facts. */
public final class PermissionChecker {
    /** True where permissions are granted at run time (Android 6.0, API 23, and later). */
    public static final boolean isSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    private PermissionChecker() {
    }
}
