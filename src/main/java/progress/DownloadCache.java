package progress;

import download.DownloadHost;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Downloads in progress: the host that shows each URL's progress. */
public final class DownloadCache {
    /** URL → host showing its progress; an entry is dropped when the download completes. */
    public static final Map<String, DownloadHost> progressHosts = new ConcurrentHashMap<>();

    private DownloadCache() {
    }
}
