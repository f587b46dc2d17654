package com.welrovan.auto.wallpaper.room;

import android.content.Intent;

/** An artwork of the wallpaper source. */
public class Artwork {
    /** Opens the artwork's info page; null when the source gives none. */
    public Intent infoIntent;
}
