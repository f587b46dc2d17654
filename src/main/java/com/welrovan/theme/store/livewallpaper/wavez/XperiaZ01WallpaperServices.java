package com.welrovan.theme.store.livewallpaper.wavez;

import android.content.SharedPreferences;

import com.android.billingclient.api.x;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import wallpaper.LiveWallpaperEngine;

/**
 * Xperia Z01 动态壁纸<br>
 * Xperia Z01 Live Wallpaper
 */
public class XperiaZ01WallpaperServices extends AndroidLiveWallpaperService {

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration cfg=new AndroidApplicationConfiguration();
        cfg.e=false;

        SharedPreferences sPreferences=getApplicationContext().getSharedPreferences(
                "live_wallpaper_shared_preferences",4
        );
        String bkgPath=sPreferences.getString("xpzria01_wallpaper_background_path","");
        x data=new x(
                bkgPath,
                "5"
        );
        LiveWallpaperEngine engine=new LiveWallpaperEngine(this,data);
        initialize(engine,cfg);
    }
}
