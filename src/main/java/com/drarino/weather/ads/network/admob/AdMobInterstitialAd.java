/*
 * Loads and shows an AdMob interstitial for an OpInterstitialAd host. loadAd marks the ad as
 * loading and sends the request. On success it stores the ad with a load timestamp, notifies the
 * host and attaches full-screen callbacks. Those callbacks forward click, dismiss, show failure
 * and impression to the host. They also report these events to DrarinoStatsReporter under a key
 * that ends in the host's mSource. isAdReady treats a loaded ad as stale after one hour. destroy
 * detaches the callbacks and drops the ad.
 */
package com.drarino.weather.ads.network.admob;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.drarino.weather.ads.entity.OpInterstitialAd;
import com.drarino.weather.ads.network.PrivateInterstitialAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

public class AdMobInterstitialAd implements PrivateInterstitialAd {
    private static final String TAG = "OpInterstitialAd:AdMobInterstitialAd";
    /**
     * True from loadAd until either load callback runs.
     */
    private boolean mAdIsLoading;
    private InterstitialAd mAdManagerInterstitialAd;
    private OpInterstitialAd mHost;
    /**
     * Wall-clock milliseconds of the last successful load; used for the one-hour expiry.
     */
    private long loadTime = 0;

    public AdMobInterstitialAd(OpInterstitialAd opInterstitialAd) {
        this.mHost = opInterstitialAd;
    }

