package com.a13.launcher.allapps;

import android.content.ComponentName;
import android.content.Context;
import android.widget.FrameLayout;
import favorite.AppListListener;
import favorite.AppsListHolder;
import favorite.FavoriteItem;
import java.util.ArrayList;

/** The app drawer: listens to the favorites and shows the most-used apps at its top. */
public class AllAppsContainerView extends FrameLayout implements AppListListener {
    /** How many most-used apps the drawer shows. */
    public static final int MOST_APPS_COUNT = 4;
    /** Paged (horizontal) drawer instead of the vertical list. */
    public static boolean mIsHorizontalDrawer;

    public final AlphabeticalAppsList mApps = new AlphabeticalAppsList();
    /** The paged drawer, only in the horizontal drawer. */
    public AppsCustomizePagedView mAppsCustomizePagedView;
    private final AppsListHolder appsListHolder;

    public AllAppsContainerView(Context context, AppsListHolder appsListHolder) {
        super(context);
        this.appsListHolder = appsListHolder;
        if (mIsHorizontalDrawer) {
            mAppsCustomizePagedView = new AppsCustomizePagedView(context);
            addView(mAppsCustomizePagedView);
        }
        synchronized (appsListHolder.listeners) {
            appsListHolder.listeners.add(this);
        }
        updateMostApps();
    }

    /** Predicted apps: the installed favorites launched most (latest first on a tie). */
    public void updateMostApps() {
        ArrayList<FavoriteItem> favorites = new ArrayList<>();
        synchronized (appsListHolder.items) {
            for (FavoriteItem item : appsListHolder.items) {
                if (item.installed != 0) {
                    favorites.add(item);
                }
            }
        }
        favorites.sort((a, b) -> a.count != b.count
                ? Integer.compare(b.count, a.count) : Long.compare(b.lastAccess, a.lastAccess));
        ArrayList<ComponentName> most = new ArrayList<>();
        for (int i = 0; i < favorites.size() && i < MOST_APPS_COUNT; i++) {
            most.add(favorites.get(i).componentName);
        }
        mApps.setPredictedApps(most);
    }

    @Override
    public void onRecentChange() {
        updateMostApps();
    }

    /** Installed apps changed: new-install marks of apps gone are dropped and the most-used apps redone. */
    @Override
    public void onAppInstallChange() {
        ArrayList<ComponentName> stillInstalled = new ArrayList<>();
        for (ComponentName app : mApps.newInstallApps) {
            try {
                getContext().getPackageManager().getActivityInfo(app, 0);
                stillInstalled.add(app);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // removed
            }
        }
        mApps.setNewInstallAppsComponents(stillInstalled, true);
        updateMostApps();
    }
}
