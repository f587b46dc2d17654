package app.wallpaper;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import source.ImageStreamSource;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;

/**
 * Opens a fresh stream from the content resolver on every call; the caller closes it.
 */
public final class UriStreamSource extends ImageStreamSource {
    public final Uri uri;
    public final Context context;

    /**
     * @param context The {@link Context} to obtain the stream from.
     * @param uri     The {@link Uri} to create the stream from.
     */
    public UriStreamSource(final Context context, final Uri uri) {
        this.uri = uri;
        this.context = context;
    }

    @Override
    public final BufferedInputStream newStream() throws FileNotFoundException {
        final ContentResolver cr = this.context.getContentResolver();
        // openInputStream throws FileNotFoundException when the uri can't be opened.
        return new BufferedInputStream(cr.openInputStream(this.uri));
    }
}
