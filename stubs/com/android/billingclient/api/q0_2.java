// Stand-in for Play Billing's obfuscated broadcast manager (com.android.billingclient): the client's two purchase-update receivers.
package com.android.billingclient.api;

import android.content.Context;

/**
 * The client's receivers, registered on a once it connects: d for updates the Play Store sends, e
 * for the app's own local updates.
 */
public final class q0_2 {
    public final Context a;
    public final p0_2 d;
    public final p0_2 e;

    public q0_2(Context context, BillingClientImpl client) {
        this.a = context;
        this.d = new p0_2(client, "com.android.vending.billing.PURCHASES_UPDATED", Context.RECEIVER_EXPORTED);
        this.e = new p0_2(client, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
                Context.RECEIVER_NOT_EXPORTED);
    }
}
