package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import app.task.ActionReceiver;

/**
 * Clock and weather widget view (4x2) with a battery line: while attached to a window it hears
 * battery broadcasts and shows the level and whether the battery is charging.
 */
public class BatteryClockWeather4x2 extends TextView {
    public ActionReceiver batteryReceiver;

    public BatteryClockWeather4x2(Context context) {
        this(context, null);
    }

    public BatteryClockWeather4x2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the battery level (percent) and, when charging, says so. */
    public void updateBattery(int level, boolean charging) {
        setText(level + "%" + (charging ? " charging" : ""));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        batteryReceiver = new ActionReceiver(this, 1);
        // A system broadcast: no export flag is needed.
        getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (batteryReceiver != null) {
            getContext().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        super.onDetachedFromWindow();
    }
}
