/*
 * Plain holder for a context, a billing client and an action receiver.
 */
package app.task;

import android.content.Context;

import com.android.billingclient.api.j_2;

public final class AppState {
    public Context context;
    public j_2 billingClient;
    public ActionReceiver actionReceiver;
}
