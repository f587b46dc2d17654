/*
 * Starts a libGDX live wallpaper from a LiveWallpaperEngine built with the background path stored
 * under xpzria02_wallpaper_background_path and the fixed value "2".
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import wallpaper.LiveWallpaperData;
import wallpaper.LiveWallpaperEngine;

public class XperiaZ02WallpaperServices extends AndroidLiveWallpaperService {

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration cfg=new AndroidApplicationConfiguration();
        cfg.e=false;

        // Multi-process mode rereads the shared file, so a path saved from another process is
        // visible here.
        SharedPreferences sPreferences=getApplicationContext().getSharedPreferences(
                "live_wallpaper_shared_preferences",Context.MODE_MULTI_PROCESS
        );
        // Falls back to an empty path when no background has been saved.
        String bkgPath=sPreferences.getString("xpzria02_wallpaper_background_path","");

        LiveWallpaperData data=new LiveWallpaperData(
                bkgPath,"2"
        );
        LiveWallpaperEngine engine=new LiveWallpaperEngine(this,data);
        initialize(engine,cfg);
    }
}
