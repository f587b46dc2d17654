// Stand-in for androidx.core's ContextCompat (androidx.core:core): registerReceiver with export flags, as on API 33+.
package androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ContextCompat {
    /** The receiver takes broadcasts from this app only. */
    public static final int RECEIVER_NOT_EXPORTED = Context.RECEIVER_NOT_EXPORTED;

    private ContextCompat() {
    }

    /** Registers the receiver with the given export flags. */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }
}
