package callbacks;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the wallpaper just set as the wave wallpaper's picture: a file in the app's files folder,
 * whose path goes to the live wallpapers' preferences, and tells the wave wallpaper to reload it.
 */
public class WaveWallpaperCallback implements WallpaperCallback {
    private final Context context;

    public WaveWallpaperCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCropped(byte[] data) {
        File file = new File(context.getFilesDir(), "wave_wallpaper.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            return;
        }
        context.getSharedPreferences("live_wallpaper_shared_preferences", 4).edit()
                .putString("wave_wallpaper_background_path", file.getPath()).commit();
        context.sendBroadcast(new Intent("action_change_wave_wallpaper").setPackage(context.getPackageName()));
    }
}
