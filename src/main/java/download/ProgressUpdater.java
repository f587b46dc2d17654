package download;

/** Shows a download's percent on its host; run on the host's UI thread. */
public class ProgressUpdater implements Runnable {
    private final DownloadHost host;
    private final int percent;

    public ProgressUpdater(DownloadHost host, int percent) {
        this.host = host;
        this.percent = percent;
    }

    @Override
    public void run() {
        // An empty body reports Int.MAX_VALUE: it shows as done. An unknown length (-1) gives a
        // negative percent: nothing to show.
        if (percent < 0) {
            return;
        }
        host.progressView.setText(Math.min(percent, 100) + "%");
    }
}
