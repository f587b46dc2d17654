// Stand-in for androidx.core's ContentLoadingProgressBar: a ProgressBar shown after a delay; d() is its delayed show step.
package androidx.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {
    public ContentLoadingProgressBar(Context context) {
        super(context);
    }

    /** The delayed show step: the bar becomes visible. */
    public static void d(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.VISIBLE);
    }
}
