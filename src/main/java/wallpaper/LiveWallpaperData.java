package wallpaper;

/** The data of one Xperia live wallpaper: its background picture's path (empty for none) and its style type. */
public final class LiveWallpaperData {
    public final String path;
    public final String type;

    public LiveWallpaperData(String path, String type) {
        this.path = path;
        this.type = type;
    }
}
