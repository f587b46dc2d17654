// Stand-in for androidx.core's MenuProvider: fills a menu.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);
}
