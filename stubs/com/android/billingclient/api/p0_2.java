// Stand-in for Play Billing's obfuscated purchases-updated receiver (com.android.billingclient): it hands purchase updates to the client.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;

import org.json.JSONException;

/**
 * Listens for one purchase-update action. An update carries RESPONSE_CODE (0 if absent) and at most
 * one purchase (INAPP_PURCHASE_DATA, INAPP_DATA_SIGNATURE); the client keeps the purchase and its
 * manager hears the update.
 */
public final class p0_2 extends BroadcastReceiver {
    private final BillingClientImpl client;
    private final String action;
    private final int flags;

    public p0_2(BillingClientImpl client, String action, int flags) {
        this.client = client;
        this.action = action;
        this.flags = flags;
    }

    /** Starts listening on the context. */
    public void a(Context context) {
        context.registerReceiver(this, new IntentFilter(action), flags);
    }

    /** Stops listening on the context. */
    public void b(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("RESPONSE_CODE", 0);
        String json = intent.getStringExtra("INAPP_PURCHASE_DATA");
        List<Purchase> update = new ArrayList<>();
        if (code == 0 && json != null) {
            try {
                Purchase purchase = new Purchase(json, intent.getStringExtra("INAPP_DATA_SIGNATURE"));
                update.add(purchase);
                synchronized (client.purchases) {
                    client.purchases.add(purchase);
                }
            } catch (JSONException e) {
                zzb.zzl("BillingClient", "Got an unreadable purchase.", e);
            }
        }
        BillingResult result = code == 0 ? m0_2.k : new BillingResult(code, "Purchase update failed.");
        BillingManager.handlePurchaseResult(client.manager, result, update);
    }
}
