// Stand-in for ironSource's AdInfo: the ad network that served an ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    public final String adNetwork;

    public AdInfo(String adNetwork) {
        this.adNetwork = adNetwork;
    }
}