    /**
     * With numHours 1 the limit is 3,600,000 ms. An ad loaded 3,000,000 ms ago passes, one loaded
     * 3,700,000 ms ago does not.
     */
    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours, long loadTimeMillis) {
        return System.currentTimeMillis() - loadTimeMillis < numHours * 3600000;
    }

    @Override // com.drarino.weather.ads.network.PrivateInterstitialAd
    public void destroy() {
        LogUtils.d(TAG, "destroy, id:" + this.mHost.getPlacementId());
        if (this.mAdManagerInterstitialAd != null) {
            // Detaching the callback means a dropped ad no longer forwards events to the host.
            this.mAdManagerInterstitialAd.setFullScreenContentCallback(null);
        }
        this.mAdManagerInterstitialAd = null;
    }

    @Override // com.drarino.weather.ads.network.PrivateInterstitialAd
    public boolean isAdReady() {
        // An ad older than one hour is reported as not ready, although it is still held and show
        // would still display it.
        return this.mAdManagerInterstitialAd != null && wasLoadTimeLessThanNHoursAgo(1L, this.loadTime);
    }

    @Override // com.drarino.weather.ads.network.PrivateInterstitialAd
    public boolean isLoading() {
        return this.mAdIsLoading;
    }

    @Override // com.drarino.weather.ads.network.PrivateInterstitialAd
    public void loadAd() {
        this.mAdIsLoading = true;
        final String placementId = this.mHost.getPlacementId();
        // The suffix is the text after "weather_" when present. Otherwise it is the last 10
        // characters (the banner uses 8), or empty for shorter ids. Example: "abcdefghijklm" gives
        // "defghijklm".
        String placementSuffix = "";
        if (placementId.contains("weather_")) {
            placementSuffix = RegexUtils.getSplits(placementId, "weather_")[1];
        } else if (placementId.length() > 10) {
            placementSuffix = placementId.substring(placementId.length() - 10);
        }
        LogUtils.d(TAG, "load, id:" + placementId);
        final String eventKey = "admob_" + placementSuffix;
        AdRequest request = new AdRequest.Builder().setContentUrl("https://weather.example/intro/index.html").build();
        InterstitialAd.load(this.mHost.getContext(), placementId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The ad, its time and the loading flag are set before the host is notified, so
                // isAdReady is already true inside notifyAdLoad.
                AdMobInterstitialAd.this.mAdManagerInterstitialAd = interstitialAd;
                AdMobInterstitialAd.this.loadTime = System.currentTimeMillis();
                AdMobInterstitialAd.this.mAdIsLoading = false;
                LogUtils.i(AdMobInterstitialAd.TAG, "onAdLoaded, id:" + placementId + "," + interstitialAd.getResponseInfo());
                AdMobInterstitialAd.this.mHost.notifyAdLoad();
                // Each callback below logs, most also notify the host, and each reports to
                // DrarinoStatsReporter with eventKey plus mSource.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        LogUtils.d(AdMobInterstitialAd.TAG, "onAdClicked(), id:" + placementId);
                        AdMobInterstitialAd.this.mHost.notifyAdClick(null);
                        DrarinoStatsReporter.getInstance().onAdClick(AdMobInterstitialAd.this.mHost.getContext(), "i", eventKey + AdMobInterstitialAd.this.mHost.mSource);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        LogUtils.d(AdMobInterstitialAd.TAG, "onAdDismissedFullScreenContent(), id:" + placementId);
                        AdMobInterstitialAd.this.mHost.notifyAdClose(null);
                        DrarinoStatsReporter.getInstance().onAdDismiss(AdMobInterstitialAd.this.mHost.getContext(), "i", eventKey + AdMobInterstitialAd.this.mHost.mSource);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        LogUtils.d(AdMobInterstitialAd.TAG, "onAdFailedToShowFullScreenContent(), id:" + placementId + ", error:" + adError);
                        AdMobInterstitialAd.this.mHost.notifyAdShowFailed(adError.getMessage());
                        DrarinoStatsReporter.getInstance().onAdFailedToShow(AdMobInterstitialAd.this.mHost.getContext(), "i", eventKey + AdMobInterstitialAd.this.mHost.mSource + "_" + adError.getCode());
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        LogUtils.d(AdMobInterstitialAd.TAG, "onAdImpression(), id:" + placementId);
                        AdMobInterstitialAd.this.mHost.notifyAdShow(null);
                        DrarinoStatsReporter.getInstance().onAdShow(AdMobInterstitialAd.this.mHost.getContext(), "i", eventKey + AdMobInterstitialAd.this.mHost.mSource);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        LogUtils.d(AdMobInterstitialAd.TAG, "onAdShowedFullScreenContent(), id:" + placementId);
                        // Only reported. The host is told about showing through onAdImpression
                        // instead.
                        DrarinoStatsReporter.getInstance().onAdShowFull(AdMobInterstitialAd.this.mHost.getContext(), "i", eventKey + AdMobInterstitialAd.this.mHost.mSource);
                    }
                });
                DrarinoStatsReporter.getInstance().onAdLoaded(AdMobInterstitialAd.this.mHost.getContext(), "i", eventKey + AdMobInterstitialAd.this.mHost.mSource);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LogUtils.i(AdMobInterstitialAd.TAG, "onAdFailedToLoad, id:" + placementId + ", error:" + loadAdError);
                // A failed load clears any earlier ad, so isAdReady is false after a failed
                // reload.
                AdMobInterstitialAd.this.mAdManagerInterstitialAd = null;
                AdMobInterstitialAd.this.mAdIsLoading = false;
                AdMobInterstitialAd.this.mHost.notifyAdLoadFail(null);
                // Unlike the other keys, this one puts "_" between eventKey and mSource and then
                // appends the error code.
                DrarinoStatsReporter.getInstance().onAdError(AdMobInterstitialAd.this.mHost.getContext(), "i", eventKey + "_" + AdMobInterstitialAd.this.mHost.mSource + "_" + loadAdError.getCode());
            }
        });
        // Here a null or empty source adds nothing. The other keys concatenate mSource directly.
        DrarinoStatsReporter.getInstance().onAdRequest(this.mHost.getContext(), "i", eventKey + (!TextUtils.isEmpty(this.mHost.mSource) ? this.mHost.mSource : ""));
    }

    @Override // com.drarino.weather.ads.network.PrivateInterstitialAd
    public void show(Activity activity, ViewGroup viewGroup) {
        LogUtils.d(TAG, "show, id:" + this.mHost.getPlacementId());
        // Only a null check; the one-hour expiry used by isAdReady is not applied here.
        if (this.mAdManagerInterstitialAd != null) {
            this.mAdManagerInterstitialAd.show(activity);
        }
    }
}
