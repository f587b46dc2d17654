package com.a13.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.click.ClickDispatcher;

/** Clock and weather widget; a tap opens the weather screen. */
public class ComposeClockWeatherWidgetView extends FrameLayout {
    public ComposeClockWeatherWidgetView(Context context) {
        this(context, null);
    }

    public ComposeClockWeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 1));
    }
}
