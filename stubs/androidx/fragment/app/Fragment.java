// Stand-in for AndroidX Fragment (androidx.fragment:fragment): a piece of UI hosted by a FragmentActivity.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A part of a screen; its FragmentManager attaches it to an activity and places its view. */
public class Fragment {
    FragmentActivity host;
    View view;

    /** The hosting activity, or null while the fragment is not attached. */
    public Context getContext() {
        return host;
    }

    public View getView() {
        return view;
    }

    /** Starts an activity from the host; a detached fragment cannot start one. */
    public void startActivity(Intent intent) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivity(intent);
    }

    /** Creates the fragment's view; null (no view) unless a subclass inflates one. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
