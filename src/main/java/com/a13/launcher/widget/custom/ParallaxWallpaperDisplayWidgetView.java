package com.a13.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.click.ClickDispatcher;

/** Parallax wallpaper widget; it takes taps (so the launcher does not) but a tap opens nothing. */
public class ParallaxWallpaperDisplayWidgetView extends FrameLayout {
    public ParallaxWallpaperDisplayWidgetView(Context context) {
        this(context, null);
    }

    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 2));
    }
}
