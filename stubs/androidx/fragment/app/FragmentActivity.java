// Stand-in for AndroidX FragmentActivity (androidx.fragment:fragment): an Activity that hosts fragments.
package androidx.fragment.app;

import android.app.Activity;

/** An activity with a FragmentManager for its fragments. */
public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }
}
