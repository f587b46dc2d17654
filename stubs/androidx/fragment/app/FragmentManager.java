// Stand-in for AndroidX FragmentManager (androidx.fragment:fragment): keeps an activity's fragments by tag.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/** The fragments added to one activity. */
public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The added fragment with this tag, the latest one first, or null. */
    public Fragment findFragmentByTag(String tag) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }
}
