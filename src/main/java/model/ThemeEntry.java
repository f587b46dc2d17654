package model;

/** An installed theme: its package and the local file its bundled wallpaper is copied to. */
public final class ThemeEntry {
    public final String packageName;
    public final String wallpaperPath;

    public ThemeEntry(String packageName, String wallpaperPath) {
        this.packageName = packageName;
        this.wallpaperPath = wallpaperPath;
    }

    @Override
    public String toString() {
        return packageName;
    }
}
