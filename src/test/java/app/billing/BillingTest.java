/*
 * Robolectric tests of PrimeActivity and its BillingManager. They cover connecting with and
 * without a Play Store billing service, dropping purchases that can't be verified, ignoring
 * results once the connection has ended, teardown on destroy, and the rate button's store links.
 * Each test starts the activity through start, which can first register a fake billing service so
 * that binding succeeds.
 */
package app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.a13.ad.billing.PrimeActivity;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.m0_2;
import com.welrovan.android13.R;

import java.util.Collections;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import source.ImageStreamSource;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This holds the controller of the activity started last; a second start replaces it, and the
     * destroy calls go through it.
     */
    private ActivityController<PrimeActivity> controller;

    /** Starts PrimeActivity; with playStore, a Play Store billing service is installed and binds. */
    private PrimeActivity start(boolean playStore) {
        if (playStore) {
            // Registers a service for the billing bind action and routes bind calls to a plain
            // Binder, so the client's bindService gets a connection.
            ComponentName service = new ComponentName("com.android.vending", "com.android.vending.Billing");
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
            shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                    new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
            shadowOf(app).setComponentNameAndServiceForBindService(service, new Binder());
        }
        controller = Robolectric.buildActivity(PrimeActivity.class).setup();
        // Runs the queued main-thread work, such as connection callbacks, before the test inspects
        // the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void connect() {
        PrimeActivity offline = start(false);
        // The client's field a stays 0 when no service binds and becomes 2 when one does. Only in
        // the bound case is the manager ready and an empty purchase list delivered to the
        // activity.
        assertEquals(0, offline.billingManager.billingClient.a);
        assertFalse(offline.billingManager.isReady);
        assertNull(offline.purchases);

        PrimeActivity online = start(true);
        assertEquals(2, online.billingManager.billingClient.a);
        assertTrue(online.billingManager.isReady);
        assertEquals(Collections.emptyList(), online.purchases);
    }

    @Test
    public void processPurchases() {
        PrimeActivity activity = start(true);
        BillingManager manager = activity.billingManager;
        ShadowToast.reset();
        // Sends a purchase update carrying one product's data and a signature, as the billing
        // library's broadcast would.
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"oreo_p_prime_key\",\"purchaseToken\":\"t\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl"));
        shadowOf(Looper.getMainLooper()).idle();
        // Unverifiable without a key: dropped, and the listener gets the manager's own list.
        assertSame(manager.validPurchases, activity.purchases);
        assertTrue(activity.purchases.isEmpty());
        // The user is told they have no prime, and nothing is written to the default preferences.
        assertEquals(activity.getString(R.string.prime_user_no_prime), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getAll().isEmpty());

        // Clearing the field shows whether processPurchases, given code c and the client's queried
        // purchases, calls the listener again; the assertion below requires that it doesn't.
        activity.purchases = null;
        manager.processPurchases(m0_2.c, manager.billingClient.queryPurchases());
        assertNull(activity.purchases);
    }

    @Test
    public void handlePurchaseResultAfterEndDoesNothing() {
        PrimeActivity activity = start(true);
        BillingManager manager = activity.billingManager;
        // After endConnection, a purchase result with code k and no purchases must neither show a
        // toast nor set the activity's purchase list.
        manager.endConnection();
        ShadowToast.reset();
        activity.purchases = null;
        BillingManager.handlePurchaseResult(manager, m0_2.k, null);
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(activity.purchases);
    }

    @Test
    public void endConnection() {
        PrimeActivity offline = start(false);
        // Destroying the activity must unregister every receiver the billing code registered,
        // whether or not a service was bound.
        controller.destroy();
        assertEquals(0, offline.billingManager.billingClient.a);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());

        PrimeActivity online = start(true);
        BillingClientImpl client = online.billingManager.billingClient;
        // These are read before destroy because the manager's client reference is null afterwards.
        j0_2 connection = client.h;
        ExecutorService executor = client.B;
        controller.destroy();
        // After destroy, field a is 3, the service connection has been unbound and the executor
        // has been shut down.
        assertEquals(3, client.a);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
        assertTrue(executor.isShutdown());
        assertNull(online.billingManager.billingClient);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void rateClick() {
        // Resetting this lets the assertion below show that the click stores the current time.
        ImageStreamSource.lastRateTime = 0;
        PrimeActivity activity = start(false);
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.rate_button).performClick();
        // Robolectric doesn't check activity resolution yet, so the market: link is recorded as
        // started even though nothing handles it.
        assertEquals("market://details?id=com.welrovan.android13",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(ImageStreamSource.lastRateTime >= before);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getAll().isEmpty());

        // Without a market app the store's web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.welrovan.android13"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the https page resolves now, and checkActivities makes starting an unresolvable
        // intent throw, so the second click has to use the web link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        activity = start(false);
        activity.findViewById(R.id.rate_button).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // ShadowLog keeps both clicks' entries within this test, so index 0 is the first
        // activity's click and index 1 the second's.
        assertEquals("new_rating_free_prime_first_time_p: go_rating", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
        assertEquals("new_rating_free_prime_other_time_p: go_rating", ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
    }
}
