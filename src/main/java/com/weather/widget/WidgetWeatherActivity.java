package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The weather screen opened from the clock-weather widget. */
public class WidgetWeatherActivity extends Activity {
    /** Opens the weather screen; from a context outside an activity it starts in a new task. */
    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
