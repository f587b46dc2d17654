// Stand-in for androidx.core's shortcut API check (androidx.core.content.pm.a_2): n() tells whether the platform has ShortcutManager.
package androidx.core.content.pm;

import android.os.Build;

public final class a_2 {
    private a_2() {
    }

    /** True from API 25, where dynamic shortcuts exist. */
    public static boolean n() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
