package app.wallpaper;

import android.content.res.Resources;

import source.ImageStreamSource;

import java.io.BufferedInputStream;

/**
 * Each call opens the raw resource anew, and the caller closes the stream.
 */
public final class ResourceStreamSource extends ImageStreamSource {
    public final Resources res;
    public final int resId;

    /**
     * @param res   The {@link android.content.res.Resources} to
     *              obtain stream from.
     * @param resId The resource id to create the stream from.
     */
    public ResourceStreamSource(final Resources res, final int resId) {
        this.res = res;
        this.resId = resId;
    }

    @Override
    public final BufferedInputStream newStream() {
        // A missing resId raises Resources.NotFoundException.
        return new BufferedInputStream(this.res.openRawResource(this.resId));
    }
}
