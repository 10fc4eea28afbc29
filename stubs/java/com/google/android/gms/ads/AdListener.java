// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads;

/** Callbacks of a banner or native ad load; override those of interest. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
