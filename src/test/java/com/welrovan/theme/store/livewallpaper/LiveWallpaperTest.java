/*
 * Starts live wallpaper services under Robolectric and drives their engines through create,
 * surface and visibility callbacks, with Gdx.gl set to a proxy that records each GL method called.
 * The wave service is checked for spacing that depends on screen width, its single non-exported
 * broadcast receiver, reloading a background picture named in shared preferences, and
 * unregistering on destroy. The three Xperia services are checked for the type and path their
 * engine reads and for drawing from a file or from the placeholder resource.
 */
package com.welrovan.theme.store.livewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.GL20;
import com.welrovan.android13.R;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.*;
import java.io.*;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import wallpaper.LiveWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Names of GL methods called, in order; tests clear it before the phase whose calls they
     * check.
     */
    final List<String> gl = new ArrayList<>();

    @Before public void playGl() {
        // Every call is recorded; methods returning int answer 1 and all others null, since
        // ArrayList.add always returns true.
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (p, m, a) -> gl.add(m.getName()) && m.getReturnType() == int.class ? 1 : null);
    }

    /**
     * Gdx.gl is static, so clearing it keeps this test's proxy and list from reaching later tests.
     */
    @After public void noGl() {
        Gdx.gl = null;
    }

    /** Plays the host: an engine, its 40 x 80 surface, shown for one frame. */
    void show(WallpaperService s) {
        WallpaperService.Engine e = s.onCreateEngine();
        e.onCreate(null);
        e.onSurfaceCreated(null);
        // Pixel format 1 and a 40 x 80 surface.
        e.onSurfaceChanged(null, 1, 40, 80);
        e.onVisibilityChanged(true);
        // Runs what the engine posted to the main looper before the test inspects it.
        shadowOf(getMainLooper()).idle();
    }

    @Test public void waveService() throws Exception {
        // Spacing depends on screen width in dp: 1080 gives 1 and 1081 gives 2, so the switch lies
        // between them.
        RuntimeEnvironment.setQualifiers("w1080dp-mdpi");
        ServiceController<WaveLiveWallpaperService> c = Robolectric.buildService(WaveLiveWallpaperService.class).create();
        assertEquals(1, c.get().core.spacing);
        // The first service is destroyed before the second is built, so only the second one's
        // receiver stays registered.
        c.destroy();
        RuntimeEnvironment.setQualifiers("w1081dp-mdpi");
        c = Robolectric.buildService(WaveLiveWallpaperService.class).create();
        WaveLiveWallpaperService s = c.get();
        assertEquals(2, s.core.spacing);
        List<ShadowApplication.Wrapper> rs = shadowOf(app).getRegisteredReceivers();
        ShadowApplication.Wrapper r = rs.get(0);
        // Exactly one receiver, the core's own, registered as not exported.
        assertTrue(rs.size() == 1 && r.broadcastReceiver == s.core.receiver && r.flags == Context.RECEIVER_NOT_EXPORTED);
        assertTrue(r.intentFilter.hasAction("action_change_wave_wallpaper"));

        show(s);
        assertSame(s.core, s.listener);
        assertEquals(21, s.core.offsets.length);
        assertTrue(gl.contains("glLinkProgram"));
        // Before any preference is set, the picture is decoded from the placeholder drawable.
        assertEquals(R.drawable.livewallpaper_placeholder, shadowOf(s.core.picture).getCreatedFromResId());

        String path = new File(app.getFilesDir(), "w.png").getPath();
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(path));
        // commit writes synchronously, so the path is stored before the broadcast is sent.
        app.getSharedPreferences("live_wallpaper_shared_preferences", 0).edit().putString("wave_wallpaper_background_path", path).commit();
        // Clearing the log leaves only the calls caused by the reload.
        gl.clear();
        app.sendBroadcast(new Intent("action_change_wave_wallpaper"));
        // Advances the main looper by 16 ms so the broadcast and what it posts can run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(path, shadowOf(s.core.picture).getCreatedFromPath());
        assertTrue(gl.containsAll(Arrays.asList("glTexImage2D", "glDrawArrays")));

        c.destroy();
        // Destroying the service must unregister its receiver.
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test public void xperiaServices() throws Exception {
        // Expected data.type for each service, in list order.
        String[] types = {"5", "2", "3"};
        List<Class<? extends AndroidLiveWallpaperService>> services = Arrays.asList(
                XperiaZ01WallpaperServices.class, XperiaZ02WallpaperServices.class, XperiaZ03WallpaperServices.class);
        for (int i = 0; i < 3; i++) {
            // The third service gets an empty path and no file, so its background comes from the
            // placeholder.
            String path = i < 2 ? new File(app.getCacheDir(), i + ".png").getPath() : "";
            if (i < 2) Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(path));
            // Preference keys run from xpzria01 to xpzria03, one per service.
            app.getSharedPreferences("live_wallpaper_shared_preferences", 0).edit()
                    .putString("xpzria0" + (i + 1) + "_wallpaper_background_path", path).commit();
            gl.clear();
            AndroidLiveWallpaperService s = Robolectric.buildService(services.get(i)).create().get();
            show(s);
            LiveWallpaperEngine e = (LiveWallpaperEngine) s.listener;
            assertTrue(e.data.type.equals(types[i]) && e.data.path.equals(path));
            ShadowBitmap b = shadowOf(e.background);
            // Both sides become strings so one assertion covers either a file path or a resource
            // id.
            assertEquals(i < 2 ? path : "" + R.drawable.livewallpaper_placeholder, i < 2 ? b.getCreatedFromPath() : "" + b.getCreatedFromResId());
            assertTrue(gl.containsAll(Arrays.asList("glTexImage2D", "glDrawArrays")));
        }
    }
}
