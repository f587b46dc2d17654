package com.welrovan.auto.wallpaper.shortcuts;

import android.content.Context;

/** Keeps the launcher shortcut to the current artwork's info page in step with the artwork. */
public class ArtworkInfoShortcutController {
    public final Context context;

    public ArtworkInfoShortcutController(Context context) {
        this.context = context;
    }
}
