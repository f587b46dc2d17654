package app.wallpaper;

/**
 * Hears the outcome of an {@link ImageWallpaperTask} on the UI thread.
 */
public interface WallpaperSetListener {
    /**
     * @param result True when the wallpaper was set, false when cropping, encoding or setting failed.
     */
    void onResult(Boolean result);
}
