package monitor;

/**
 * Watches installed packages for the app: package broadcasts make sure it is set up before they
 * are examined. Setting up creates the shared registry that package callbacks are added to.
 */
public final class PackageMonitor {
    /** The shared registry; null until {@link #ensureInitialized()} first runs. */
    public static PackageRegistry registry;

    private PackageMonitor() {
    }

    /** Creates the shared registry once; later calls keep it. */
    public static synchronized void ensureInitialized() {
        if (registry == null) {
            registry = new PackageRegistry();
        }
    }
}
