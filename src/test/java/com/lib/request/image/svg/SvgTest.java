/*
 * Checks the SVG pieces used with Glide: SvgDecoder recognises and parses an SVG stream and can
 * override the document width, SvgDrawableTranscoder turns the result into a PictureDrawable of
 * that size, and SvgSoftwareLayerSetter switches the target's view to a software layer on success
 * and back to none on failure. A malformed document must surface as an IOException.
 */
package com.lib.request.image.svg;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
import static org.junit.Assert.*;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SvgTest {
    private final SvgDecoder decoder = new SvgDecoder();
    private final Options options = new Options();

    private static InputStream svg(String text) {
        return new ByteArrayInputStream(text.getBytes());
    }

    /**
     * A 40 x 20 document with explicit width and height, so decoded sizes can be checked against
     * known numbers.
     */
    private static final String RECT = "<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'>"
            + "<rect width='40' height='20' fill='red'/></svg>";

    @Test
    public void decodesResizesTranscodesAndSetsLayer() throws IOException {
        InputStream in = svg(RECT);
        // The same stream is decoded next, so handles must leave it readable from the start.
        assertTrue(decoder.handles(in, options));
        assertEquals(40f, decoder.decode(in, SIZE_ORIGINAL, SIZE_ORIGINAL, options).get().getDocumentWidth(), 0f);
        // Width 80 with SIZE_ORIGINAL height sets the document width to 80 but keeps height 20, so
        // the aspect ratio is not preserved.
        var sized = decoder.decode(svg(RECT), 80, SIZE_ORIGINAL, options);
        assertEquals(80f, sized.get().getDocumentWidth(), 0f);
        assertEquals(20f, sized.get().getDocumentHeight(), 0f);

        var drawable = new SvgDrawableTranscoder().transcode(sized, options).get();
        assertEquals(80, drawable.getIntrinsicWidth());

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The raw cast is needed because DrawableImageViewTarget is a Target of Drawable while the
        // listener takes a Target of PictureDrawable.
        @SuppressWarnings("unchecked")
        Target<PictureDrawable> target = (Target) new DrawableImageViewTarget(view);
        SvgSoftwareLayerSetter listener = new SvgSoftwareLayerSetter();
        // Returning false lets Glide go on to set the drawable on the target; the listener's own
        // effect is only the layer type.
        assertFalse(listener.onResourceReady(drawable, "a.svg", target, DataSource.LOCAL, true));
        assertEquals(View.LAYER_TYPE_SOFTWARE, view.getLayerType());
        // A null exception is accepted on failure, and the layer returns to none.
        assertFalse(listener.onLoadFailed(null, "a.svg", target, true));
        assertEquals(View.LAYER_TYPE_NONE, view.getLayerType());
    }

    @Test
    public void malformedSvgIsAnIOException() {
        assertThrows(IOException.class, () -> decoder.decode(svg("<svg><rect></svg>"), 10, 10, options));
    }
}
