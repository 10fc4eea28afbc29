// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads;

/** Where a loaded ad came from: here always the stand-in, for the ad unit asked for. */
public class ResponseInfo {
    private final String adUnitId;

    public ResponseInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        return "ResponseInfo{adUnitId=" + adUnitId + ", adapter=stand-in}";
    }
}
