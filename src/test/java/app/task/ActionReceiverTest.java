package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.content.Intent.*;
import static com.welrovan.theme.store.WallpaperEachCategoryActivity.*;

import android.app.*;
import android.content.*;
import android.database.DataSetObserver;
import android.net.*;
import android.os.Looper;
import android.view.View;
import com.android.billingclient.api.j_2;
import com.weather.widget.BatteryClockWeather4x2;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import java.time.Duration;
import monitor.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void send(Context c, Intent i) {
        c.sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configurationChangeReadsTheClientOnly() {
        AppState state = new AppState();
        state.actionReceiver = new ActionReceiver(state, 0);
        state.actionReceiver.onReceive(app, new Intent("other"));
        assertThrows(NullPointerException.class,
                () -> state.actionReceiver.onReceive(app, new Intent(ACTION_CONFIGURATION_CHANGED)));
        state.billingClient = new j_2();
        app.registerReceiver(state.actionReceiver, new IntentFilter(ACTION_CONFIGURATION_CHANGED));
        send(app, new Intent(ACTION_CONFIGURATION_CHANGED));
    }

    @Test
    public void batteryWidgetShowsLevelWhileAttached() {
        Activity a = Robolectric.setupActivity(Activity.class);
        var w = new BatteryClockWeather4x2(a);
        a.setContentView(w);
        send(a, new Intent(ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("status", 2));
        assertEquals("42% charging", w.getText().toString());
        send(a, new Intent(ACTION_BATTERY_CHANGED).putExtra("status", 3));
        assertEquals("100%", w.getText().toString());
        a.setContentView(new View(a));
        send(a, new Intent(ACTION_BATTERY_CHANGED).putExtra("level", 5));
        assertEquals("100%", w.getText().toString());
    }

    @Test
    public void themeBroadcastLoadsCategory() throws Exception {
        var a = Robolectric.setupActivity(WallpaperEachCategoryActivity.class);
        int[] notified = {0};
        a.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { notified[0]++; }
        });
        var cm = (ConnectivityManager)a.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        send(a, new Intent(ACTION_THEME_INSTALLED));
        assertEquals("Network is not available, please check", ShadowToast.getTextOfLatestToast());
        assertNull(a.progressDialog);
        shadowOf(cm).setActiveNetworkInfo(online);
        send(a, new Intent(ACTION_THEME_UNINSTALLED));
        assertTrue(a.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(a.progressDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
        a.progressDialog.show();
        a.categoryData = new JSONObject("{\"wallpapers\":[\"u1\",\"u2\"]}");
        send(a, new Intent(ACTION_THEME_INSTALLED));
        assertEquals(2, a.wallpapers.size());
        assertFalse(a.progressDialog.isShowing());
        assertEquals(3, notified[0]);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void packageBroadcastsWalkTheRegistry() {
        PackageMonitor.registry = null;
        var registry = new PackageRegistry();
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
        assertNotNull(PackageMonitor.registry);
        registry.packages().add(new Object());
        send(app, new Intent(ACTION_PACKAGE_ADDED, Uri.parse("package:")));
        send(app, new Intent(ACTION_PACKAGE_REMOVED, pkg).putExtra(EXTRA_REPLACING, true));
        for (Intent i : new Intent[] {new Intent(ACTION_PACKAGE_CHANGED, pkg),
                new Intent(ACTION_PACKAGE_REMOVED, pkg), new Intent(ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)}) {
            assertThrows(NullPointerException.class, () -> send(app, i));
        }
    }
}
