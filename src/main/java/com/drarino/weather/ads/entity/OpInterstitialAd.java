/*
 * Wraps an interstitial ad behind BaseAd, picking the AdMob, AppLovin or TopOn implementation in
 * the constructor and delegating load, readiness and show to it. A static map keyed by placement
 * id holds at most one cached instance per id. newOpInterstitialAd replaces the entry,
 * getCachedOpInterstitialAd reads it without removing it, and useOpInterstitialAd takes it out.
 * The network wrapper reports events through the notify methods, which forward them to one
 * optional InterstitialListener. After destroy the network ad is gone, so load and show do nothing
 * and readiness checks return false.
 */
package com.drarino.weather.ads.entity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.admob.AdMobATInitManager;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.network.PrivateInterstitialAd;
import com.drarino.weather.ads.network.admob.AdMobInterstitialAd;
import com.drarino.weather.ads.network.applovin.AppLovinInterstitialAd;
import com.drarino.weather.ads.network.applovin.AppLovinManager;
import com.drarino.weather.ads.network.topon.TopOnInterstitialAd;
import com.drarino.weather.ads.network.topon.ToponSdkManager;
import com.drarino.weather.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OpInterstitialAd extends BaseAd {
    private static final String TAG = "OpInterstitialAd";
    public static final String AD_INTER = "i";
    private PrivateInterstitialAd mInterstitialAd;
    private InterstitialListener mListener;
    public String mSource;
    /**
     * Holds, for each placement id, the instance last stored by newOpInterstitialAd until it is
     * taken out or destroyed.
     */
    private static Map<String, OpInterstitialAd> sAdMap = new HashMap<>(2);

    public OpInterstitialAd(Activity activity, String placementId) {
        super(activity);
        setPlacementId(placementId);
        if (AdsSDKInfo.useAdmobSdk()){
            AdMobATInitManager.getInstance().initSDK(getContext(), null, null);
            mInterstitialAd = new AdMobInterstitialAd(this);
        } else if (AdsSDKInfo.useAppLovinSdk()) {
            AppLovinManager.getInstance().initSDK(getContext(), null);
            mInterstitialAd = new AppLovinInterstitialAd(this);
        }else {
            // TopOn is initialized with the activity itself, while the other branches pass
            // getContext(), which is that same activity.
            ToponSdkManager.getInstance().initSDK(activity, null);
            mInterstitialAd = new TopOnInterstitialAd(this);
        }
    }

    public static OpInterstitialAd getCachedOpInterstitialAd(String placementId) {
        return sAdMap.get(placementId);
    }

    /**
     * Any ad already cached under the id is removed and destroyed before the replacement is
     * created and stored. Calling this twice with the same id therefore leaves only the second
     * instance in the map.
     */
    public static OpInterstitialAd newOpInterstitialAd(Activity activity, String placementId) {
        OpInterstitialAd opInterstitialAd = sAdMap.remove(placementId);
        if (null != opInterstitialAd) {
            opInterstitialAd.destroy();
        }

        opInterstitialAd = new OpInterstitialAd(activity, placementId);
        sAdMap.put(placementId, opInterstitialAd);
        return opInterstitialAd;
    }

    /**
     * Removes the cached instance, so a second call for the same id finds nothing. When nothing
     * was cached and create is true, a new instance is returned but not cached; when create is
     * false, the result is null.
     */
    public static OpInterstitialAd useOpInterstitialAd(Activity activity, String placementId, boolean create) {
        OpInterstitialAd opInterstitialAd = sAdMap.remove(placementId);

        if (null == opInterstitialAd && create) {
            return new OpInterstitialAd(activity, placementId);
        }

        return opInterstitialAd;
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "destroy");
        if (null != mInterstitialAd) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }

        // Clearing the listener means that network callbacks arriving after destroy reach nobody.
        setPlacementId("");
        mListener = null;
        // The map is searched by identity rather than by key because the placement id has just
        // been cleared. Every entry that points at this instance is removed.
        Iterator<Map.Entry<String, OpInterstitialAd>> iterator = sAdMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, OpInterstitialAd> next = iterator.next();
            if (next.getValue() == this) {
                LogUtils.d(TAG, "destroy, remove =====");
                iterator.remove();
            }
        }
    }

    @Override
    public boolean isAdReady() {
        return null != mInterstitialAd ? mInterstitialAd.isAdReady() : false;
    }

    public boolean isLoading() {
        return null != mInterstitialAd ? mInterstitialAd.isLoading() : false;
    }

    @Override
    public void loadAd() {
        LogUtils.d(TAG, "方法：loadAd: getPlacementId() =" + getPlacementId());

        if (null != mInterstitialAd) {
            mInterstitialAd.loadAd();
        }
    }

    /**
     * The network wrapper calls these notify methods; each one does nothing when no listener is
     * set.
     */
    public void notifyAdClick(ATAdInfo atAdInfo) {
        if (null != mListener) {
            mListener.adClick(atAdInfo);
        }
    }

    public void notifyAdClose(ATAdInfo atAdInfo) {
        if (null != mListener) {
            mListener.adClose(atAdInfo);
        }
    }

    public void notifyAdLoad() {
        if (null != mListener) {
            mListener.adLoaded();
        }
    }

    public void notifyAdLoadFail(AdError adError) {
        if (null != mListener) {
            mListener.adLoadFail(adError);
        }
    }

    public void notifyAdShow(ATAdInfo atAdInfo) {
        if (null != mListener) {
            mListener.adShow(atAdInfo);
        }
    }

    public void notifyAdShowFailed(String msg) {
        if (null != mListener) {
            mListener.adShowFailed(msg);
        }
    }

    public void notifyAdVideoEnd(ATAdInfo atAdInfo) {
        if (null != mListener) {
            mListener.adVideoEnd(atAdInfo);
        }
    }

    public void notifyAdVideoError(AdError adError) {
        if (null != mListener) {
            mListener.adVideoError(adError);
        }
    }

    public void notifyAdVideoStart(ATAdInfo atAdInfo) {
        if (null != mListener) {
            mListener.adVideoStart(atAdInfo);
        }
    }

    /**
     * A leading underscore is added, so "splash" becomes "_splash", while null or empty input
     * gives "". After this call mSource is never null.
     */
    public void setFromSource(String source) {
        if (TextUtils.isEmpty(source)) {
            mSource = "";
        } else {
            mSource = "_" + source;
        }
    }

    public void setListener(InterstitialListener listener) {
        mListener = listener;
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        if (null != mInterstitialAd) {
            mInterstitialAd.show(activity, container);
        }
    }

    /**
     * Every callback has an empty default body, so a subclass overrides only the events it needs.
     */
    public static abstract class InterstitialListener {
        public void adClick(ATAdInfo atAdInfo) {

        }

        public void adClose(ATAdInfo atAdInfo) {

        }

        public void adLoaded() {

        }

        public void adLoadFail(AdError adError) {

        }

        public void adShow(ATAdInfo atAdInfo) {

        }

        public void adShowFailed(String msg) {

        }

        public void adVideoEnd(ATAdInfo atAdInfo) {

        }

        public void adVideoError(AdError adError) {

        }

        public void adVideoStart(ATAdInfo atAdInfo) {

        }
    }
}
