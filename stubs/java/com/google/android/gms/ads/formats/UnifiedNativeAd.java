// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads.formats;

/** The older native ad format, with empty assets in the stand-in. */
public class UnifiedNativeAd {
    public String getAdvertiser() {
        return null;
    }

    public String getStore() {
        return null;
    }

    // The blank ad holds nothing to release.
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
