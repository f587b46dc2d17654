// Stand-in for androidx.core's shortcut helpers (androidx.core.content.pm.c_2): the artwork-info builder and publishing.
package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import java.util.List;

public final class c_2 {
    private c_2() {
    }

    /** Publishes (adds or updates) the dynamic shortcuts; false when the rate limit refused them. */
    public static boolean y(ShortcutManager shortcutManager, List<ShortcutInfo> shortcuts) {
        return shortcutManager.addDynamicShortcuts(shortcuts);
    }

    /** A builder for the artwork-info shortcut. */
    public static ShortcutInfo.Builder b(Context context) {
        return new ShortcutInfo.Builder(context, "artwork_info");
    }
}
