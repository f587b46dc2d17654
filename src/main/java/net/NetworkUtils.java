package net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks. They need a Context but take none: the app stores its application
 * context here with {@link #init(Context)} when a screen that checks the network is created.
 */
public final class NetworkUtils {
    private static Context appContext;

    private NetworkUtils() {
    }

    /** Stores the application context of the given context for later checks. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable() {
        if (appContext == null) {
            throw new IllegalStateException("NetworkUtils.init was not called");
        }
        ConnectivityManager manager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
