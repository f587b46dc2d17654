/*
 * Tests of broadcast handling: an ActionReceiver built from a target and an int kind, the battery
 * widget, the wallpaper category screen's theme broadcasts with its download-and-set flow, and
 * package broadcasts that update a registry. A MockWebServer serves HTTP, with enqueued responses
 * handed out in order, one per request. send broadcasts and then idles the main looper so that
 * receivers have run before the asserts. await polls for work that finishes on other threads.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.content.Intent.*;
import static com.welrovan.theme.store.WallpaperEachCategoryActivity.*;

import android.app.*;
import android.content.*;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.widget.ListView;
import app.wallpaper.WallpaperCompat;
import com.android.billingclient.api.j_2;
import com.lib.request.interceptor.InterceptorTest;
import com.weather.widget.BatteryClockWeather4x2;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import monitor.*;
import okhttp3.mockwebserver.*;
import okio.Buffer;
import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ActionReceiverTest {
    /**
     * As a JUnit rule the server is started before each test and shut down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    private static void send(Context c, Intent i) {
        c.sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configurationChangeReadsTheClientOnly() {
        AppState state = new AppState();
        // With kind 0 the receiver works on the AppState it was given.
        state.actionReceiver = new ActionReceiver(state, 0);
        // An action the receiver does not handle passes without effect.
        state.actionReceiver.onReceive(app, new Intent("other"));
        assertThrows(NullPointerException.class,
                () -> state.actionReceiver.onReceive(app, new Intent(ACTION_CONFIGURATION_CHANGED)));
        state.billingClient = new j_2();
        app.registerReceiver(state.actionReceiver, new IntentFilter(ACTION_CONFIGURATION_CHANGED));
        // Delivered through a real registration once the client is set, the broadcast must not
        // throw, and that is this test's only check.
        send(app, new Intent(ACTION_CONFIGURATION_CHANGED));
    }

    @Test
    public void batteryWidgetShowsLevelWhileAttached() {
        Activity a = Robolectric.setupActivity(Activity.class);
        var w = new BatteryClockWeather4x2(a);
        // The widget is attached as the activity's content so that it receives battery broadcasts
        // while attached.
        a.setContentView(w);
        // Level 42 with status 2 reads as 42% and charging.
        send(a, new Intent(ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("status", 2));
        assertEquals("42% charging", w.getText().toString());
        // Status 3 with no level extra shows plain 100%.
        send(a, new Intent(ACTION_BATTERY_CHANGED).putExtra("status", 3));
        assertEquals("100%", w.getText().toString());
        // Once the widget is detached the level-5 broadcast no longer reaches it, so the old text
        // remains.
        a.setContentView(new View(a));
        send(a, new Intent(ACTION_BATTERY_CHANGED).putExtra("level", 5));
        assertEquals("100%", w.getText().toString());
    }

    /** The category screen for the server's /c. */
    private WallpaperEachCategoryActivity category() {
        return Robolectric.buildActivity(WallpaperEachCategoryActivity.class, new Intent(app, WallpaperEachCategoryActivity.class)
                .putExtra(EXTRA_CATEGORY_URL, server.url("/c").toString())).setup().get();
    }

    /**
     * The JSON {"wallpapers": [...]} goes through InterceptorTest.seal and is served as plain
     * text.
     */
    private static MockResponse sealedCategory(String... urls) throws Exception {
        return new MockResponse().setHeader("Content-Type", "text/plain")
                .setBody(InterceptorTest.seal(new JSONObject().put("wallpapers", new JSONArray(urls)).toString()));
    }

    /** Idles the main looper until done (HTTP calls and tasks run on their own threads). */
    public static void await(BooleanSupplier done) throws Exception {
        // There are at most 500 rounds of 10 ms, about five seconds, and the main looper is idled
        // each round so that posted results are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition never held, this check fails the test.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void themeBroadcastLoadsCategory() throws Exception {
        var a = category(); // its load waits: the server has no response yet
        int[] notified = {0};
        // Counts each data-set change notification of the adapter.
        a.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { notified[0]++; }
        });
        var cm = (ConnectivityManager)a.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the installed broadcast shows the offline toast and creates no
        // progress dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        send(a, new Intent(ACTION_THEME_INSTALLED));
        assertEquals("Network is not available, please check", ShadowToast.getTextOfLatestToast());
        assertNull(a.progressDialog);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the uninstalled broadcast starts a load and shows the progress dialog.
        send(a, new Intent(ACTION_THEME_UNINSTALLED));
        assertTrue(a.progressDialog.isShowing());
        // After 10 seconds with no response, the dialog is dismissed and the timeout toast shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(a.progressDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
        // The dialog is shown again so that the success path can be seen to dismiss it.
        a.progressDialog.show();
        // The enqueued response answers the screen's outstanding request.
        server.enqueue(sealedCategory("u1", "u2"));
        await(() -> a.categoryData != null);
        assertEquals(List.of("u1", "u2"), a.wallpapers);
        assertFalse(a.progressDialog.isShowing());
        // Three adapter notifications and two toasts, the offline one and the timeout one.
        assertEquals(3, notified[0]);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void tappedWallpaperIsSetOnBothScreensAndWaves() throws Exception {
        WallpaperCompat.instance = null; // it would outlive the previous test's application
        // The wave service is created first so that its core picture can be checked after the
        // wallpaper is set.
        var wave = Robolectric.buildService(WaveLiveWallpaperService.class).create().get();
        // Responses are consumed in order, so the listing comes first with one URL on this server,
        // and the 640x940 PNG follows.
        server.enqueue(sealedCategory(server.url("/w.png").toString()));
        var png = new ByteArrayOutputStream();
        Bitmap.createBitmap(640, 940, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        var a = category();
        await(() -> a.wallpapers.size() == 1);
        ((ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        await(() -> !a.settingDialog.isShowing());
        var wm = shadowOf(WallpaperManager.getInstance(app));
        Bitmap home = wm.getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The home wallpaper comes out at 320x470, half the downloaded size in each dimension.
        assertEquals(List.of(320, 470), List.of(home.getWidth(), home.getHeight()));
        assertNotNull(wm.getBitmap(WallpaperManager.FLAG_LOCK));
        // The wave wallpaper's picture is created from the background path stored in its
        // preferences.
        assertEquals(app.getSharedPreferences("live_wallpaper_shared_preferences", 0).getString("wave_wallpaper_background_path", ""),
                shadowOf(wave.core.picture).getCreatedFromPath());
    }

    @Test
    public void packageBroadcastsWalkTheRegistry() {
        // The static registry is cleared so that the test can see the broadcasts set it.
        PackageMonitor.registry = null;
        var registry = new PackageRegistry();
        // Kind 3 makes the receiver act on this registry.
        ActionReceiver r = new ActionReceiver(registry, 3);
        IntentFilter f = new IntentFilter(ACTION_PACKAGE_ADDED);
        f.addAction(ACTION_PACKAGE_REMOVED);
        f.addAction(ACTION_PACKAGE_CHANGED);
        f.addDataScheme("package");
        app.registerReceiver(r, f);
        app.registerReceiver(r, new IntentFilter(ACTION_EXTERNAL_APPLICATIONS_AVAILABLE));
        Uri pkg = Uri.parse("package:theme.one");
        send(app, new Intent(ACTION_PACKAGE_ADDED, pkg));
        send(app, new Intent(ACTION_EXTERNAL_APPLICATIONS_AVAILABLE));
        // The package-added and external-applications broadcasts together leave the static
        // registry set.
        assertNotNull(PackageMonitor.registry);
        registry.packages().add(new Object());
        // With one entry present, an empty package name and a replacing removal both go through
        // without an exception.
        send(app, new Intent(ACTION_PACKAGE_ADDED, Uri.parse("package:")));
        send(app, new Intent(ACTION_PACKAGE_REMOVED, pkg).putExtra(EXTRA_REPLACING, true));
        for (Intent i : new Intent[] {new Intent(ACTION_PACKAGE_CHANGED, pkg),
                new Intent(ACTION_PACKAGE_REMOVED, pkg), new Intent(ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)}) {
            // These three broadcasts each end in a NullPointerException thrown through send.
            assertThrows(NullPointerException.class, () -> send(app, i));
        }
    }
}
