// Stand-in for AndroidX FragmentManager (androidx.fragment:fragment): adds fragments to an activity.
package androidx.fragment.app;

/** Starts the transactions that add fragments to one activity. */
public class FragmentManager {
    final FragmentActivity host;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }
}
