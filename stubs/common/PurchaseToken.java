// Stand-in for Play Billing's acknowledge parameters (com.android.billingclient): the token of the purchase to acknowledge.
package common;

/** The purchase token an acknowledgement names. */
public final class PurchaseToken {
    public Object value;
}
