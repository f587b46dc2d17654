// Stand-in for Play Billing's obfuscated service-call Callable (com.android.billingclient): kind 1 acknowledges a purchase.
package com.android.billingclient.api;

import common.PurchaseToken;

import org.json.JSONException;

/**
 * Kind 1: acknowledges the purchase with the token among those the client holds, and tells the
 * listener OK, or "invalid token" when the client holds no such purchase.
 */
public final class g0_2 implements java.util.concurrent.Callable<Object> {
    private final BillingClientImpl client;
    private final PurchaseToken token;
    private final j_2 listener;

    public g0_2(BillingClientImpl client, PurchaseToken token, j_2 listener, int kind) {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown call kind " + kind);
        }
        this.client = client;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public Object call() throws JSONException {
        BillingResult result = m0_2.i;
        synchronized (client.purchases) {
            for (Purchase purchase : client.purchases) {
                if (token.value.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                    purchase.c.put("acknowledged", true);
                    result = m0_2.k;
                }
            }
        }
        listener.a(result);
        return null;
    }
}
