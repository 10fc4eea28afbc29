/*
 * Loads one AppOpenAd per loadAd call and reports each stage to the OpSplashAd host and to stats
 * under type "sp". loadAd arms a main-thread timer, starts the load and logs the request. The load
 * callback stores the ad and attaches a full-screen callback that forwards clicks, impressions,
 * dismissal and show failures. mAdIsLoading and mTimeout are shared by the timer and the
 * callbacks. After a dismissal or a show failure the stored ad is cleared, so each display needs a
 * new load.
 */
package com.drarino.weather.ads.network.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drarino.weather.ads.entity.OpSplashAd;
import com.drarino.weather.ads.network.SplashAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * AdMob app open ad used as the splash. A load that has not finished within the fetch timeout is
 * reported once as a timeout; a later result is still stored but no longer reported as loaded.
 */
public class AdMobSplashAd implements SplashAd {
    private static final String TAG = "OpSplashAd:AdMobSplashAd";
    /**
     * Main-looper handler, so the timeout runnable runs on the UI thread; loadAd and destroy clear
     * every message it holds.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OpSplashAd mHost;
    private AppOpenAd mAppOpenAd;
    /**
     * True from loadAd until a load result arrives; the timeout runnable reports only while it is
     * still true.
     */
    private boolean mAdIsLoading;
    /**
     * Set only by the timeout runnable; once true it keeps this load from calling notifyAdLoaded.
     */
    private boolean mTimeout;

    public AdMobSplashAd(OpSplashAd host) {
        mHost = host;
    }

    @Override
    public void destroy() {
        // Drops a pending timeout, so a destroyed ad never reports one.
        mHandler.removeCallbacksAndMessages(null);
        if (mAppOpenAd != null) {
            // Detaches the full-screen callback, so later events from this ad reach neither the
            // host nor stats.
            mAppOpenAd.setFullScreenContentCallback(null);
            mAppOpenAd = null;
        }
    }

    @Override
    public boolean isAdLoading() {
        return mAdIsLoading;
    }

    @Override
    public boolean isAdReady() {
        // True only between a successful load and the next dismissal, show failure or destroy.
        return mAppOpenAd != null;
    }

    @Override
    public void loadAd(int timeout) {
        String placementId = mHost.getPlacementId();
        // Example: placement "abcdefghijklmnop" (16 chars) gives "admob_ghijklmnop"; "abc" gives
        // "admob_abc".
        final String eventKey = "admob_" + (placementId.length() > 10 ? placementId.substring(placementId.length() - 10) : placementId);
        mAdIsLoading = true;
        // Resets the flag so a timeout from an earlier load cannot silence this load's success.
        mTimeout = false;
        // Removes an older timer so only this load's deadline counts.
        mHandler.removeCallbacksAndMessages(null);
        // The delay is in milliseconds: loadAd(3000) with no result after 3 s reports the timeout
        // once.
        mHandler.postDelayed(() -> {
            if (mAdIsLoading) {
                mTimeout = true;
                mHost.notifyAdLoadTimeout();
                DrarinoStatsReporter.getInstance().onAdTimeout(mHost.getContext(), "sp", eventKey);
            }
        }, timeout);
        AdRequest request = new AdRequest.Builder().setContentUrl("https://weather.example/intro/index.html").build();
        AppOpenAd.load(mHost.getContext(), placementId, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                LogUtils.i(TAG, "onAdLoaded, id:" + placementId);
                // Stored even after a timeout, so isAdReady turns true and show can still display
                // the ad.
                mAppOpenAd = appOpenAd;
                // Clearing the flag here makes a timeout runnable that runs later do nothing.
                mAdIsLoading = false;
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        mHost.notifyAdClick(placementId);
                        DrarinoStatsReporter.getInstance().onAdClick(mHost.getContext(), "sp", eventKey);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mAppOpenAd = null;
                        mHost.notifyAdDismiss(placementId);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        mAppOpenAd = null;
                        mHost.notifyAdShowFailed(adError.getMessage());
                        DrarinoStatsReporter.getInstance().onAdFailedToShow(mHost.getContext(), "sp", eventKey + "_" + adError.getCode());
                    }

                    @Override
                    public void onAdImpression() {
                        mHost.notifyAdShow(placementId);
                        DrarinoStatsReporter.getInstance().onAdShow(mHost.getContext(), "sp", eventKey);
                    }
                });
                // Stats still count the load even when the host is not told about it.
                if (!mTimeout) {
                    mHost.notifyAdLoaded(false);
                }
                DrarinoStatsReporter.getInstance().onAdLoaded(mHost.getContext(), "sp", eventKey);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LogUtils.i(TAG, "onAdFailedToLoad, id:" + placementId + ", error:" + loadAdError);
                // mTimeout is not checked here, so a failure after a timeout still reaches the
                // host.
                mAdIsLoading = false;
                mHost.notifyNoAdError(loadAdError.getMessage());
                DrarinoStatsReporter.getInstance().onAdError(mHost.getContext(), "sp", eventKey + "_" + loadAdError.getCode());
            }
        });
        DrarinoStatsReporter.getInstance().onAdRequest(mHost.getContext(), "sp", eventKey);
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // Without a loaded ad, show does nothing.
        if (mAppOpenAd != null) {
            mAppOpenAd.show(activity);
        }
    }
}
