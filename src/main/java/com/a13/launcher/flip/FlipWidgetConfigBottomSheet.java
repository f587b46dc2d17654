package com.a13.launcher.flip;

import android.content.ComponentName;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.a13.launcher.LauncherModel;

/** The flip widget's settings sheet: lists the apps the widget can flip through once the model has loaded. */
public class FlipWidgetConfigBottomSheet extends LinearLayout {
    public LauncherModel model;

    public FlipWidgetConfigBottomSheet(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The model has loaded: the sheet keeps it and shows one row per app. */
    public static void onModelLoaded(FlipWidgetConfigBottomSheet sheet, LauncherModel model) {
        sheet.model = model;
        sheet.removeAllViews();
        for (ComponentName app : model.apps) {
            TextView row = new TextView(sheet.getContext());
            row.setText(app.flattenToShortString());
            sheet.addView(row);
        }
    }
}
