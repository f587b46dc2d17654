// Stand-in for Play Billing's obfuscated log-event factory (com.android.billingclient): events the client logs.
package com.android.billingclient.api;

/** One logged event: an operation, and for a failure its reason code and result. */
public final class k0_2 {
    public final int reason;
    public final int operation;
    public final BillingResult result;

    private k0_2(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    /** A failed call: why (reason), which operation, and the result handed back. */
    public static k0_2 a(int reason, int operation, BillingResult result) {
        return new k0_2(reason, operation, result);
    }

    /** A call that went through. */
    public static k0_2 c(int operation) {
        return new k0_2(0, operation, m0_2.k);
    }

    @Override
    public String toString() {
        return "operation " + operation + (result.a == 0 ? "" : " failed, reason " + reason + ": " + result);
    }
}
