// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** The stand-in's blank ad comes from no ad source. */
    public String getAdsourceId() {
        return "";
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
