/*
 * Dispatches Android broadcasts to one handler chosen by the event type fixed at construction,
 * casting the shared target to the type that handler needs. Type 0 watches configuration changes
 * for an AppState. Type 1 feeds battery level and charging state into the battery clock widget.
 * Type 2 reloads wallpapers when a theme is installed or removed, and any other type handles
 * package and external-storage broadcasts against a package registry. A receiver whose type and
 * target do not match fails with a ClassCastException once its handler reaches the cast.
 */
package app.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.weather.widget.BatteryClockWeather4x2;

import java.util.Iterator;
import java.util.Objects;

import net.NetworkUtils;

import permission.PermissionChecker;

import util.UiUtil;

import monitor.PackageMonitor;
import monitor.PackageRegistry;

public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Chooses the handler in onReceive: 0, 1 and 2 have their own cases, and every other value
     * takes the package branch.
     */
    public final int eventType;
    /**
     * Object each handler casts to its own type; it is fixed for the receiver's lifetime, so one
     * receiver serves one target.
     */
    public final Object target;

    public ActionReceiver(Object target, int eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object target = this.target;
        switch (this.eventType) {
            case 0: {
                if ("android.intent.action.CONFIGURATION_CHANGED".equals(intent.getAction())) {
                    Objects.requireNonNull(((AppState)target).billingClient);
                }
                return;
            }
            case 1: {
                if (TextUtils.equals(intent.getAction(), "android.intent.action.BATTERY_CHANGED")) {
                    // Missing extras fall back to a level of 100 and status 2, so a bare broadcast
                    // reads as full and charging; level 57 with status 3 gives updateBattery(57,
                    // false).
                    int level = intent.getIntExtra("level", 100);
                    // Status 2 means the battery is charging
                    boolean charging = intent.getIntExtra("status", 2) == 2;
                    ((BatteryClockWeather4x2)target).updateBattery(level, charging);
                }
                return;
            }
            case 2: {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")
                        || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {
                    WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity)target;
                    // A fresh load starts only when no dialog exists and nothing has loaded yet;
                    // later broadcasts that arrive while loading go straight to the refresh below.
                    if (activity.progressDialog == null && activity.categoryData == null
                            && activity.wallpapers.size() == 0) {
                        if (!NetworkUtils.isNetworkAvailable()) {
                            UiUtil.makeToast(activity, 0, "Network is not available, please check").show();
                        } else {
                            (activity.progressDialog = new ProgressDialog(activity)).setMessage("Loading...");
                            activity.progressDialog.show();
                            // Schedules the type 6 TaskRunnable, which after 10,000 ms dismisses
                            // this dialog and shows a timeout toast if no wallpapers arrived.
                            activity.handler.postDelayed(new TaskRunnable(activity, 6), 10000L);
                        }
                    }
                    // The refresh and adapter update run whether or not a load was just started,
                    // including when the network is unavailable.
                    activity.refreshWallpapers();
                    BaseAdapter adapter = activity.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Dialog progressDialog = activity.progressDialog;
                    // The dialog closes here only if category data is already present; otherwise
                    // it stays up until the delayed timeout task dismisses it.
                    if (progressDialog != null && progressDialog.isShowing() && activity.categoryData != null) {
                        progressDialog.dismiss();
                    }
                }
                return;
            }
            default: {
                String action = intent.getAction();
                // The package monitor is initialized before any action is inspected, so every
                // broadcast reaching this branch triggers it.
                PackageMonitor.ensureInitialized();
                boolean changed = "android.intent.action.PACKAGE_CHANGED".equals(action);
                PackageRegistry registry = (PackageRegistry)target;
                if (!changed && !"android.intent.action.PACKAGE_REMOVED".equals(action)
                        && !"android.intent.action.PACKAGE_ADDED".equals(action)) {
                    if ("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE".equals(action)) {
                        intent.getBooleanExtra("android.intent.extra.REPLACING", !PermissionChecker.isSupported);
                        intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                        Iterator iterator = registry.packages().iterator();
                        if (iterator.hasNext()) {
                            Objects.requireNonNull(iterator.next());
                            throw null;
                        }
                    } else if ("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE".equals(action)) {
                        intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                        intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                        Iterator iterator = registry.packages().iterator();
                        if (iterator.hasNext()) {
                            Objects.requireNonNull(iterator.next());
                            throw null;
                        }
                    }
                } else {
                    // The data URI of a package broadcast carries the package name, so
                    // package:org.sample yields org.sample; a null or empty name ends handling.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    if (packageName != null && packageName.length() != 0) {
                        if ("android.intent.action.PACKAGE_CHANGED".equals(action)) {
                            Iterator iterator = registry.packages().iterator();
                            if (iterator.hasNext()) {
                                Objects.requireNonNull(iterator.next());
                                throw null;
                            }
                        } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                            // A removal flagged as part of a replacement skips the registry walk,
                            // since the platform follows it with a PACKAGE_ADDED for the same
                            // package.
                            if (!replacing) {
                                Iterator iterator = registry.packages().iterator();
                                if (iterator.hasNext()) {
                                    Objects.requireNonNull(iterator.next());
                                    throw null;
                                }
                            }
                        } else if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                            Iterator iterator = registry.packages().iterator();
                            if (!replacing) {
                                if (iterator.hasNext()) {
                                    Objects.requireNonNull(iterator.next());
                                    throw null;
                                }
                            } else if (iterator.hasNext()) {
                                Objects.requireNonNull(iterator.next());
                                throw null;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
