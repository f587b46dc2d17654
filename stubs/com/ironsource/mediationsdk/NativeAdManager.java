// Stand-in for ironSource's internal native ad manager: keeps the ads handed to it and the placements they load.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.model.Placement;
import java.util.ArrayList;
import java.util.List;

/** Loads native ads; this stand-in records each registered ad and each placement load request. */
public class NativeAdManager {
    public final List<LevelPlayNativeAd> ads = new ArrayList<>();
    public final List<Placement> loads = new ArrayList<>();

    /** Registers the ad whose loads this manager serves. */
    public synchronized void a(LevelPlayNativeAd ad) {
        ads.add(ad);
    }

    /** Loads an ad for the placement. */
    public synchronized void a(Placement placement) {
        loads.add(placement);
    }
}
