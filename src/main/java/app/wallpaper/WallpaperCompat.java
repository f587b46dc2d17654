package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link WallpaperCompat} object is an interface for setting
 * wallpapers on Android devices. An application can call
 * {@link WallpaperCompat#getInstance(Context)} to obtain one wallpaper
 * instance and then use the {@link #setStream(InputStream, int)} to
 * set the wallpaper for the specified device screen.
 * <p>
 * The class is to make the {@link WallpaperManager} compatible with
 * all versions of Android.
 */
public class WallpaperCompat {
    /**
     * Guards the lazy creation of the shared instance.
     */
    public static final Object lock = new Object();
    public static WallpaperCompat instance;

    public final WallpaperManager manager;

    /**
     * Constructor.
     *
     * @param context The {@link Context} object.
     */
    public WallpaperCompat(final Context context) {
        this.manager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    /**
     * Obtain a {@link WallpaperCompat} instance for
     * the {@code context} application.
     * Call this method instead of create a new instance
     * each time.
     *
     * @param context The {@link Context} object.
     * @return A {@link WallpaperCompat} instance for
     * the {@code context} application.
     */
    public static WallpaperCompat getInstance(final Context context) {
        // Only the application context is kept, so no Activity is held. When WallpaperManager has
        // getWallpaperFile(int), the subclass that passes which on is chosen; otherwise this class
        // is used, and it ignores which.
        synchronized (lock) {
            if (instance == null) {
                try {
                    WallpaperManager.class.getMethod("getWallpaperFile", int.class);
                    instance = new LegacyWallpaperCompat(context.getApplicationContext());
                } catch (final NoSuchMethodException ignored) {
                    instance = new WallpaperCompat(context.getApplicationContext());
                }
            }
            return instance;
        }
    }

    /**
     * Clear wallpaper for specific screens.
     *
     * @param which The screen(s) which wallpaper should be
     *              cleared.
     * @throws java.io.IOException Thrown if clearing the
     *                             wallpaper fails.
     */
    public void clear(final int which) throws IOException {
        // which is ignored, and the wallpaper is cleared without naming a screen.
        this.manager.clear();
    }

    /**
     * Set wallpaper by the input stream for specific
     * screens.
     *
     * @param fileData The input stream.
     * @param which    The screen(s) which wallpaper should
     *                 be set.
     * @throws java.io.IOException Thrown if setting the
     *                             wallpaper fails.
     */
    public void setStream(final InputStream fileData, final int which) throws IOException {
        // which is ignored; only the screen-less overload is used.
        this.manager.setStream(fileData);
    }
}
