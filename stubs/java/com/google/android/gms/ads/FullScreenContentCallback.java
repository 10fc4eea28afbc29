// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads;

/** Callbacks of a shown full-screen ad; override those of interest. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
