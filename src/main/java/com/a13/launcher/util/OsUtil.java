package com.a13.launcher.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Small helpers around the system and analytics. */
public final class OsUtil {
    private OsUtil() {
    }

    /** Records an analytics event with its label. */
    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
