package com.welrovan.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ThemeEntry;

/**
 * The locally installed themes (launcher theme packages of several launcher formats) and their
 * bundled wallpapers, copied to files under the app's files folder.
 */
public class WallpaperLocalView extends FrameLayout {
    public ArrayList<ThemeEntry> themes;
    public Context context;

    public WallpaperLocalView(Context context) {
        this(context, null);
    }

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Adds one theme per resolved theme activity, once per package, each with the file its
     * wallpaper is copied to. The package manager is the one the activities were resolved with.
     */
    public void addThemes(PackageManager packageManager, List<ResolveInfo> resolved) {
        File folder = new File(context.getFilesDir(), "theme_wallpapers");
        folder.mkdirs();
        for (ResolveInfo info : resolved) {
            String packageName = info.activityInfo.packageName;
            boolean known = false;
            for (ThemeEntry entry : themes) {
                known |= entry.packageName.equals(packageName);
            }
            if (!known) {
                themes.add(new ThemeEntry(packageName, new File(folder, packageName + "_wallpaper").getPath()));
            }
        }
    }
}
