/*
 * Wraps a rewarded ad behind BaseAd, choosing the AdMob, AppLovin or TopOn implementation in the
 * constructor and delegating load, readiness and show to it. A static map caches at most one
 * instance per placement id. newOpRewardedAd replaces and destroys any earlier entry,
 * getCachedOpRewardedAd reads it, and useOpRewardedAd removes it. Network callbacks arrive through
 * the notify methods, including notifyAdRewarded, and go on to the optional listener. destroy
 * clears the network ad, the placement id, the listener and every map entry that points at this
 * instance.
 */
package com.drarino.weather.ads.entity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.admob.AdMobATInitManager;
import com.applovin.mediation.MaxReward;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.network.PrivateRewardedAd;
import com.drarino.weather.ads.network.admob.AdMobRewardedAd;
import com.drarino.weather.ads.network.applovin.AppLovinManager;
import com.drarino.weather.ads.network.applovin.AppLovinRewardedAd;
import com.drarino.weather.ads.network.topon.ToponRewardedAd;
import com.drarino.weather.ads.network.topon.ToponSdkManager;
import com.drarino.weather.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OpRewardedAd extends BaseAd {
    private static final String TAG = "OpRewardedAd";
    public static final String AD_REWARD = "wa";
    private PrivateRewardedAd mRewardedAd;
    /**
     * The listener type is the nested class declared at the end of this file. It is separate from
     * the interstitial wrapper's listener and adds the adRewarded callback.
     */
    private InterstitialListener mListener;
    public String mSource;
    /**
     * Holds, for each placement id, the instance last stored by newOpRewardedAd until it is taken
     * out or destroyed.
     */
    private static Map<String, OpRewardedAd> sAdMap = new HashMap<>(2);

    public OpRewardedAd(Activity activity, String placementId) {
        super(activity);
        setPlacementId(placementId);

        if (AdsSDKInfo.useAdmobSdk()){
            AdMobATInitManager.getInstance().initSDK(getContext(), null, null);
            mRewardedAd = new AdMobRewardedAd(this);
        } else if (AdsSDKInfo.useAppLovinSdk()) {
            AppLovinManager.getInstance().initSDK(getContext(), null);
            mRewardedAd = new AppLovinRewardedAd(this);
        }else {
            // TopOn is initialized with the activity, while the other branches pass getContext(),
            // which refers to the same activity.
            ToponSdkManager.getInstance().initSDK(activity, null);
            mRewardedAd = new ToponRewardedAd(this);
        }
    }

    public static OpRewardedAd getCachedOpRewardedAd(String placementId) {
        return sAdMap.get(placementId);
    }

    /**
     * The previous instance for the id is removed and destroyed before the new one is stored. Two
     * calls with the same id leave only the second instance cached.
     */
    public static OpRewardedAd newOpRewardedAd(Activity activity, String placementId) {
        OpRewardedAd opRewardedAd = sAdMap.remove(placementId);
        if (null != opRewardedAd) {
            opRewardedAd.destroy();
        }

        opRewardedAd = new OpRewardedAd(activity, placementId);
        sAdMap.put(placementId, opRewardedAd);
        return opRewardedAd;
    }

    /**
     * Takes the entry out of the map. If nothing was cached and create is true, the new instance
     * is returned without being cached; if create is false, null is returned.
     */
    public static OpRewardedAd useOpRewardedAd(Activity activity, String placementId, boolean create) {
        OpRewardedAd opRewardedAd = sAdMap.remove(placementId);

        if (null == opRewardedAd && create) {
            return new OpRewardedAd(activity, placementId);
        }

        return opRewardedAd;
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "destroy");
        if (null != mRewardedAd) {
            mRewardedAd.destroy();
            mRewardedAd = null;
        }

        // Clearing the placement id and listener means callbacks that arrive later are ignored.
        setPlacementId("");
        mListener = null;
        // The map is scanned by identity because the key can no longer be found through the
        // placement id, which has just been cleared.
        Iterator<Map.Entry<String, OpRewardedAd>> iterator = sAdMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, OpRewardedAd> next = iterator.next();
            if (next.getValue() == this) {
                LogUtils.d(TAG, "destroy, remove =====");
                iterator.remove();
            }
        }
    }

    @Override
    public boolean isAdReady() {
        return null != mRewardedAd ? mRewardedAd.isAdReady() : false;
    }

    public boolean isLoading() {
        return null != mRewardedAd ? mRewardedAd.isLoading() : false;
    }

    @Override
    public void loadAd() {
        LogUtils.d(TAG, "方法：loadAd: getPlacementId() =" + getPlacementId());

        if (null != mRewardedAd) {
            mRewardedAd.loadAd();
        }
    }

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
    /**
     * The reward is typed as AppLovin's MaxReward in this signature, whichever network wrapper was
     * chosen.
     */
    public void notifyAdRewarded(MaxReward reward){
        if (null != mListener) {
            mListener.adRewarded(reward);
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
     * "bonus" becomes "_bonus", and null or empty input gives "". After this call mSource is never
     * null.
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

    /**
     * Unlike the interstitial wrapper, this passes on neither the activity nor the container; the
     * network ad is shown with no arguments.
     */
    @Override
    public void showAd(Activity activity, ViewGroup container) {
        if (null != mRewardedAd) {
            mRewardedAd.show();
        }
    }

    /**
     * All callbacks have empty default bodies, so a subclass overrides only the events it needs.
     */
    public static abstract class InterstitialListener {
        public void adClick(ATAdInfo atAdInfo) {

        }

        public void adClose(ATAdInfo atAdInfo) {

        }

        public void adLoaded() {

        }
        public void adRewarded(MaxReward reward){}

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
