// Stand-in for ironSource's SDK object (com.ironsource.mediationsdk.p): the native ad manager and placement lookup.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.model.Placement;
import java.util.HashMap;
import java.util.Map;

/** The SDK's singleton: set up by init with its native ad manager and configured placements. */
public class p {
    private static final p INSTANCE = new p();

    /** Native ad manager, null while the SDK is not initialised. */
    public NativeAdManager nativeAdManager;
    /** Configured placements by name. */
    public final Map<String, Placement> placements = new HashMap<>();
    /** Placement used for names that are not configured. */
    public Placement defaultPlacement = new Placement(0, "DefaultPlacement");

    public static p o() {
        return INSTANCE;
    }

    /** The native ad manager, or null when init has not succeeded. */
    public NativeAdManager i() {
        return nativeAdManager;
    }

    /** The placement configured under the name, else the default one. */
    public Placement o(String name) {
        Placement placement = name == null ? null : placements.get(name);
        return placement != null ? placement : defaultPlacement;
    }
}
