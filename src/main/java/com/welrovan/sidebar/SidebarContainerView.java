/*
 * Lists each activity that appears in the launcher as a plain text row showing its label. refresh
 * queries the package manager, sorts the results by display name, then replaces all old rows, so
 * it can be called again whenever the installed apps change.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Collections;
import java.util.List;

/** The sidebar's list of launchable apps, one row each, sorted by label. */
public class SidebarContainerView extends LinearLayout {
    public SidebarContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Rebuilds the rows from the apps installed now. */
    public void refresh() {
        PackageManager pm = getContext().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
        // DisplayNameComparator compares the loaded labels, so the row order matches the text that
        // is shown.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        removeAllViews();
        for (ResolveInfo app : apps) {
            TextView row = new TextView(getContext());
            row.setText(app.loadLabel(pm));
            addView(row);
        }
    }
}
