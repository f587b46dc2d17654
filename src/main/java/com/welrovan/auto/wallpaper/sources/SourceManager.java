package com.welrovan.auto.wallpaper.sources;

import android.content.Context;
import android.content.Intent;

/** Sends commands to the app's artwork source. */
public class SourceManager {
    public static final String ACTION_SOURCE_ACTION = "com.welrovan.auto.wallpaper.action.SOURCE_ACTION";
    public static final String EXTRA_ACTION_ID = "action_id";

    /** Broadcasts the action id to the app's own source. */
    public static void sendAction(Context context, int id) {
        context.sendBroadcast(new Intent(ACTION_SOURCE_ACTION)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_ACTION_ID, id));
    }
}
