// Stand-in for the ironSource mediation SDK: only what this app calls; no ad network is reached.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * The SDK's entry point. Ads load only after init with a non-empty app key (an empty one is the
 * only key the stand-in does not know); otherwise a load fails with error 508. Results are posted
 * to the main thread. A banner is a blank view of its size (a click on it is a click on the ad).
 * showInterstitial reports the blank ad opened, shown and then, since nobody watches it, closed;
 * it is used up.
 */
public class IronSource {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String sAppKey;
    private static LogListener sLogListener;
    private static InterstitialListener sInterstitialListener;
    private static boolean sInterstitialReady;

    public enum AD_UNIT {BANNER, INTERSTITIAL}

    /** The device's advertising id, or "" when Google Play services cannot give it (or not on this thread). */
    public static String getAdvertiserId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            return "";
        }
    }

    public static void setUserId(String userId) {
        log("setUserId " + userId);
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        sAppKey = appKey;
        log("init appKey=" + appKey);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        log("shouldTrackNetworkState " + track);
    }

    public static void setLogListener(LogListener listener) {
        sLogListener = listener;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        MAIN.post(() -> {
            if (banner.listener == null) return;
            if (TextUtils.isEmpty(sAppKey)) {
                banner.listener.onBannerAdLoadFailed(notInitialized());
                return;
            }
            float density = banner.getResources().getDisplayMetrics().density;
            View ad = new View(banner.getContext());
            ad.setOnClickListener(v -> banner.listener.onBannerAdClicked());
            banner.removeAllViews();
            banner.addView(ad, new FrameLayout.LayoutParams((int) (banner.size.width * density), (int) (banner.size.height * density)));
            banner.listener.onBannerAdLoaded();
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void loadInterstitial() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(sAppKey)) {
                if (sInterstitialListener != null) sInterstitialListener.onInterstitialAdLoadFailed(notInitialized());
                return;
            }
            sInterstitialReady = true;
            if (sInterstitialListener != null) sInterstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    public static void showInterstitial() {
        InterstitialListener listener = sInterstitialListener;
        if (!sInterstitialReady) {
            MAIN.post(() -> {
                if (listener != null) listener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
            });
            return;
        }
        sInterstitialReady = false;
        MAIN.post(() -> {
            if (listener == null) return;
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
        });
        MAIN.post(() -> {
            if (listener != null) listener.onInterstitialAdClosed();
        });
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity);
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity);
    }

    private static IronSourceError notInitialized() {
        return new IronSourceError(508, "Init failed: no app key");
    }

    private static void log(String message) {
        Log.d("IronSource", message);
        if (sLogListener != null) sLogListener.onLog(IronSourceLogger.IronSourceTag.API, message, 1);
    }
}
