package com.a13.launcher.allapps;

import android.content.ComponentName;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app drawer's lists: the most-used (predicted) apps and the newly installed ones. */
public class AlphabeticalAppsList {
    /** Most-used apps, most first; replaced as a whole. */
    public volatile List<ComponentName> predictedApps = Collections.emptyList();
    /** Newly installed apps, marked in the drawer; replaced as a whole. */
    public volatile List<ComponentName> newInstallApps = Collections.emptyList();

    public void setPredictedApps(List<ComponentName> apps) {
        predictedApps = Collections.unmodifiableList(new ArrayList<>(apps));
    }

    /** With replace the list becomes the given apps; else they are added to it, each once. */
    public synchronized void setNewInstallAppsComponents(ArrayList<ComponentName> components, boolean replace) {
        ArrayList<ComponentName> next = replace ? new ArrayList<>() : new ArrayList<>(newInstallApps);
        for (ComponentName component : components) {
            if (!next.contains(component)) {
                next.add(component);
            }
        }
        newInstallApps = Collections.unmodifiableList(next);
    }
}
