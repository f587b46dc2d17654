// Stand-in for Umeng's MobclickAgent (com.umeng.analytics): events go to the Android log instead of Umeng's servers.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Records analytics events in the log under the tag MobclickAgent. */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", eventId + ": " + label);
    }
}
