package favorite;

/** Told when the favorite (most-used) apps or the installed apps change. */
public interface AppListListener {
    void onRecentChange();

    void onAppInstallChange();
}
