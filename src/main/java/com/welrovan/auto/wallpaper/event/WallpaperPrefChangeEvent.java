package com.welrovan.auto.wallpaper.event;

/** Posted on the EventBus when a wallpaper preference changes. */
public class WallpaperPrefChangeEvent {
    public final String key;
    public final boolean value;

    public WallpaperPrefChangeEvent(String key, boolean value) {
        this.key = key;
        this.value = value;
    }
}
