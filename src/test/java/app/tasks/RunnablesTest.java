/*
 * Tests for three runnable types, each built from an int kind and one or two arguments, plus
 * ViewUpdateRunnable built directly in place. d, x and e build a DeferredRunnable,
 * DispatchRunnable or EventRunnable and run it on the test thread. seen collects callback results
 * in order, and the two component names stand for apps in the drawer and favorites tests. drain is
 * called after work handed to TaskExecutor and before its results are read.
 */
package app.tasks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.*;
import android.content.pm.*;
import android.database.DatabaseUtils;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.window.area.WindowAreaPresentationSessionCallback;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend.WindowLayoutChangeCallbackWrapper;
import com.a13.ad.billing.PrimeActivity;
import com.a13.launcher.LauncherModel;
import com.a13.launcher.allapps.AllAppsContainerView;
import com.a13.launcher.flip.FlipWidgetConfigBottomSheet;
import com.android.billingclient.api.w;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.search.SearchView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.ironsource.*;
import com.ironsource.mediationsdk.*;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.LevelPlayNativeAdListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;
import com.welrovan.sidebar.SidebarController;
import download.DownloadHost;
import executor.TaskExecutor;
import favorite.AppsListHolder;
import image.BitmapHolder;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.util.ReflectionHelpers;
import progress.*;
import results.ResultsView;
import util.DateChangeListener;

@RunWith(RobolectricTestRunner.class)
public class RunnablesTest {
    Context c = RuntimeEnvironment.getApplication();
    List<Object> seen = new ArrayList<>();
    ComponentName a = new ComponentName("p.a", "p.a.M"), b = new ComponentName("p.b", "p.b.M");

    static void d(Object o, int k) { new DeferredRunnable(o, k).run(); }
    static void x(int k, Object o, Object a) { new DispatchRunnable(k, o, a).run(); }
    static void e(int k, Object o, Object a) { new EventRunnable(k, o, a).run(); }

    /**
     * Blocks until TaskExecutor has run the counting task, and waits forever if it never does.
     */
    static void drain() throws Exception {
        CountDownLatch l = new CountDownLatch(1);
        TaskExecutor.execute(l::countDown, null);
        l.await();
    }

    @Test
    public void nativeAd() {
        var l = new LevelPlayNativeAdListener() {
            public void onAdLoadFailed(LevelPlayNativeAd ad, IronSourceError e) { seen.add(e.getErrorCode()); }
            public void onAdImpression(LevelPlayNativeAd ad, AdInfo i) { seen.add("imp"); }
            public void onAdClicked(LevelPlayNativeAd ad, AdInfo i) { seen.add("click"); }
        };
        var ad = new LevelPlayNativeAd("h", l);
        var i = new AdInfo("n");
        // With no native ad manager, each runnable below delivers its callback straight to the
        // listener, with the deferred load reporting error code 508.
        p.o().nativeAdManager = null;
        d(ad, 0);
        x(0, ad, i);
        e(0, ad, i);
        // ViewUpdateRunnable kind 0 hands the error to the load-failed callback, so its code 1
        // comes last.
        new ViewUpdateRunnable(0, ad, new IronSourceError(1, "")).run();
        assertEquals(List.of(508, "imp", "click", 1), seen);
        var m = p.o().nativeAdManager = new NativeAdManager();
        p.o().placements.put("h", new Placement(3, "h"));
        ad = new LevelPlayNativeAd("h", l);
        // With a manager and placement 3 for "h", two deferred loads register the ad once, the
        // second load records placement 3, and no listener callback is added.
        d(ad, 0);
        d(ad, 0);
        assertEquals(List.of(ad), m.ads);
        assertEquals(3, m.loads.get(1).id);
        assertEquals(4, seen.size());
    }

