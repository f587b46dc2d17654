// Stand-in for AndroidX FragmentTransaction (androidx.fragment:fragment): adds fragments to their activity.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A batch of fragment additions and replacements, run by commitNow(). */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Object[]> adds = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds a fragment with no view. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        adds.add(new Object[] {0, fragment});
        return this;
    }

    /** Adds a fragment whose view takes the place of the views in the container with this id. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        adds.add(new Object[] {containerViewId, fragment});
        return this;
    }

    /** Attaches each fragment to the activity and places its view in its container. */
    public void commitNow() {
        FragmentActivity activity = manager.host;
        for (Object[] add : adds) {
            int containerId = (Integer) add[0];
            Fragment fragment = (Fragment) add[1];
            fragment.host = activity;
            ViewGroup container = containerId != 0 ? (ViewGroup) activity.findViewById(containerId) : null;
            if (container != null) {
                container.removeAllViews();
            }
            View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
            fragment.view = view;
            if (view != null && container != null) {
                container.addView(view);
            }
        }
        adds.clear();
    }
}
