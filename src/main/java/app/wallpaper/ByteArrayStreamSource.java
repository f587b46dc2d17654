package app.wallpaper;

import source.ImageStreamSource;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;

/**
 * An {@link ImageStreamSource} implementation that obtains
 * an {@link java.io.InputStream} from an byte array.
 */
public final class ByteArrayStreamSource extends ImageStreamSource {
    /**
     * The array is held by reference, not copied, so changes to it after construction show in
     * later streams.
     */
    public final byte[] data;

    /**
     * Constructor.
     *
     * @param data The byte buffer to create the stream from.
     */
    public ByteArrayStreamSource(final byte[] data) {
        this.data = data;
    }

    @Override
    public final BufferedInputStream newStream() {
        // Every call starts reading again from the first byte.
        return new BufferedInputStream(new ByteArrayInputStream(this.data));
    }
}
