package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Passes the target screen through WallpaperManager overloads found by reflection, and falls back
 * to the base class when the call can't be made.
 */
public final class LegacyWallpaperCompat extends WallpaperCompat {
    public LegacyWallpaperCompat(final Context context) {
        super(context);
    }

    /**
     * Sets the wallpaper for the given screen through the
     * setStream overload that takes a target screen, falling
     * back to the default method when it can't be invoked.
     */
    @Override
    public void setStream(final InputStream fileData, final int which)
            throws IOException {
        try {
            final Method setWallpaper = WallpaperManager.class.getMethod("setStream",
                    InputStream.class, Rect.class, boolean.class, int.class);
            // Null gives no crop hint and true allows backup. An exception thrown inside setStream
            // arrives wrapped and is passed on, since the stream may already be partly read.
            setWallpaper.invoke(this.manager, fileData, null, true, which);
        } catch (final NoSuchMethodException | IllegalAccessException ignored) {
            // Fall back the default method.
            super.setStream(fileData, which);
        } catch (final InvocationTargetException e) {
            final Throwable cause = e.getCause();
            throw cause instanceof IOException ? (IOException) cause : new IOException(cause);
        }

    }

    /**
     * Clears the wallpaper of the given screen through clear(int),
     * falling back to the super method when it can't be invoked.
     */
    @Override
    public void clear(final int which) throws IOException {
        try {
            final Method setWallpaper = WallpaperManager.class.getMethod("clear",
                    int.class);
            // An exception thrown by clear(int) itself also leads to the screen-less clear.
            setWallpaper.invoke(this.manager, which);
        } catch (final NoSuchMethodException | IllegalAccessException
                | InvocationTargetException ignored) {
            // Fall back to the super method.
            super.clear(which);
        }

    }
}
