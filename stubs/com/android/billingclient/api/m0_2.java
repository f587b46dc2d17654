// Stand-in for Play Billing's obfuscated table of shared results (com.android.billingclient): Play's public response codes.
package com.android.billingclient.api;

/** Shared results, each with one of Play's public response codes. */
public final class m0_2 {
    public static final BillingResult b = new BillingResult(-2, "Client does not support this feature.");
    public static final BillingResult c = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult d = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult i = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult k = new BillingResult(0, "");
    public static final BillingResult l = new BillingResult(-1, "Service connection is disconnected.");

    private m0_2() {
    }
}
