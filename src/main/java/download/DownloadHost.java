package download;

import android.app.Activity;
import android.widget.TextView;

/** A screen that shows a download's progress. */
public class DownloadHost {
    public final Activity activity;
    /** Shows the progress as a percent. */
    public final TextView progressView;

    public DownloadHost(Activity activity, TextView progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }
}
