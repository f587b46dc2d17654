// Stand-in for AndroidX FragmentTransaction (androidx.fragment:fragment): adds fragments to their activity.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A batch of fragment additions, run by commitNow(). */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Object[]> adds = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds a fragment whose view goes into the container with this id (0: no view). */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        adds.add(new Object[] {containerViewId, fragment, tag});
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    /** Attaches each fragment to the activity and places its view in its container. */
    public void commitNow() {
        FragmentActivity activity = manager.host;
        for (Object[] add : adds) {
            int containerId = (Integer) add[0];
            Fragment fragment = (Fragment) add[1];
            fragment.host = activity;
            fragment.tag = (String) add[2];
            ViewGroup container = containerId != 0 ? (ViewGroup) activity.findViewById(containerId) : null;
            View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
            fragment.view = view;
            if (view != null && container != null) {
                container.addView(view);
            }
        }
        adds.clear();
    }
}
