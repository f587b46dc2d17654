/*
 * Wraps a Play Billing client for one activity. The constructor builds the client and starts
 * binding to the Play Store billing service. Purchase results then go through handlePurchaseResult
 * into processPurchases, which keeps purchases that pass ImageStreamSource.verifyPurchase, tries
 * to acknowledge unacknowledged ones and hands the accumulated list to the listener.
 * handlePurchaseResult then reads that same validPurchases list to store flags in LauncherPrefs
 * and show a toast when showToast is set. endConnection closes the client and sets billingClient
 * to null, after which handlePurchaseResult skips all work.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import common.PurchaseToken;

import com.a13.launcher.setting.LauncherPrefs;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.m0_2;
import com.android.billingclient.api.n0_2;
import com.android.billingclient.api.p0_2;
import com.android.billingclient.api.q0_2;
import com.android.billingclient.api.t0_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.android13.R;

import runnables.DispatchRunnable;
import source.ImageStreamSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class BillingManager {
    public final Activity activity;
    public BillingClientImpl billingClient;
    public boolean isReady;
    public final BillingUpdatesListener listener;
    /**
     * Appended to by processPurchases and not cleared in the shown code, so it holds purchases
     * from every earlier call as well.
     */
    public final ArrayList validPurchases = new ArrayList(); // 我们有效购买
    /**
     * Off by default; when set, each successful result also writes the prefs flags and shows a
     * toast.
     */
    public boolean showToast = false;

    public final ArrayList queuedRequests = new ArrayList();
    public final ArrayList pendingRequests = new ArrayList();
    public final ArrayList failedRequests = new ArrayList();
    public final ArrayList retryQueue = new ArrayList();

    /**
     * The activity and listener are stored before the null check, and the DispatchRunnable is
     * handed to startConnection as its executeOnSuccess argument.
     */
    public BillingManager(Activity activity, BillingUpdatesListener listener) {
        new ArrayList();
        this.activity = activity;
        this.listener = listener;
        j_2 params = new j_2();
        // Checked before the client is built, because the client is given the activity.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new BillingClientImpl(params, activity, this);
        startConnection(new DispatchRunnable(this, 8));
    }

    /**
     * Does nothing unless the result's code is 0. A null list skips the loop, but the listener is
     * still called with whatever validPurchases already held.
     */
    public final void processPurchases(BillingResult billingResult, List list) {
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            ArrayList validPurchases = this.validPurchases;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    boolean validPurchase = true;
                    try {
                        // A false return and an IOException both drop the purchase. The
                        // IOException is also logged.
                        if (!ImageStreamSource.verifyPurchase(purchase.a, purchase.b)) {
                            validPurchase = false;
                        }
                    } catch (IOException e) {
                        Log.e("BillingManager", "Got an exception trying to validate a purchase: ".concat(e.toString()));
                        validPurchase = false;
                    }
                    if (validPurchase) {
                        JSONObject json = purchase.c;
                        // A missing purchaseState defaults to 1. State 4 skips only the
                        // acknowledgement step; such a purchase is still added below.
                        if (json.optInt("purchaseState", 1) != 4) {
                            // A missing acknowledged flag counts as true, so only purchases whose
                            // JSON explicitly says false get an acknowledgement attempt.
                            if (!json.optBoolean("acknowledged", true)) {
                                // Prefers the token key and falls back to purchaseToken. optString
                                // returns an empty string rather than null when a key is absent,
                                // so a purchase with neither key reaches the isEmpty branch below.
                                String purchaseToken = json.optString("token",
                                        json.optString("purchaseToken"));
                                if (purchaseToken != null) {
                                    PurchaseToken token = new PurchaseToken();
                                    token.value = purchaseToken;
                                    BillingClientImpl billingClientImpl = this.billingClient;
                                    if (billingClientImpl != null) {
                                        j_2 ackListener = new j_2();
                                        // The branches are tried in order: b(), an empty token,
                                        // then the n flag. Only the n branch hands the token to k
                                        // for work; the others each pass a distinct first code (2,
                                        // 26 or 27) to k0_2.a and stop.
                                        if (!billingClientImpl.b()) {
                                            billingClientImpl.l(k0_2.a(2, 3, m0_2.l));
                                        } else if (TextUtils.isEmpty((String) token.value)) {
                                            zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                            billingClientImpl.l(k0_2.a(26, 3, m0_2.i));
                                        } else if (billingClientImpl.n) {
                                            // The work is passed with a 30000L value and a t0_2
                                            // object. A null return from k is handled with code 25
                                            // and the result of i().
                                            if (billingClientImpl.k(new g0_2(billingClientImpl, token, ackListener, 1), 30000L, new t0_2(0, billingClientImpl, ackListener), billingClientImpl.g()) == null) {
                                                BillingResult result = billingClientImpl.i();
                                                billingClientImpl.l(k0_2.a(25, 3, result));
                                            }
                                        } else {
                                            billingClientImpl.l(k0_2.a(27, 3, m0_2.b));
                                        }
                                    }
                                } else {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                            }
                        }
                    } else {
                        purchase.toString();
                        continue;
                    }
                    purchase.toString();
                    // Reached by every verified purchase, whether or not it needed acknowledging
                    // or was in state 4; unverified ones left earlier through continue.
                    validPurchases.add(purchase);
                }
            }
            // Passes the shared list itself, so the listener also sees purchases kept from earlier
            // calls.
            this.listener.onPurchasesUpdated(validPurchases);
        }
    }

    /**
     * Every path ends in exactly one listener.b call except a successful bind. In that case the
     * listener has been handed to the j0_2 stored in h instead.
     */
    public final void startConnection(Runnable executeOnSuccess) {
        BillingClientImpl billingClientImpl = this.billingClient;
        n0_2 listener = new n0_2(3, this, executeOnSuccess);
        if (billingClientImpl.b()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClientImpl.m(k0_2.c(6));
            listener.b(m0_2.k);
            return;
        }
        // The logged messages show that state 1 is a setup already in progress and state 3 is a
        // closed client. Any other value starts a fresh setup.
        int state = billingClientImpl.a;
        if (state != 1) {
            if (state == 3) {
                zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                BillingResult closedResult = m0_2.l;
                billingClientImpl.l(k0_2.a(38, 6, closedResult));
                listener.b(closedResult);
                return;
            }
            // Holds the failure code for the final report. It stays 1 if the first match has no
            // serviceInfo, and becomes 41 when nothing matches, 40 for a wrong package or missing
            // name, and 39 when bindService returns false.
            int i = 1;
            // Set before binding so that a second call during setup takes the already-connecting
            // branch.
            billingClientImpl.a = 1;
            zzb.zzj("BillingClient", "Starting in-app billing setup.");
            billingClientImpl.h = new j0_2(billingClientImpl, listener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            // Limiting the query to the Play Store package means only its billing service can
            // match; only the first match is tried.
            intent.setPackage("com.android.vending");
            List<ResolveInfo> queryIntentServices = billingClientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ResolveInfo resolveInfo = queryIntentServices.get(0);
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A true return means the bind was
                        // requested, and the listener is left with the connection.
                        if (billingClientImpl.e.bindService(intent2, billingClientImpl.h, 1)) {
                            zzb.zzj("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                        i = 39;
                    } else {
                        zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                        i = 40;
                    }
                }
            } else {
                i = 41;
            }
            // Resetting to 0 lets a later call try again rather than being treated as a setup in
            // progress.
            billingClientImpl.a = 0;
            zzb.zzj("BillingClient", "Billing service unavailable on device.");
            BillingResult unavailableResult = m0_2.c;
            billingClientImpl.l(k0_2.a(i, 6, unavailableResult));
            listener.b(unavailableResult);
            return;
        }
        zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
        BillingResult connectingResult = m0_2.d;
        billingClientImpl.l(k0_2.a(37, 6, connectingResult));
        listener.b(connectingResult);
    }

    /**
     * Does nothing unless a client exists and b() returns true. Each teardown step checks its own
     * field, and any exception is only logged. The finally block still sets state 3, which
     * startConnection refuses to reuse, and billingClient is then dropped.
     */
    public final void endConnection() {
        if (this.billingClient != null && this.billingClient.b()) {
            BillingClientImpl billingClientImpl = this.billingClient;
            billingClientImpl.m(k0_2.c(12));
            try {
                if (billingClientImpl.d != null) {
                    q0_2 broadcastManager = billingClientImpl.d;
                    p0_2 receiver = broadcastManager.d;
                    Context context = broadcastManager.a;
                    receiver.b(context);
                    broadcastManager.e.b(context);
                }
                if (billingClientImpl.h != null) {
                    j0_2 connection = billingClientImpl.h;
                    // Both writes are made while holding connection.a, so code that uses the same
                    // lock sees them together.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinds only when both h and g are set; g is cleared afterwards either way.
                if (billingClientImpl.h != null && billingClientImpl.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    billingClientImpl.e.unbindService(billingClientImpl.h);
                    billingClientImpl.h = null;
                }
                billingClientImpl.g = null;
                ExecutorService service = billingClientImpl.B;
                if (service != null) {
                    // shutdownNow interrupts running tasks and discards queued ones, so pending
                    // work on this executor is abandoned.
                    service.shutdownNow();
                    billingClientImpl.B = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                billingClientImpl.a = 3;
            }
            this.billingClient = null;
        }
    }

    /**
     * Static, so the manager is passed explicitly. Nothing happens once endConnection has nulled
     * the client or when the code is not 0.
     */
    public static void handlePurchaseResult(BillingManager manager, BillingResult billingResult, List list) {
        if (manager.billingClient != null && billingResult.a == 0) {
            manager.processPurchases(billingResult, list);
            if (manager.showToast && manager.activity != null) {
                Activity activity = manager.activity;
                Toast toast = null;
                List verifiedPurchases = manager.validPurchases;
                // Scans the accumulated list for purchases that are not in state 4 and are
                // acknowledged; a missing flag counts as acknowledged. If a() contains
                // oreo_p_prime_key, the scan sets is_purchased, keeps the prime toast and stops.
                // If it contains p_launcher_subs_per_year, the scan sets is_sub_user, shows the
                // prime toast at once and continues.
                for (int i = 0; i < verifiedPurchases.size(); i++) {
                    Purchase purchase = (Purchase) verifiedPurchases.get(i);
                    if (purchase.c.optInt("purchaseState", 1) != 4 && purchase.c.optBoolean("acknowledged", true)) {
                        if (!purchase.a().contains("oreo_p_prime_key")) {
                            if (purchase.a().contains("p_launcher_subs_per_year")) {
                                LauncherPrefs.putBoolean(activity, "is_sub_user", true);
                                Toast.makeText(activity, R.string.prime_user, 1).show();
                            }
                        } else {
                            LauncherPrefs.putBoolean(activity, "is_purchased", true);
                            toast = Toast.makeText(activity, R.string.prime_user, 1);
                            break;
                        }
                    }
                }
                // When no purchase matched the prime key, toast is still null here and the
                // no-prime message is shown.
                if (toast == null) {
                    toast = Toast.makeText(activity, R.string.prime_user_no_prime, 1);
                }
                toast.show();
            }
        } else {
            int responseCode = billingResult.a;
        }
    }
}
