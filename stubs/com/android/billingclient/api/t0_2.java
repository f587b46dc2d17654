// Stand-in for Play Billing's obfuscated call-timeout runnable (com.android.billingclient): kind 0 ends an acknowledge that took too long.
package com.android.billingclient.api;

/** Runs when a call did not finish in time. Kind 0: the acknowledge's listener hears the failure. */
public final class t0_2 implements Runnable {
    private final BillingClientImpl client;
    private final j_2 listener;

    public t0_2(int kind, BillingClientImpl client, j_2 listener) {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown timeout kind " + kind);
        }
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        BillingResult result = client.i();
        client.l(k0_2.a(24, 3, result));
        listener.a(result);
    }
}
