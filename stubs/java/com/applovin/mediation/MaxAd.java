// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation;

import java.util.Collections;
import java.util.List;

/** A loaded ad of an ad unit. The stand-in fills it itself, a blank ad. */
public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The mediated networks asked for this ad, in order: none, the stand-in filled it. */
    public List<String> getWaterfall() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId='" + adUnitId + "'}";
    }
}