    @Test
    public void deferredAndSidebar() {
        var act = Robolectric.setupActivity(Activity.class);
        var tb = new Toolbar(act);
        tb.addMenuProvider((m, inf) -> { seen.add(m); m.add("m" + seen.size()); });
        d(tb, 1);
        // The provider adds "m" plus the size of seen, so the first item being "m2" shows that
        // kind 1 rebuilt the menu and ran the provider a second time.
        assertEquals("m2", tb.getMenu().getItem(0).getTitle());
        var pb = new ContentLoadingProgressBar(act);
        pb.setVisibility(View.GONE);
        d(pb, 2);
        // Kind 2 makes the hidden progress bar visible.
        assertEquals(View.VISIBLE, pb.getVisibility());
        d((WindowAreaPresentationSessionCallback) seen::add, 3);
        // Kind 3 passes the callback an IllegalStateException, which lands after the two menus
        // recorded earlier.
        assertTrue(seen.get(2) instanceof IllegalStateException);
        var h = new SurfaceControlViewHost(act, act.getWindowManager().getDefaultDisplay(), (android.os.IBinder) null);
        h.setView(new View(act), 1, 1);
        d(h, 4);
        // Kind 4 releases the host's view.
        assertNull(h.getView());
        var sv = new SearchView(act);
        act.setContentView(sv);
        d(sv, 5);
        // Kind 5 moves focus to the search view's edit text.
        assertTrue(sv.findFocus() instanceof EditText);
        var tp = new MaterialTimePicker.Builder().build();
        d(tp, 6);
        assertEquals(1, tp.getInputMode());
        var dv = new TextView(act);
        d(new DateChangeListener(dv), 9);
        // Kind 9 writes a date containing the current year into the text view.
        assertTrue(dv.getText().toString().contains("" + java.time.Year.now()));
        var k = new kc(new WebView(act));
        d(k.new b(), 10);
        assertTrue(k.d);
        e(7, k, "f()");
        // Event kind 7 loads the script text as a javascript: URL in the web view that was passed
        // in.
        assertEquals("javascript:f()", shadowOf(k.c).getLastLoadedUrl());
        var ts = Robolectric.setupActivity(TestSuiteActivity.class);
        var xb = new xb(ts);
        e(8, xb, ts);
        assertSame(xb.d, ((ViewGroup) ts.container.getChildAt(0)).getChildAt(0));
        var ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.nonLocalizedLabel = "Mail";
        // A launcher entry labelled Mail lets kind 7 fill the sidebar container with a text view
        // carrying that label.
        shadowOf(c.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        var sc = new SidebarController(c);
        d(sc, 7);
        assertEquals("Mail", ((TextView) ((ViewGroup) sc.container).getChildAt(0)).getText());
    }

    @Test
    public void downloadProgress() throws Exception {
        var act = Robolectric.setupActivity(Activity.class);
        var t = new TextView(act);
        // Progress hosts are keyed by URL, and reading the "u" body reports to this text view.
        DownloadCache.progressHosts.put("u", new DownloadHost(act, t));
        var body = new ProgressResponseBody("u", ResponseBody.create(null, new byte[2048]));
        var s = new ProgressSource(body, body.body.source());
        // Progress from a background thread is posted to the main thread, so the text stays empty
        // until the looper idles and then reads 512 / 2048 = 25%.
        var bg = new Thread(() -> { try { s.read(new Buffer(), 512); } catch (Exception ex) { } });
        bg.start();
        bg.join();
        assertEquals("", t.getText().toString());
        shadowOf(getMainLooper()).idle();
        assertEquals("25%", t.getText().toString());
        // Read on the main thread, the rest updates the text without idling, and the finished
        // download's host is removed.
        s.read(new Buffer(), 4096);
        assertEquals("100%", t.getText().toString());
        assertTrue(DownloadCache.progressHosts.isEmpty());
        var unknown = new TextView(act);
        DownloadCache.progressHosts.put("v", new DownloadHost(act, unknown));
        // A length of -1 means the total is unknown, so no percentage is ever shown.
        var chunked = new ProgressResponseBody("v", ResponseBody.create(null, -1, new Buffer().write(new byte[2048])));
        new ProgressSource(chunked, chunked.body.source()).read(new Buffer(), 4096);
        assertEquals("", unknown.getText().toString());
    }

    @Test
    public void dispatch() throws Exception {
        x(1, new ResourcesCompat.FontCallback() {
            public void onFontRetrieved(Typeface f) { seen.add(f); }
        }, Typeface.MONOSPACE);
        assertEquals(List.of(Typeface.MONOSPACE), seen);
        var js = Robolectric.setupService(JobInfoSchedulerService.class);
        // The job is marked finished only after the main looper has idled.
        js.onStartJob(ReflectionHelpers.callConstructor(JobParameters.class));
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(js).getIsJobFinished());
        var pa = Robolectric.setupActivity(PrimeActivity.class);
        // Kind 4 puts the price from the JSON into the yearly plan text.
        x(4, pa, new w("{\"price\":\"$9\"}"));
        assertEquals("Yearly plan: $9/year", pa.yearlyPlanText.getText().toString());
        var iv = new ImageView(c);
        var v = new View(c);
        var dr = new ColorDrawable(Color.RED);
        // Kind 7 sets an ImageView's image and any other view's background.
        x(7, iv, dr);
        x(7, v, dr);
        assertSame(dr, iv.getDrawable());
        assertSame(dr, v.getBackground());
    }

    @Test
    public void drawer() throws Exception {
        var h = new AppsListHolder(c);
        // Records one use of component a, and drain waits for it to be stored before the views are
        // built.
        e(6, h, a);
        drain();
        // The static flag decides whether a view gets a paged view, so v is built horizontal and
        // vertical without one. It is reset at the end so that later tests start vertical.
        AllAppsContainerView.mIsHorizontalDrawer = true;
        var v = new AllAppsContainerView(c, h);
        AllAppsContainerView.mIsHorizontalDrawer = false;
        var vertical = new AllAppsContainerView(c, h);
        var n = new ArrayList<>(List.of(b));
        x(2, v, n);
        assertEquals(n, v.mApps.newInstallApps);
        // With the flag off, kind 2 only updates the new-install list and leaves the suggestions
        // empty.
        assertTrue(v.mAppsCustomizePagedView.suggestApps.isEmpty());
        AllAppsContainerView.mIsHorizontalDrawer = true;
        x(2, v, n);
        x(2, vertical, n); // no paged view: no suggestions to update
        // With the flag on, the suggestions become a, the only recorded favorite.
        assertEquals(List.of(a), v.mAppsCustomizePagedView.suggestApps);
        AllAppsContainerView.mIsHorizontalDrawer = false;
    }

