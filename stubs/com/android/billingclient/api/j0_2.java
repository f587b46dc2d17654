// Stand-in for Play Billing's obfuscated billing ServiceConnection (com.android.billingclient): it readies the client on connect.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The client's connection to the Play Store billing service. Once ended (b set, c cleared under
 * the lock a) it ignores the service.
 */
public final class j0_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public n0_2 c;
    private final BillingClientImpl client;

    public j0_2(BillingClientImpl client, n0_2 listener) {
        this.client = client;
        this.c = listener;
    }

    /**
     * Connected: the client holds the service, is ready (state 2) and hears purchase updates; the
     * listener hears OK.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (a) {
            if (b) {
                return;
            }
            client.g = service;
            client.n = true;
            client.a = 2;
            client.d.d.a(client.e);
            client.d.e.a(client.e);
            client.m(k0_2.c(6));
            if (c != null) {
                c.b(m0_2.k);
            }
        }
    }

    /**
     * Lost: the client drops the service, stops hearing purchase updates until it connects again
     * and goes back to state 0; the listener hears so.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (a) {
            if (b) {
                return;
            }
            client.g = null;
            client.a = 0;
            client.d.d.b(client.e);
            client.d.e.b(client.e);
            if (c != null) {
                c.b(m0_2.l);
            }
        }
    }
}
