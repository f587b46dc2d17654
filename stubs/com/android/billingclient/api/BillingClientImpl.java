// Stand-in for Play Billing's BillingClientImpl (com.android.billingclient): connection state, calls and purchase updates; it holds no purchases unless an update brings one.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.billing.BillingManager;

/**
 * A billing client. a is the state: 0 disconnected, 1 connecting, 2 connected, 3 closed. g is the
 * bound billing service, h the connection to it, n whether it takes acknowledgements, B the
 * executor for calls.
 */
public final class BillingClientImpl {
    public int a;
    public final String b = "6.0.1";
    public q0_2 d;
    public final Context e;
    public IBinder g;
    public j0_2 h;
    public boolean n;
    public ExecutorService B = Executors.newSingleThreadExecutor();

    /** Hears the result of each failed call. */
    public final j_2 listener;
    /** Hears every purchase update. */
    public final BillingManager manager;
    /** Purchases the Play Store reported through updates. */
    public final List<Purchase> purchases = new ArrayList<>();

    public BillingClientImpl(j_2 listener, Context context, BillingManager manager) {
        this.listener = listener;
        this.e = context.getApplicationContext();
        this.manager = manager;
        this.d = new q0_2(e, this);
    }

    /** Ready: connected and holding the service. */
    public boolean b() {
        return a == 2 && g != null && h != null;
    }

    /** The held purchases (a copy). */
    public List<Purchase> queryPurchases() {
        synchronized (purchases) {
            return new ArrayList<>(purchases);
        }
    }

    /** A Handler on the calling thread's looper, or on the main one. */
    public Handler g() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** The result of a call that could not run or finish: the service reads as lost. */
    public BillingResult i() {
        return m0_2.l;
    }

    /**
     * Runs the call on B. If it has not finished after timeoutMillis, it is cancelled and
     * onTimeout runs on the handler. Null when there is no executor or it refuses the call.
     */
    public Future<?> k(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        ExecutorService service = B;
        if (service == null) {
            return null;
        }
        try {
            Future<?> future = service.submit(call);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
            return future;
        } catch (Exception ex) {
            zzb.zzl("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    /** Logs a failed call; the listener hears its result. */
    public void l(k0_2 event) {
        zzb.zzk("BillingClient", event.toString());
        listener.a(event.result);
    }

    /** Logs a call that went through. */
    public void m(k0_2 event) {
        zzb.zzj("BillingClient", event.toString());
    }
}
