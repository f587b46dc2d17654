package rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

/** Tells MIUI (Xiaomi's ROM) apart and checks its floating window permission. */
public class PermissionHelper {
    public static final String KEY_MIUI_VERSION = "ro.miui.ui.version.name";
    /** True on a MIUI build (it sets its version property). */
    public static boolean isMiui = !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION));

    /** The MIUI version number ("V12" gives 12), or -1 off MIUI. */
    public static int getMiuiVersion() {
        String version = getSystemProperty(KEY_MIUI_VERSION);
        if (version != null && version.startsWith("V")) {
            try {
                return Integer.parseInt(version.substring(1));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /** True when the app's floating window op is allowed. */
    public static boolean hasMiuiPermission(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** Reads a system property through the hidden SystemProperties class; null when unreadable. */
    static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
