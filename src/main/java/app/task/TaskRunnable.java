/*
 * Runs one of twelve small jobs chosen by the task type given at construction, such as the delayed
 * timeout that ActionReceiver posts through a Handler. The target is cast to whatever that job
 * needs. Jobs cover flushing a disk LRU cache, stepping a switch thumb animation, driving a
 * scheduler's cleanup loop, rebuilding an ad media view, scanning launcher themes and copying
 * their wallpapers, UI refreshes and timeouts, and error reports. The instance keeps no mutable
 * state of its own, so every effect lands on the target.
 */
package app.task;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.BaseAdapter;

import com.a13.ad.billing.PrimeActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.material.widget.Switch;
import com.umeng.analytics.MobclickAgent;

import cache.DiskLruCache;
import flags.FlagHolder;
import guide.GuideHolder;
import model.ThemeEntry;
import report.Reporter;
import report.ReporterHolder;
import report.Severity;
import scheduler.FrameScheduler;
import streams.ErrorBuffer;
import streams.ErrorState;

import util.UiUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import rounded.corners.roundcorner.protectprocess.OnePixelActivity;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; values outside 0 to 11 fall to the default report.
     */
    public final int taskType;
    /**
     * Receives the job's side effects; its runtime type must match the case that taskType selects,
     * or run throws ClassCastException.
     */
    public final Object target;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Holds the cache's monitor throughout, so the trim and journal rebuild cannot interleave with
     * other code synchronized on the same cache; the non-short-circuit test evaluates both flags,
     * and the body runs only when the cache is initialized and not closed.
     */
    private final void flushCache() {
        DiskLruCache diskLruCache = (DiskLruCache)this.target;
        synchronized (diskLruCache) {
            if (!(!diskLruCache.initialized | diskLruCache.closed)) {
                try {
                    diskLruCache.trimToSize();
                }
                catch (IOException e) {
                    // A failed trim is only recorded, and the journal check below still runs.
                    diskLruCache.mostRecentTrimFailed = true;
                }
                try {
                    if (diskLruCache.journalRebuildRequired()) {
                        diskLruCache.rebuildJournal();
                        // The counter resets only after rebuildJournal returns normally; on
                        // failure it keeps its value.
                        diskLruCache.redundantOpCount = 0;
                    }
                }
                catch (IOException e) {
                    diskLruCache.mostRecentRebuildFailed = true;
                    // Further journal writes are discarded
                    diskLruCache.journalWriter = new ErrorState(new ErrorBuffer());
                }
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Any type not matched below, including negative values, reports at default severity
            // through the holder's reporter; type 11 instead takes a Reporter directly.
            default: {
                ((ReporterHolder)this.target).reporter.report(Severity.DEFAULT);
                return;
            }
            case 11: {
                ((Reporter)this.target).report(Severity.DEFAULT);
                return;
            }
            case 10: {
                PrimeActivity primeActivity = (PrimeActivity)this.target;
                // The analytics event is sent only if the activity still reports waiting for the
                // payment UI at the moment this runs.
                if (primeActivity.isWaitingForPayUi()) {
                    MobclickAgent.onEvent(primeActivity, "click_pay_not_show_gpui_10s_timeout");
                }
                return;
            }
            case 9: {
                this.flushCache();
                return;
            }
            case 8: {
                GuideSetDefaultView guideView = ((GuideHolder)this.target).guideView;
                // A repeat count of zero stops the animation; each run starts the set at most once
                // and consumes one repeat, even when no set exists.
                if (guideView.animationRepeatCount != 0) {
                    AnimatorSet animatorSet = guideView.animatorSet;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    guideView.animationRepeatCount--;
                }
                return;
            }
            case 7: {
                WallpaperLocalView localView = (WallpaperLocalView)this.target;
                ArrayList themes = localView.themes;
                // The existing list is cleared in place rather than replaced, so the scan always
                // starts from an empty collection.
                if (themes != null) {
                    themes.clear();
                } else {
                    localView.themes = new ArrayList<>();
                }
                try {
                    // Themes are gathered from five launcher theme formats, three matched by
                    // action and two by MAIN plus a category; any failure ends the scan but keeps
                    // the themes already added.
                    PackageManager packageManager = localView.context.getPackageManager();
                    localView.addThemes(packageManager,
                            packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    localView.addThemes(packageManager,
                            packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    localView.addThemes(packageManager,
                            packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    localView.addThemes(packageManager, packageManager.queryIntentActivities(intent, 0));
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    localView.addThemes(packageManager, packageManager.queryIntentActivities(intent2, 0));
                }
                catch (Exception | OutOfMemoryError e) {
                    // Theme lookups are best effort
                }
                // Copy each theme's bundled wallpaper into its local file
                for (ThemeEntry entry : (ArrayList<ThemeEntry>)localView.themes) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedOutputStream outputStream = null;
                    try {
                        Resources resources = localView.context
                                .createPackageContext(entry.packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                        // A theme names its wallpaper through a string resource whose value is a
                        // drawable name; getIdentifier returns 0 when either is missing, and the
                        // theme is skipped, with finally still running.
                        int nameId = resources.getIdentifier("theme_wallpaper", "string", entry.packageName);
                        if (nameId <= 0) {
                            continue;
                        }
                        int drawableId = resources.getIdentifier(resources.getString(nameId), "drawable",
                                entry.packageName);
                        if (drawableId <= 0) {
                            continue;
                        }
                        inputStream = resources.openRawResource(drawableId);
                        // Opening the stream truncates any earlier copy at the entry's wallpaper
                        // path.
                        fileOutputStream = new FileOutputStream(new File(entry.wallpaperPath));
                        outputStream = new BufferedOutputStream(fileOutputStream);
                        // Both loops copy one byte per call; the first runs while at least 1024
                        // bytes report as available, and the second drains the rest until read
                        // returns -1.
                        while (inputStream.available() >= 1024) {
                            outputStream.write(inputStream.read());
                        }
                        int read;
                        while ((read = inputStream.read()) != -1) {
                            outputStream.write(read);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        UiUtil.closeInput(inputStream);
                        UiUtil.closeOutput(outputStream);
                        UiUtil.closeOutput(fileOutputStream);
                    }
                }
                return;
            }
            case 6: {
                WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity)this.target;
                // Acts as the 10 second timeout that ActionReceiver schedules: the dialog is
                // dismissed even if loading finished, and the toast appears only when the list
                // exists and is still empty.
                Dialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ArrayList wallpapers = activity.wallpapers;
                if (wallpapers != null && wallpapers.size() <= 0) {
                    UiUtil.makeToast(activity, 0, "Time out, please check later").show();
                }
                return;
            }
            case 5: {
                ThemeLatestView themeLatestView = (ThemeLatestView)this.target;
                // The loading view is hidden only once at least one theme exists.
                if (themeLatestView.loadingView != null && themeLatestView.themes.size() > 0) {
                    themeLatestView.loadingView.setVisibility(View.GONE);
                }
                BaseAdapter adapter = themeLatestView.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 4: {
                Switch switchView = (Switch)this.target;
                // Progress is elapsed time over duration, capped at 1; 150 ms into a 300 ms run
                // gives 0.5.
                float progress = Math.min(1.0F,
                        (float)(SystemClock.uptimeMillis() - switchView.animStartTime) / switchView.animDuration);
                float interpolation = switchView.interpolator.getInterpolation(progress);
                // When checked, the thumb moves from startPosition toward 1; when unchecked,
                // toward 0. With startPosition 0.2 and interpolation 0.5, these give 0.6 and 0.1.
                switchView.thumbPosition = switchView.checked
                        ? (1.0F - interpolation) * switchView.startPosition + interpolation
                        : (1.0F - interpolation) * switchView.startPosition;
                if (progress == 1.0F) {
                    switchView.stopAnimation();
                }
                if (switchView.running) {
                    if (switchView.getHandler() != null) {
                        Handler handler = switchView.getHandler();
                        // The next frame is queued about 16 ms ahead; a view with no Handler, as
                        // when detached from a window, stops the animation instead.
                        handler.postAtTime(switchView.updateRunnable, SystemClock.uptimeMillis() + 16L);
                    } else {
                        switchView.stopAnimation();
                    }
                }
                switchView.invalidate();
                return;
            }
            case 3: {
                MediaView mediaView = (MediaView)this.target;
                // Old child views and the previous ad component are dropped, then a new media API
                // is loaded, attached, and only after that initialized with the saved constructor
                // params.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext())
                        .createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            }
            case 2: {
                // Run due work and sleep until the next run; -1 means nothing is left
                FrameScheduler scheduler = (FrameScheduler)this.target;
                while (true) {
                    long waitNanos = scheduler.cleanup(System.nanoTime());
                    if (waitNanos == -1L) {
                        return;
                    }
                    // A zero wait loops straight back into cleanup. A positive wait is split for
                    // Object.wait, whose nanosecond part must lie in 0 to 999999, so 2,500,000 ns
                    // becomes 2 ms and 500,000 ns.
                    if (waitNanos > 0L) {
                        long waitMillis = waitNanos / 1000000L;
                        waitNanos -= 1000000L * waitMillis;
                        synchronized (scheduler) {
                            try {
                                // Waiting on the scheduler's monitor lets a notify on it wake this
                                // thread early; an interrupt is ignored, and the loop calls
                                // cleanup again.
                                scheduler.wait(waitMillis, (int)waitNanos);
                            }
                            catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            }
            case 1: {
                ((FlagHolder)this.target).triggered = true;
                return;
            }
            // Passing true sends the activity's whole task to the back even when this activity is
            // not the task root.
            case 0: {
                ((OnePixelActivity)this.target).moveTaskToBack(true);
                return;
            }
        }
    }
}
