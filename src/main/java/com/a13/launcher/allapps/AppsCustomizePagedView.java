package com.a13.launcher.allapps;

import android.content.ComponentName;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/** The horizontal (paged) drawer; its top row suggests apps. */
public class AppsCustomizePagedView extends LinearLayout {
    public final ArrayList<ComponentName> suggestApps = new ArrayList<>();

    public AppsCustomizePagedView(Context context) {
        super(context);
    }

    /** Takes the suggested apps; with refresh the row is rebuilt at once. */
    public void updateSuggestAppInfos(List<ComponentName> apps, boolean refresh) {
        suggestApps.clear();
        suggestApps.addAll(apps);
        if (refresh) {
            removeAllViews();
            for (ComponentName app : suggestApps) {
                TextView cell = new TextView(getContext());
                cell.setText(app.flattenToShortString());
                addView(cell);
            }
        }
    }
}
