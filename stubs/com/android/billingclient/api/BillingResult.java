// Stand-in for Play Billing's BillingResult (com.android.billingclient): a response code and its message.
package com.android.billingclient.api;

/** The outcome of a billing call: a Play response code (0 is OK) and a message for the log. */
public final class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
