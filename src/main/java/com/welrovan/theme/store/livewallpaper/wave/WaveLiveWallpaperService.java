/*
 * Runs the wave live wallpaper through libGDX. onCreate builds the LiveWallpaperCore and registers
 * a WaveReceiver for the change-wave broadcast. onCreateApplication then hands that same core to
 * libGDX, and onDestroy unregisters the receiver from the context it was registered on.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import receiver.WaveReceiver;

import effect.LiveWallpaperCore;

/**
 * 动态特效(波浪)壁纸
 * Dynamic Effects (Waves) Wallpaper
 */
public class WaveLiveWallpaperService extends AndroidLiveWallpaperService {

    public LiveWallpaperCore core;

    @Override
    public final void onCreate() {
        super.onCreate();

        int widthPixel=getResources().getDisplayMetrics().widthPixels;
        int heiPixel=getResources().getDisplayMetrics().heightPixels;
        // Screens wider than 1080 px get spacing 2, all others 1; e.g. 1440 gives 2, while exactly
        // 1080 gives 1.
        int wSpacing=widthPixel>1080?2:1;
        core=new LiveWallpaperCore(this,wSpacing);

        core.receiver=new WaveReceiver(core,1);
        IntentFilter intentFilter=new IntentFilter("action_change_wave_wallpaper");
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        ContextCompat.registerReceiver(core.context,core.receiver,intentFilter,ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration cfg=new AndroidApplicationConfiguration();
        initialize(core,cfg);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if(core.receiver!=null){
            core.context.unregisterReceiver(core.receiver);
        }
    }
}
