package com.android.billingclient.api;

/** The data of one Xperia live wallpaper: its background picture's path (empty for none) and its style type. */
public final class x {
    public final String path;
    public final String type;

    public x(String path, String type) {
        this.path = path;
        this.type = type;
    }
}
