// Stand-in for Play Billing's internal logger zzb (com.google.android.gms.internal.play_billing): writes to the Android log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Billing log lines: zzj information, zzk warnings, zzl warnings with their exception. */
public final class zzb {
    private zzb() {
    }

    public static void zzj(String tag, String message) {
        Log.i(tag, message);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
