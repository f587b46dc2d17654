/*
 * Tests for the GL clock renderer run against a GL10 proxy that records every call's method name
 * and arguments and hands out texture ids from 100 upward. The tests can therefore tell which
 * texture was bound before each draw. start creates the surface at 320x470 and then clears the
 * log, so only the calls made by a test's own action remain. of filters the log by method name,
 * and sizes sums up each sprite's texture width and scale so that two states can be compared as
 * strings.
 */
package app.clock;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.DisplayMetrics;
import com.welrovan.android13.R;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.stream.Collectors;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockRendererTest {
    /** The slot that drawHand's and drawTinted's switch bind for each sprite. */
    static final int[] SLOT = {0, 0, 1, 3, 4, 4, 2, 2, 7, 8, 6, 6, 11, 2, 9, 6, 7, 12, 10, 4, 23, 5, 8, 2, 13, 14,
            15, 0, 15, 4, 16, 16, 0, 1, 10, 3, 17, 15, 1, 18, 19, 20, 0, 21, 22};
    final Context app = RuntimeEnvironment.getApplication();
    final List<Object[]> calls = new ArrayList<>();
    /**
     * Every GL10 method returns void, so null serves for each call. glGenTextures fills 24 ids,
     * 100 to 123, one for each slot 0 to 23.
     */
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> {
        if (m.getName().equals("glGenTextures")) for (int i = 0; i < 24; i++) ((int[]) a[1])[i] = 100 + i;
        calls.add(new Object[]{m.getName(), a});
        return null;
    });

    /** The arguments of each call to name. */
    List<Object[]> of(String name) {
        return calls.stream().filter(c -> c[0].equals(name)).map(c -> (Object[]) c[1]).collect(Collectors.toList());
    }

    static String sizes(ClockRenderer c) {
        return Arrays.stream(c.sprites).map(x -> x.textureWidth + "/" + x.scale).collect(Collectors.joining(","));
    }

    /**
     * Creating and sizing the surface loads the textures, which is why the log is cleared before
     * it is returned.
     */
    ClockSurfaceRenderer start() {
        ClockSurfaceRenderer r = new ClockSurfaceRenderer(app);
        r.onSurfaceCreated(gl, null);
        r.onSurfaceChanged(gl, 320, 470);
        calls.clear();
        return r;
    }

    @Test public void everySpriteDrawnWithItsSlotTexture() {
        ClockSurfaceRenderer r = start();
        r.onDrawFrame(gl);
        List<Object> drawn = new ArrayList<>(), want = new ArrayList<>();
        Object bound = null;
        // Keeps the last texture bound, which is the second argument of glBindTexture after the
        // target, and records it for each glDrawArrays that follows.
        for (Object[] c : calls) {
            if (c[0].equals("glBindTexture")) bound = ((Object[]) c[1])[1];
            if (c[0].equals("glDrawArrays")) drawn.add(bound);
        }
        for (int i = 0; i < 45; i++) {
            // Sprite 27 is skipped because it draws nothing (drawPaths checks this too), and each
            // of the others draws twice with the same texture.
            if (i != 27) want.addAll(Arrays.asList(100 + SLOT[i], 100 + SLOT[i])); // shadow, then tinted
            // Slot 0 sprites must be 200 wide and the rest 12 + 2 * slot, so slot 3 gives 18.
            assertEquals(SLOT[i] == 0 ? 200 : 12 + 2 * SLOT[i], r.clock.sprites[i].textureWidth); // halved
        }
        assertEquals(want, drawn);
    }

    @Test public void updateAnglesFollowsStoredTime() {
        ClockRenderer c = start().clock;
        c.updateAngles(false);
        float[] a = c.angles;
        // The seconds include the milliseconds as a fraction, so 5 s and 500 ms gives s = 5.5.
        float s = c.seconds + c.milliseconds / 1000F;
        // At 3:00:00 the hour sprite gets -(3 * 30 + 0 + 0) = -90 degrees, and each minute adds
        // half a degree.
        assertEquals(-(c.hours * 30 + c.minutes / 2F + s / 120), a[1], 1e-3);
        assertEquals(-(c.minutes * 6 + s / 10), a[29], 1e-3);
        assertEquals(-(s * 6 + 12.5F), a[21], 1e-3);
        assertEquals(a[21] + 12.5F, a[41], 1e-3);
        // These sprites copy the hour angle (1) or the minute angle (29), while the ones below are
        // multiples of the seconds angles.
        assertTrue(a[2] == a[1] && a[28] == a[1] && a[43] == a[1] && a[44] == a[29]);
        assertTrue(a[7] == 9 * a[21] && a[8] == a[7] && a[36] == 6 * a[41] && a[40] == a[39]);
        c.smoothMotion = false;
        // NaN never equals itself, so seeding it makes before == after false for 39 and 40, while
        // every other angle must stay the same once smooth motion is off.
        a[39] = a[40] = Float.NaN;
        float[] before = a.clone();
        c.updateAngles(false);
        for (int i = 0; i < 45; i++) assertEquals(i != 39 && i != 40, before[i] == a[i]);
        assertEquals(a[39], a[40], 0);
    }

    @Test public void loadTextureHalvingAndScale() {
        ClockRenderer c = start().clock;
        // A fresh DisplayMetrics lets the test choose the screen size that loadTexture reads.
        c.metrics = new DisplayMetrics();
        c.metrics.widthPixels = 800;
        c.metrics.heightPixels = 1370; // halves
        c.loadTexture(gl, app, 0, R.drawable.clock_00, new int[]{5});
        Sprite x = c.sprites[5];
        // The portrait size 800x1370 gives a width of 200 at scale 4.
        assertTrue(x.textureWidth == 200 && x.scale == 4);
        // In landscape with lowRes set, the same sprite comes out 400 wide at scale 1.
        c.metrics.widthPixels = 1371;
        c.metrics.heightPixels = 800;
        c.lowRes = true;
        c.loadTexture(gl, app, 0, R.drawable.clock_00, new int[]{5});
        assertTrue(x.textureWidth == 400 && x.scale == 1); // 2, halved for lowRes
        String before = sizes(c);
        // Loading with an empty sprite list must leave every size and scale as it was.
        c.loadTexture(gl, app, 1, R.drawable.clock_01, new int[0]);
        assertEquals(before, sizes(c));
    }

    @Test public void drawPaths() {
        ClockRenderer c = start().clock;
        for (int i : new int[]{36, 37}) {
            c.drawHand(gl, false, i);
            c.drawHand(gl, true, i);
            // For sprites 36 and 37, a shadow draw and a plain draw together give six pushes and
            // six pops, so the matrix stack ends balanced.
            assertTrue(of("glPushMatrix").size() == 6 && of("glPopMatrix").size() == 6);
            calls.clear();
        }
        c.offsetX = 0.1F;
        c.offsetY = 0.2F;
        c.drawHand(gl, true, 8);
        c.drawHand(gl, false, 8);
        List<Object[]> t = of("glTranslatef");
        // The first translation comes from the shadow call and the third from the later plain
        // call, and each value is multiplied by 32, so 0.64 becomes 20.48.
        float[] back = {0.64F, -0.025F, -1.5F * 0.5625F}, front = {0.225F, -0.24F, -1.5F};
        for (int k = 0; k < 3; k++) {
            assertEquals(back[k] * 32, (float) t.get(0)[k], 1e-4); // 26 px wide: scale 32
            assertEquals(front[k] * 32, (float) t.get(2)[k], 1e-4);
        }
        for (int i : new int[]{27, 42}) {
            calls.clear();
            for (boolean b : new boolean[]{false, true}) {
                c.drawHand(gl, b, i);
                c.drawTinted(gl, b, i);
            }
            // Sprite 27 draws nothing on either path, while 42 draws once per call, four times
            // over the two pairs of calls.
            assertEquals(i == 27 ? 0 : 4, of("glDrawArrays").size());
        }
    }

    @Test public void flippedLayoutAndColour() {
        ClockRenderer c = start().clock;
        c.setFlipped(true);
        c.drawTinted(gl, false, 5);
        // Flipping moves base position 2 and sets angle 11 six degrees past angle 10.
        assertTrue(c.flipped && c.baseX[2] == -0.5375F && c.baseY[2] == 0.6375F && c.angles[11] == c.angles[10] + 6);
        c.setFlipped(false);
        c.setColor(5, 255, 128, 0);
        calls.clear();
        c.drawTinted(gl, false, 5);
        assertTrue(!c.flipped && c.baseX[2] == -0.675F && c.baseY[2] == 0.539F && c.angles[11] == c.angles[10]);
        // Colour parts are given as 0 to 255 and reach glColor4f divided by 255 with alpha 1, so
        // 128 becomes about 0.502.
        assertArrayEquals(new Object[]{1F, 128 / 255F, 0F, 1F}, of("glColor4f").get(0));
    }
}
