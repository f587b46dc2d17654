package com.android.billingclient.api;

import app.billing.BillingManager;

/** Hears how billing setup ended. Kind 3: the target is a BillingManager. */
public final class n0_2 {
    private final Object target;
    private final Runnable onSuccess;

    public n0_2(int kind, Object target, Runnable onSuccess) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown listener kind " + kind);
        }
        this.target = target;
        this.onSuccess = onSuccess;
    }

    /** OK marks the manager ready and runs the runnable; any other result leaves it not ready. */
    public void b(BillingResult result) {
        BillingManager manager = (BillingManager) target;
        manager.isReady = result.a == 0;
        if (manager.isReady && onSuccess != null) {
            onSuccess.run();
        }
    }
}
