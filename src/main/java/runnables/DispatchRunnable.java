package runnables;

import app.billing.BillingManager;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.m0_2;

/**
 * Runs one job chosen by kind on target. Kind 8: target is a BillingManager; its client's
 * purchases go to BillingManager.handlePurchaseResult.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                BillingManager manager = (BillingManager) target;
                BillingClientImpl client = manager.billingClient;
                // A client that is gone or not ready has nothing to report.
                if (client != null) {
                    BillingManager.handlePurchaseResult(manager, client.b() ? m0_2.k : client.i(),
                            client.queryPurchases());
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
