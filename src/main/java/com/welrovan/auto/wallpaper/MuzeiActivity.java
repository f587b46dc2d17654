package com.welrovan.auto.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welrovan.auto.wallpaper.event.WallpaperPrefChangeEvent;
import com.welrovan.auto.wallpaper.settings.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The artwork wallpaper's screen: the intro while its live wallpaper is not set, then the tutorial
 * until it is seen, then the artwork details.
 */
public class MuzeiActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (info == null || !MuzeiWallpaperService.class.getName().equals(info.getServiceName())) {
            show(new IntroFragment());
        } else if (!Prefs.getPrefs(this).getBoolean("seen_tutorial", false)) {
            show(new TutorialFragment());
        } else {
            show(new ArtDetailFragment());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The tutorial was seen: the artwork details come next. */
    @Subscribe
    public void onEvent(WallpaperPrefChangeEvent event) {
        if ("seen_tutorial".equals(event.key) && event.value) {
            show(new ArtDetailFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
