package callbacks;

/**
 * Receives the encoded wallpaper once it has been set.
 */
public interface WallpaperCallback {
    /**
     * @param data The cropped image as JPEG bytes, the same bytes the wallpaper was set from.
     */
    void onCropped(byte[] data);
}
