/*
 * Runs as one smoke test that prints rather than asserts, so it fails only on an exception or a
 * wait that never ends. GL calls are counted per method name in one map, cleared before each
 * service and again before the clock renderer, so each printed map covers one phase. The wave
 * service's core is kept from the first loop and read again after a wallpaper has been set from
 * the category screen. The sealed list and the wait helper come from InterceptorTest.seal and
 * ActionReceiverTest.await.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.clock.ClockSurfaceRenderer;
import app.task.ActionReceiverTest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.GL20;
import com.lib.request.interceptor.InterceptorTest;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;

import effect.LiveWallpaperCore;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as its host would: each live wallpaper service with an engine, a surface and a
 * GL context that counts calls, the GL clock for one frame, then each activity of the manifest, then a
 * category served from a local server, whose first wallpaper it sets. Prints what each did.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counts per GL method name, kept sorted by name so printed maps can be compared between
        // services.
        Map<String, Integer> gl = new TreeMap<>();
        // Filled by the first service in the loop and read at the end.
        LiveWallpaperCore wave = null;
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    gl.merge(method.getName(), 1, Integer::sum);
                    // Methods returning int answer 1, all others null.
                    return method.getReturnType() == int.class ? 1 : null;
                });
        String[] services = {
                "com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService",
                "com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices",
                "com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices",
                "com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices"};
        // Each name is loaded by reflection and must be a subclass of AndroidLiveWallpaperService,
        // or asSubclass throws.
        for (String name : services) {
            gl.clear();
            AndroidLiveWallpaperService service = (AndroidLiveWallpaperService) Robolectric
                    .buildService(Class.forName(name).asSubclass(AndroidLiveWallpaperService.class)).create().get();
            WallpaperService.Engine engine = service.onCreateEngine();
            engine.onCreate(null);
            engine.onSurfaceCreated(null);
            // A 1080 x 1920 portrait surface with pixel format 1.
            engine.onSurfaceChanged(null, 1, 1080, 1920);
            engine.onVisibilityChanged(true);
            // Gives the engine 50 ms of main-looper time so its posted work runs before the counts
            // print.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            System.out.println("service " + name + ": runs " + service.listener.getClass().getName()
                    + ", GL calls " + gl);
            // Each engine is hidden before the next service starts.
            engine.onVisibilityChanged(false);
            // Only the first assignment sticks: the wave service is first in the list, so wave
            // holds its listener cast to LiveWallpaperCore.
            wave = wave != null ? wave : (LiveWallpaperCore) service.listener;
        }
        gl.clear();
        // This proxy answers every call with that method's running count from merge.
        GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> gl.merge(method.getName(), 1, Integer::sum));
        // Called in renderer order: surface created, surface changed, then one frame.
        ClockSurfaceRenderer clock = new ClockSurfaceRenderer(app);
        clock.onSurfaceCreated(gl10, null);
        clock.onSurfaceChanged(gl10, 1080, 1920);
        clock.onDrawFrame(gl10);
        System.out.println("clock renderer: one frame, GL calls " + gl);
        // GET_ACTIVITIES fills the activities array from the manifest.
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // setup() takes each activity through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class))
                    .setup().get();
            StringBuilder shown = new StringBuilder();
            describe(activity.getWindow().getDecorView().findViewById(android.R.id.content), shown);
            // Activities that finish during setup are reported as finished rather than described.
            System.out.println("activity " + info.name + ": " + (activity.isFinishing() ? "finished"
                    : shown.length() == 0 ? "shows an empty screen" : "shows" + shown));
        }

        // A category of two wallpapers, served in the order the screen asks: the list sealed, then the pictures as PNG.
        MockWebServer server = new MockWebServer();
        // The URLs in the sealed list point back at this server, so the pictures are fetched from
        // it too.
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/plain").setBody(InterceptorTest.seal(
                "{\"wallpapers\":[\"" + server.url("/red.png") + "\",\"" + server.url("/blue.png") + "\"]}")));
        // Two 90 x 160 single-colour pictures; Color.parseColor accepts the names red and blue.
        for (String color : new String[]{"red", "blue"}) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.parseColor(color));
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            // MockWebServer's default dispatcher hands out queued responses in order whatever path
            // is asked, so this order must match the screen's fetches.
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        }
        WallpaperEachCategoryActivity category = Robolectric.buildActivity(WallpaperEachCategoryActivity.class,
                new Intent(app, WallpaperEachCategoryActivity.class).putExtra(
                        WallpaperEachCategoryActivity.EXTRA_CATEGORY_URL, server.url("/category").toString())).setup().get();
        // Waits until the background load has filled the list.
        ActionReceiverTest.await(() -> !category.wallpapers.isEmpty());
        // Next, the first child of the content view is taken as the ListView, and clicking
        // position 0 opens the setting dialog.
        System.out.println("category screen lists " + category.wallpapers);
        ((ListView) ((ViewGroup) category.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Item 2 of that dialog is chosen; the loop below then reports both the home and lock
        // bitmaps.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Waits for the dialog to close before reading the results.
        ActionReceiverTest.await(() -> !category.settingDialog.isShowing());
        for (int which : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            System.out.println("wallpaper " + which + " (1 home, 2 lock): "
                    + describe(shadowOf(WallpaperManager.getInstance(app)).getBitmap(which)));
        }
        // wave was captured from the first service before any wallpaper was set.
        System.out.println("wave wallpaper reloaded its picture: " + describe(wave.picture));
        server.shutdown();
    }

    private static String describe(Bitmap bitmap) {
        // Reports size and the centre pixel as ARGB hex; for a 90 x 160 bitmap that pixel is (45,
        // 80), and opaque red prints ffff0000.
        return bitmap.getWidth() + "x" + bitmap.getHeight() + ", colour "
                + Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /** Lists the views of a screen, with the text of those that show one. */
    private static void describe(View view, StringBuilder out) {
        // Groups add nothing themselves, so a tree with no leaf views leaves out empty, which
        // start() reports as an empty screen.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        } else if (view != null) {
            // Each entry starts with a space, which is why start() joins "shows" to it with none.
            out.append(' ').append(view.getClass().getSimpleName());
            if (view instanceof TextView) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
        }
    }
}
