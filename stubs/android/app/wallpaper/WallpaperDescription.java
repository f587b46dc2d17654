// Stand-in for Android 16's android.app.wallpaper.WallpaperDescription, absent from android-all 15: Robolectric 4.18.1's ShadowWallpaperManager names it in its methods, so WallpaperManager can't load without it.
package android.app.wallpaper;

/** Names the type only; nothing on SDK 35 creates one. */
public final class WallpaperDescription {
}
