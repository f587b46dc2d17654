package monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the callbacks registered for package changes; package broadcasts walk them. */
public final class PackageRegistry {
    private final List<Object> callbacks = new CopyOnWriteArrayList<>();

    /** The registered package callbacks, live: adding to it registers one. */
    public List<Object> packages() {
        return callbacks;
    }
}