    @Test
    public void favorites() throws Exception {
        AllAppsContainerView.mIsHorizontalDrawer = false;
        var h = new AppsListHolder(c);
        var v = new AllAppsContainerView(c, h);
        for (var cn : List.of(a, b, b)) e(6, h, cn);
        drain();
        // Component a is used once and b twice, so predictions are ordered by count, b first.
        assertEquals(List.of(b, a), v.mApps.predictedApps);
        var db = h.dbHelper.getReadableDatabase();
        assertEquals(2, DatabaseUtils.longForQuery(db, "SELECT count FROM favorite WHERE package=?",
                new String[] {"p.b"}));
        assertEquals(2, h.find(b).count);
        // Kind 6 with removed packages drops p.b's entry and row, while the unknown p.x changes
        // nothing.
        x(6, h, new ArrayList<>(List.of("p.b", "p.x")));
        assertNull(h.find(b));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "favorite"));
        assertEquals(List.of(a), v.mApps.predictedApps);
    }

    @Implements(ShortcutManager.class)
    public static class Shortcuts extends ShadowShortcutManager {
        /**
         * A static list, so the calls of every shadow instance land in one place.
         */
        static List<Object> calls = new ArrayList<>();

        @Implementation
        protected void enableShortcuts(List<String> ids) { calls.add(ids); }

        @Implementation
        protected void disableShortcuts(List<String> ids, CharSequence m) { calls.add(ids + " " + m); }
    }

    @Test
    @Config(shadows = Shortcuts.class)
    public void artworkShortcut() {
        var art = new Artwork();
        art.infoIntent = new Intent("info");
        // Kind 5 with an info intent publishes a dynamic shortcut labelled Artwork info.
        Runnable r = new DispatchRunnable(5, new ArtworkInfoShortcutController(c), art);
        r.run();
        var s = c.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0);
        assertEquals("Artwork info", s.getShortLabel());
        s.addFlags(ShortcutInfo.FLAG_DISABLED);
        // With the published shortcut marked disabled, a rerun enables it again.
        r.run();
        art.infoIntent = null;
        // Without an info intent, the shortcut is disabled with a message, and both calls appear
        // in the recorded string.
        r.run();
        assertEquals("[[artwork_info], [artwork_info] No info for this artwork]", Shortcuts.calls.toString());
    }

    @Test
    public void eventsAndViewUpdates() {
        boolean[] ran = {false};
        // Event kind 1 runs the runnable through the dispatch queue.
        e(1, new DispatchQueue(), (Runnable) () -> ran[0] = true);
        assertTrue(ran[0]);
        e(2, new ProfileInstallerInitializer(), c);
        // Kind 2 writes the profile installer's marker file.
        assertTrue(c.getFileStreamPath(ProfileInstallerInitializer.MARKER).exists());
        var info = new WindowLayoutInfo(List.of());
        e(3, new WindowLayoutChangeCallbackWrapper(seen::add), info);
        assertEquals(List.of(info), seen);
        var fs = new FlipWidgetConfigBottomSheet(c);
        e(4, fs, new LauncherModel(List.of(a)));
        // Kind 4 adds one child for the model's single app.
        assertEquals(1, fs.getChildCount());
        var rv = new ResultsView(c);
        rv.host.items.add("old");
        // ViewUpdateRunnable kind 1 hides the loading view and shows the new items in place of the
        // old one.
        new ViewUpdateRunnable(1, rv, new ArrayList<>(List.of("x", "y"))).run();
        assertEquals(View.GONE, rv.host.loadingView.getVisibility());
        var list = rv.host.recyclerView;
        assertEquals("y", ((TextView) list.getChildAt(1)).getText());
        // Event kind 5 with [1] adds spacing, so after layout the second item starts 16 px below
        // the end of the first.
        e(5, list, new ArrayList<>(List.of(1)));
        list.measure(0, 0);
        list.layout(0, 0, 100, 500);
        assertEquals(list.getChildAt(0).getBottom() + 16, list.getChildAt(1).getTop());
        var bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        var iv = new ImageView(c);
        // Kind 2 shows the holder's bitmap in the image view.
        new ViewUpdateRunnable(2, iv, new BitmapHolder(bm)).run();
        assertSame(bm, ((BitmapDrawable) iv.getDrawable()).getBitmap());
    }
}
