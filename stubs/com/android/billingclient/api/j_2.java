// Stand-in for Play Billing's obfuscated result listener (com.android.billingclient): it logs each result it hears.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzb;

/** Hears the result of a billing call and writes it to the log. */
public final class j_2 {
    public void a(BillingResult result) {
        zzb.zzj("BillingClient", "Result: " + result);
    }
}
