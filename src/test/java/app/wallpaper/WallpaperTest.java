/*
 * Exercises the wallpaper path under Robolectric with native graphics. A generated four-colour PNG
 * goes through ImageWallpaperTask, which crops, scales and re-encodes it, hands the bytes to a
 * callback, sets the shadowed WallpaperManager and reports success or failure to a listener. The
 * run helpers block until the task finishes and drain the main looper, so each test reads the
 * captured bytes and result from fields afterwards. Other tests check that WallpaperCompat is a
 * shared per-application object that forwards screen flags and clears to the platform service, and
 * that each stream source can open repeated, independent streams.
 */
package app.wallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import com.welrovan.android13.R;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;
import source.ImageStreamSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the manager for the current test's application, read to see which screens received
     * a bitmap.
     */
    private ShadowWallpaperManager wm;
    /**
     * Encoded bytes the task passed to its callback; stays null when the task never reaches
     * encoding, as in the unreadable-source test.
     */
    private byte[] got;
    /**
     * Result the task reported, boxed so that null can mean the listener was never called; JUnit
     * builds a new instance per test, so both captures start null each time.
     */
    private Boolean heard;

    @Before
    public void setUp() {
        WallpaperCompat.instance = null; // it would outlive the previous test's application
        wm = shadowOf(WallpaperManager.getInstance(app));
    }

    /** 120x80: top half red | green, bottom half blue | yellow. */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            // Quadrant i sits at column i % 2 and row i / 2, each 60 x 40; for example i = 3
            // (yellow) spans x 60..120 and y 40..80.
            new Canvas(bitmap).drawRect(i % 2 * 60, i / 2 * 40, i % 2 * 60 + 60, i / 2 * 40 + 40, paint);
        }
        // PNG is lossless, so the quadrant colours reach the task exactly as drawn.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private void run(ImageStreamSource source, int which) throws Exception {
        // A sample size of 2 serves the tests that do not vary subsampling.
        run(source, which, 2);
    }

    private void run(ImageStreamSource source, int which, int sampleSize) throws Exception {
        // The crop x 30..90, y 0..40 straddles the red and green top quadrants, and 40 x 20 is the
        // output size the first test expects; which is the WallpaperManager flag value passed to
        // execute.
        var task = new ImageWallpaperTask(source, app, new RectF(30, 0, 90, 40), sampleSize, 40, 20,
                result -> heard = result);
        task.callback = data -> got = data;
        // get() blocks until the background work has finished.
        task.execute(which).get();
        // Drains the main looper so callbacks queued there have run before the caller reads heard
        // and got.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cropsEncodesAndSetsOneOrBothScreens() throws Exception {
        // Sample sizes 1 to 4 must all give the same 40 x 20 crop, so subsampling may lower detail
        // but must not shift the crop.
        for (int sampleSize = 1; sampleSize <= 4; sampleSize++) {
            run(new ByteArrayStreamSource(png()), 1, sampleSize);
            assertEquals(Boolean.TRUE, heard);
            assertEquals((byte) 0xD8, got[1]); // JPEG
            Bitmap jpeg = BitmapFactory.decodeByteArray(got, 0, got.length);
            assertEquals(40, jpeg.getWidth());
            assertEquals(20, jpeg.getHeight());
            // The 60 x 40 crop shrinks 1.5 times across and 2 times down: output x 3 maps to
            // source x 30 + 4.5 = 34.5 (red), x 36 to 84 (green), and y 17 to 34, still in the top
            // half; the 200 and 60 thresholds allow for JPEG and scaling blur.
            int left = jpeg.getPixel(3, 17), right = jpeg.getPixel(36, 17); // red | green
            assertTrue("sample " + sampleSize, Color.red(left) > 200 && Color.green(left) < 60
                    && Color.green(right) > 200 && Color.red(right) < 60);
        }
        // Flag 1 alone reaches only the home screen, so the lock screen stays empty.
        assertNotNull(wm.getBitmap(FLAG_SYSTEM));
        assertNull(wm.getBitmap(FLAG_LOCK));

        // Flag 3 combines FLAG_SYSTEM and FLAG_LOCK, so this run also fills the lock screen.
        run(new ByteArrayStreamSource(png()), 3);
        assertNotNull(wm.getBitmap(FLAG_LOCK));
    }

    @Test
    public void unreadableUriFailsWithToast() throws Exception {
        // The file is never created, so opening the stream fails before any decode.
        run(new UriStreamSource(app, Uri.fromFile(new File(app.getCacheDir(), "none.png"))), 1);
        assertEquals(Boolean.FALSE, heard);
        assertNull(got);
        // Failure is reported both as false to the listener and as a toast with the failure
        // string, with no bytes handed to the callback.
        assertEquals(app.getString(R.string.wallpaper_set_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compatIsSharedPassesScreenOnAndClears() throws Exception {
        // Robolectric's wallpaper service drops clears: record what reaches it.
        Object globals = ReflectionHelpers.getStaticField(WallpaperManager.class, "sGlobals");
        // The manager's service reference lives in the static sGlobals holder, so replacing its
        // mService field routes the manager's calls through the proxy below.
        Object service = ReflectionHelpers.getField(globals, "mService");
        List<Object> cleared = new ArrayList<>();
        ReflectionHelpers.setField(globals, "mService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IWallpaperManager.class}, (proxy, method, args) -> {
                    // Argument 1 of clearWallpaper is recorded as the cleared flag; every call,
                    // clear or not, is then forwarded to the original service.
                    if (method.getName().equals("clearWallpaper")) cleared.add(args[1]);
                    return method.invoke(service, args);
                }));
        // Two lookups with the same application must return one object.
        var compat = WallpaperCompat.getInstance(app);
        assertSame(compat, WallpaperCompat.getInstance(app));
        // The factory is expected to choose LegacyWallpaperCompat here.
        assertTrue(compat instanceof LegacyWallpaperCompat);
        compat.setStream(new ByteArrayInputStream(png()), FLAG_LOCK);
        // Writing with FLAG_LOCK alone must leave the home screen unset.
        assertNull(wm.getBitmap(FLAG_SYSTEM));
        assertNotNull(wm.getBitmap(FLAG_LOCK));
        compat.clear(FLAG_LOCK);
        assertEquals(List.of(FLAG_LOCK), cleared);
    }

    @Test
    public void sourcesOpenAFreshStreamEachCall() throws Exception {
        // The file exists, so UriStreamSource can open it through a file Uri.
        File file = new File(app.getCacheDir(), "w.png");
        Files.write(file.toPath(), png());
        // The resource source reads a framework drawable, so the check does not depend on the
        // app's own resources.
        for (ImageStreamSource source : new ImageStreamSource[]{new UriStreamSource(app, Uri.fromFile(file)),
                new ResourceStreamSource(app.getResources(), android.R.drawable.btn_star_big_on)}) {
            // Both streams are open at once; equal, non-empty contents show each newStream call
            // returns its own stream starting at the beginning rather than one shared stream.
            try (InputStream a = source.newStream(); InputStream b = source.newStream()) {
                byte[] first = a.readAllBytes();
                assertTrue(first.length > 0);
                assertArrayEquals(first, b.readAllBytes());
            }
        }
    }
}
