/*
 * Tests for TaskRunnable, one runnable built from a target and an int kind, where each kind acts
 * on a different type of target. run builds one and runs it on the test thread, so its effects are
 * visible as soon as it returns. idle moves the main looper's clock forward so that posted and
 * delayed work fires. The same file also covers the switch thumb animation and the disk LRU
 * cache's trim and rebuild paths.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import cache.DiskLruCache;
import com.a13.ad.billing.PrimeActivity;
import com.facebook.ads.MediaView;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.material.widget.Switch;
import com.welrovan.theme.store.*;
import flags.FlagHolder;
import guide.GuideHolder;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import model.ThemeEntry;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import report.*;
import rounded.corners.roundcorner.protectprocess.OnePixelActivity;
import scheduler.FrameScheduler;
import streams.ErrorState;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void run(Object target, int kind) {
        new TaskRunnable(target, kind).run();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void kinds0To3And10To11() {
        var one = Robolectric.setupActivity(OnePixelActivity.class);
        // Kind 0 on this activity moves its task to the back.
        run(one, 0);
        assertTrue(shadowOf(one).isTaskMovedToBack());
        FlagHolder flag = new FlagHolder();
        run(flag, 1);
        assertTrue(flag.triggered);
        // With a direct executor, schedule returns only after its task has run, so the log is
        // filled when the check reads it. The nested task logged no less than 20 ms after t0.
        FrameScheduler s = new FrameScheduler(Runnable::run);
        List<Object> log = new ArrayList<>();
        long t0 = System.nanoTime();
        s.schedule(t0, () -> s.schedule(System.nanoTime() + 20_000_000L, () -> log.add(System.nanoTime() - t0)));
        assertTrue((Long)log.get(0) >= 20_000_000L);
        MediaView m = new MediaView(app);
        m.addView(new View(app));
        run(m, 3);
        Object api = m.mMediaViewApi;
        // Running kind 3 again replaces the API object, leaves both API fields on the same object
        // and keeps one child.
        run(m, 3);
        assertNotSame(api, m.mMediaViewApi);
        assertSame(m.mMediaViewApi, m.mAdComponentViewApi);
        assertEquals(1, m.getChildCount());
        var prime = Robolectric.buildActivity(PrimeActivity.class).setup();
        run(prime.get(), 10);
        // Kind 10 runs on the resumed and then the paused activity, but only one MobclickAgent log
        // is written.
        run(prime.pause().get(), 10);
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").size());
        run((Reporter)log::add, 11);
        run(new ReporterHolder(log::add), -1);
        // The long that the scheduler logged sits at index 0, and the two reporter paths, kind 11
        // and kind -1, each add Severity.DEFAULT after it.
        assertEquals(Arrays.asList(Severity.DEFAULT, Severity.DEFAULT), log.subList(1, 3));
    }

    @Test
    public void switchThumbFollowsItsAnimation() {
        Activity a = Robolectric.setupActivity(Activity.class);
        Switch sw = new Switch(a);
        a.setContentView(sw);
        // A linear interpolator makes the thumb position proportional to elapsed time, so 96 ms
        // gives 0.48, about 0.005 per ms.
        sw.interpolator = new LinearInterpolator();
        sw.setChecked(true);
        idle(96);
        assertEquals(0.48f, sw.thumbPosition, 0.01f);
        idle(200);
        assertFalse(sw.running);
        sw.setChecked(false);
        idle(48);
        // Unchecking from 1 for 48 ms moves the thumb back by 0.24, to 0.76.
        assertEquals(0.76f, sw.thumbPosition, 0.01f);
        // Detaching the switch stops the animation and puts the thumb back at 0.
        a.setContentView(new View(a));
        idle(16);
        assertFalse(sw.running);
        assertEquals(0f, sw.thumbPosition, 0f);
    }

    @Test
    public void viewsAndScreens() throws Exception {
        var latest = new ThemeLatestView(app);
        int[] notified = {0};
        latest.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { notified[0]++; }
        });
        // Kind 5 shows the loading view while the theme list is empty and hides it once there is
        // one theme, and both runs notify the adapter.
        run(latest, 5);
        assertEquals(View.VISIBLE, latest.loadingView.getVisibility());
        latest.themes.add(new ThemeEntry("t", "f"));
        run(latest, 5);
        assertEquals(View.GONE, latest.loadingView.getVisibility());
        assertEquals(2, notified[0]);

        var screen = Robolectric.setupActivity(WallpaperEachCategoryActivity.class);
        (screen.progressDialog = new ProgressDialog(screen)).show();
        screen.wallpapers.add("u1");
        // Kind 6 with one wallpaper present dismisses the progress dialog and shows no toast.
        run(screen, 6);
        assertFalse(screen.progressDialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());

        var ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = "theme.one";
        // One package answers the theme intent, so kind 7 finds theme.one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), ri);
        // Random(1) makes the 3000 bytes the same on every run.
        byte[] data = new byte[3000];
        new Random(1).nextBytes(data);
        // Every identifier lookup returns 1, every string is "wall" and every raw resource is the
        // byte array, so any wallpaper read from the theme is that data.
        Resources res = new Resources(app.getAssets(), null, null) {
            @Override public int getIdentifier(String n, String t, String p) { return 1; }
            @Override public String getString(int id) { return "wall"; }
            @Override public InputStream openRawResource(int id) { return new ByteArrayInputStream(data); }
        };
        var local = new WallpaperLocalView(app);
        local.themes = new ArrayList<>(List.of(new ThemeEntry("gone", "x")));
        // Package contexts made from this context return the stub resources above.
        local.context = new ContextWrapper(app) {
            @Override public Context createPackageContext(String p, int f) {
                return new ContextWrapper(app) { @Override public Resources getResources() { return res; } };
            }
        };
        // Kind 7 replaces the stale entry with theme.one and copies its raw wallpaper to the file
        // at wallpaperPath.
        run(local, 7);
        ThemeEntry theme = local.themes.get(0);
        assertEquals(1, local.themes.size());
        assertEquals("theme.one", theme.packageName);
        assertArrayEquals(data, Files.readAllBytes(new File(theme.wallpaperPath).toPath()));

        var guide = new GuideSetDefaultView(app);
        guide.animationRepeatCount = 1;
        GuideHolder holder = new GuideHolder(guide);
        run(holder, 8);
        // The first kind 8 run starts the animator set.
        assertTrue(guide.animatorSet.isStarted());
        guide.animatorSet.cancel();
        run(holder, 8);
        // After a cancel, a second run leaves the set stopped and the repeat count at 0.
        assertFalse(guide.animatorSet.isStarted());
        assertEquals(0, guide.animationRepeatCount);
    }

    @Test
    public void diskCacheCleanupTrimsAndRebuilds() throws Exception {
        File dir = new File(app.getCacheDir(), "http");
        // The cache holds at most 10 bytes and runs cleanup on the calling thread. Two 6-byte
        // entries make 12, so "a" is evicted and its file deleted.
        DiskLruCache c = new DiskLruCache(dir, 10, Runnable::run);
        c.put("a", new byte[6]);
        c.put("b", new byte[6]);
        assertFalse(new File(dir, "a").exists());
        // A high redundant-op count makes the next put rebuild the journal, after which only the
        // two live entries, 7 bytes in all, remain in it and the count is 0.
        c.redundantOpCount = 2000;
        c.put("c", new byte[1]);
        assertEquals(0, c.redundantOpCount);
        assertEquals("CLEAN b 6\nCLEAN c 1\n", new String(Files.readAllBytes(new File(dir, "journal").toPath())));
        // Directories now stand where the "b" file and the temporary journal would go, so the trim
        // after "d" and the rebuild both fail. The writer is left in the error state and the count
        // stays at 2000.
        new File(dir, "b").delete();
        new File(dir, "b/x").mkdirs();
        new File(dir, "journal.tmp/x").mkdirs();
        c.redundantOpCount = 2000;
        c.put("d", new byte[6]);
        assertTrue(c.mostRecentTrimFailed && c.mostRecentRebuildFailed && c.journalWriter instanceof ErrorState);
        assertEquals(2000, c.redundantOpCount);
    }
}
