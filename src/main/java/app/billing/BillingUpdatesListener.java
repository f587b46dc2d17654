package app.billing;

import java.util.List;

/** Hears the purchases a BillingManager has verified so far. */
public interface BillingUpdatesListener {
    void onPurchasesUpdated(List list);
}
