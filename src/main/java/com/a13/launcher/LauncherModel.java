package com.a13.launcher;

import android.content.ComponentName;
import java.util.Collections;
import java.util.List;

/** The launcher's loaded data: the launchable apps. */
public class LauncherModel {
    public final List<ComponentName> apps;

    public LauncherModel(List<ComponentName> apps) {
        this.apps = Collections.unmodifiableList(apps);
    }
}
