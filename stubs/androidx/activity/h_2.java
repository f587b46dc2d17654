// Stand-in for a merged-lambda Runnable (androidx.activity.h_2): only kind 14, which tells an AppsListHolder's listeners that recent apps changed.
package androidx.activity;

import favorite.AppListListener;
import favorite.AppsListHolder;
import java.util.ArrayList;

public final class h_2 implements Runnable {
    private final Object target;
    private final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 14) {
            throw new IllegalStateException("kind " + kind + " is not part of this stand-in");
        }
        AppsListHolder holder = (AppsListHolder) target;
        ArrayList<AppListListener> listeners;
        synchronized (holder.listeners) {
            listeners = new ArrayList<>(holder.listeners);
        }
        for (AppListListener listener : listeners) {
            listener.onRecentChange();
        }
    }
}
