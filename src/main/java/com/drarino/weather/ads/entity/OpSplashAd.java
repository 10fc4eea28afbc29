/*
 * Wraps one splash ad per placement, picks an ad network backend at load time and forwards that
 * backend's events to a single listener. A static map holds at most one instance per placement.
 * newOpSplashAd destroys and replaces any earlier entry, while useOpSplashAd removes the entry so
 * the caller takes it over. loadAd chooses AdMob, AppLovin or TopOn from AdsSDKInfo, initializes
 * that SDK and hands this object to the backend, which reports back through the notify methods.
 * shouldShow and updateShowSplashAdTimestamp share a stored timestamp that spaces out splash
 * shows.
 */
package com.drarino.weather.ads.entity;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.network.admob.AdMobATInitManager;
import com.drarino.weather.MyApplication;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.network.SplashAd;
import com.drarino.weather.ads.network.admob.AdMobSplashAd;
import com.drarino.weather.ads.network.applovin.AppLovinManager;
import com.drarino.weather.ads.network.applovin.AppLovinSplashAd;
import com.drarino.weather.ads.network.topon.TopOnSplashAd;
import com.drarino.weather.ads.network.topon.ToponSdkManager;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class OpSplashAd extends BaseAd {
    public static final String AD_SPLASH = "sp";
    public static final String ADS_SPLASH_SHOW_TIME = "ads_splash_show_time";
    private static final String TAG = "OpSplashAd";
    /**
     * Keyed by placement id. Entries are added only by newOpSplashAd and removed by newOpSplashAd
     * or useOpSplashAd.
     */
    private static Map<String, OpSplashAd> sAdMap = new HashMap<>(2);
    /**
     * Receives every notify call. destroy clears it, so events that arrive after destroy are
     * dropped.
     */
    private OpSplashAdListener mListener;
    /**
     * Network backend, rebuilt on each loadAd. It is null before the first load and after destroy;
     * then isAdReady and isLoading return false and showAd does nothing.
     */
    private SplashAd mSplashAd;

    public OpSplashAd(Context context, String placementId) {
        super(context);
        setPlacementId(placementId);
    }

    /**
     * Looks up without removing, unlike useOpSplashAd. Returns null when the placement has no
     * entry.
     */
    public static OpSplashAd getCachedAd(String placementId) {
        return sAdMap.get(placementId);
    }

    public static OpSplashAd newOpSplashAd(Context context, String placementId) {
        // The old instance is removed and destroyed first, releasing its backend and listener, so
        // only the new one stays reachable from the map.
        OpSplashAd oldAd = sAdMap.remove(placementId);
        if (oldAd != null) {
            oldAd.destroy();
        }
        // Uses the application context because the instance is kept in a static map, so it does
        // not hold on to an Activity.
        OpSplashAd opSplashAd = new OpSplashAd(context.getApplicationContext(), placementId);
        sAdMap.put(placementId, opSplashAd);
        return opSplashAd;
    }

    /**
     * True when no show time is stored (0), or when the pause interval, in seconds, has passed
     * since that time. Example: a stored 1,000,000 ms and an interval of 30 give 1,030,000, so
     * this returns true once the current time reaches that value.
     */
    public static boolean shouldShow() {
        int splashPauseInterval = AdsSDKInfo.getSplashPauseInterval();
        long longValue = ((Long) SPUtil.get(MyApplication.getContext(), ADS_SPLASH_SHOW_TIME, 0L)).longValue();
        if (longValue == 0) {
            return true;
        }
        // The 1000L literal makes the multiplication use long arithmetic, so a large interval
        // cannot overflow int.
        return longValue + (splashPauseInterval * 1000L) <= System.currentTimeMillis();
    }

    /**
     * shouldShow keeps returning true until a show time is recorded here.
     */
    public static void updateShowSplashAdTimestamp(long timestamp) {
        SPUtil.put(MyApplication.getContext(), ADS_SPLASH_SHOW_TIME, Long.valueOf(timestamp));
    }

    /**
     * Removes the cached entry so the caller owns it. A fresh instance made because
     * createIfMissing is set is not put into the map. Returns null when nothing is cached and
     * createIfMissing is false.
     */
    public static OpSplashAd useOpSplashAd(Context context, String placementId, boolean createIfMissing) {
        OpSplashAd cachedAd = sAdMap.remove(placementId);
        return (createIfMissing && cachedAd == null) ? new OpSplashAd(context.getApplicationContext(), placementId) : cachedAd;
    }

    @Override // com.drarino.weather.ads.entity.BaseAd
    public void destroy() {
        LogUtils.d(TAG, "destroy");
        // Drops the listener and then destroys the backend. The object can be loaded again
        // afterwards, because loadAd builds a new backend.
        if (this.mListener != null) {
            this.mListener = null;
        }
        if (this.mSplashAd != null) {
            this.mSplashAd.destroy();
            this.mSplashAd = null;
        }
    }

    @Override // com.drarino.weather.ads.entity.BaseAd
    public boolean isAdReady() {
        return this.mSplashAd != null && this.mSplashAd.isAdReady();
    }

    public boolean isLoading() {
        if (this.mSplashAd != null) {
            return this.mSplashAd.isAdLoading();
        }
        return false;
    }

    @Override // com.drarino.weather.ads.entity.BaseAd
    public void loadAd() {
        LogUtils.d(TAG, "loadAd, start");
        int splashFetchTimeout = AdsSDKInfo.getSplashFetchTimeout();
        // Any previous backend is destroyed first, so a reload never leaves two backends reporting
        // to this host.
        if (this.mSplashAd != null) {
            this.mSplashAd.destroy();
            this.mSplashAd = null;
        }
        // AdMob is tried first, then AppLovin, then TopOn as the fallback. Each load calls the
        // chosen SDK's init before it builds the backend.
        if (AdsSDKInfo.useAdmobSdk()) {
            AdMobATInitManager.getInstance().initSDK(getContext(), null, null);
            this.mSplashAd = new AdMobSplashAd(this);
        } else if (AdsSDKInfo.useAppLovinSdk()) {
            AppLovinManager.getInstance().initSDK(getContext(), null);
            this.mSplashAd = new AppLovinSplashAd(this);
        } else {
            ToponSdkManager.getInstance().initSDK(getContext(), null);
            this.mSplashAd = new TopOnSplashAd(this);
        }
        this.mSplashAd.loadAd(splashFetchTimeout);
        LogUtils.d(TAG, "loadAd, end");
    }

    /**
     * Called by the backend. Like every notify method here, it does nothing when no listener is
     * set.
     */
    public void notifyAdClick(String info) {
        if (this.mListener != null) {
            this.mListener.onAdClick(info);
        }
    }

    public void notifyAdDismiss(String info) {
        if (this.mListener != null) {
            this.mListener.onAdDismiss(info);
        }
    }

    public void notifyAdLoadTimeout() {
        if (this.mListener != null) {
            this.mListener.onAdLoadTimeout();
        }
    }

    public void notifyAdLoaded(boolean result) {
        if (this.mListener != null) {
            this.mListener.onAdLoaded(result);
        }
    }

    public void notifyAdShow(String info) {
        if (this.mListener != null) {
            this.mListener.onAdShow(info);
        }
    }

    public void notifyAdShowFailed(String info) {
        if (this.mListener != null) {
            this.mListener.onAdShowFailed(info);
        }
    }

    public void notifyNoAdError(String info) {
        if (this.mListener != null) {
            this.mListener.onNoAdError(info);
        }
    }

    public void setListener(OpSplashAdListener opSplashAdListener) {
        this.mListener = opSplashAdListener;
    }

    @Override // com.drarino.weather.ads.entity.BaseAd
    public void showAd(Activity activity, ViewGroup viewGroup) {
        // Without an earlier loadAd this does nothing. Readiness is not checked here; the
        // backend's show handles that case.
        if (this.mSplashAd != null) {
            this.mSplashAd.show(activity, viewGroup);
        }
    }

    /**
     * Every callback has an empty default body, so subclasses override only the events they need.
     */
    public static abstract class OpSplashAdListener {
        public void onAdClick(String info) {
        }

        public void onAdDismiss(String info) {
        }

        public void onAdLoadTimeout() {
        }

        public void onAdLoaded(boolean result) {
        }

        public void onAdShow(String info) {
        }

        public void onAdShowFailed(String info) {
        }

        public void onNoAdError(String info) {
        }
    }
}
