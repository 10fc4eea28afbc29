// Stand-in for the Google Mobile Ads SDK: only what this app calls; no ad is requested from Google.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;

/**
 * A native ad with empty assets. Put in a NativeAdView it records one impression, and a click on
 * any of the view's asset views is a click on the ad; both go to the loader's AdListener.
 */
public class NativeAd {
    private final ResponseInfo responseInfo;
    private final MediaContent mediaContent = new MediaContent();
    private AdListener adListener;
    private boolean impressionRecorded;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.responseInfo = new ResponseInfo(adUnitId);
        this.adListener = adListener;
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** No event is reported after this. */
    public void destroy() {
        adListener = null;
    }

    void recordImpression() {
        if (!impressionRecorded && adListener != null) {
            impressionRecorded = true;
            adListener.onAdImpression();
        }
    }

    void recordClick() {
        if (adListener != null) adListener.onAdClicked();
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
