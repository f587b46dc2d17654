// Stand-in for ironSource's LevelPlay native ad (com.ironsource.mediationsdk.ads.nativead): only the fields the app's runnables use.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.NativeAdManager;
import com.ironsource.mediationsdk.ads.nativead.interfaces.LevelPlayNativeAdListener;
import com.ironsource.mediationsdk.model.Placement;
import java.util.concurrent.atomic.AtomicBoolean;

/** A native ad for one placement name; its manager is set up on the first load. */
public class LevelPlayNativeAd {
    /** Placement name. */
    public final String a;
    /** Placement resolved at setup. */
    public Placement b;
    /** Listener of the ad's events. */
    public final LevelPlayNativeAdListener c;
    /** Manager that loads the ad; null until set up or when the SDK is not initialised. */
    public NativeAdManager d;
    /** Set once the manager setup has run. */
    public final AtomicBoolean g = new AtomicBoolean(false);

    public LevelPlayNativeAd(String placementName, LevelPlayNativeAdListener listener) {
        this.a = placementName;
        this.c = listener;
    }
}
