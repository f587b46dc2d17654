// Stand-in for ironSource's LevelPlayNativeAdListener: the events the app's runnables deliver.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Unlike ironSource's listener, this stub declares no onAdLoaded callback.
 */
public interface LevelPlayNativeAdListener {
    void onAdLoadFailed(LevelPlayNativeAd ad, IronSourceError error);

    void onAdImpression(LevelPlayNativeAd ad, AdInfo adInfo);

    void onAdClicked(LevelPlayNativeAd ad, AdInfo adInfo);
}
