/*
 * Wraps a native ad behind BaseAd but, unlike the other wrappers, does not create a network ad in
 * the constructor. The AdMob, AppLovin or TopOn implementation is built inside loadAd, so until
 * the first load isAdReady returns false and show, onPause and onResume do nothing. Load and close
 * events come back through notifyAdLoad and notifyAdLoadClose to an optional NativeAdListener.
 */
package com.drarino.weather.ads.entity;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.network.admob.AdMobATInitManager;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.network.PrivateNativeAd;
import com.drarino.weather.ads.network.admob.AdMobNativeAd;
import com.drarino.weather.ads.network.applovin.AppLovinManager;
import com.drarino.weather.ads.network.applovin.AppLovinNativeAd;
import com.drarino.weather.ads.network.topon.TopOnNativeAd;
import com.drarino.weather.ads.network.topon.ToponSdkManager;
import com.drarino.weather.utils.LogUtils;

public class OpNativeAd extends BaseAd {
    private static final String TAG = "OpNativeAd";
    public static final String AD_NATIVE = "na";
    private PrivateNativeAd mPrivateNativeAd;
    private NativeAdListener mListener;

    public OpNativeAd(Context context, String placementId) {
        super(context);
        setPlacementId(placementId);
    }

    @Override
    public void destroy() {
        if (null != mPrivateNativeAd) {
            mPrivateNativeAd.destroy();
            mPrivateNativeAd = null;
        }
        // The listener is cleared so that load or close events arriving after destroy are dropped.
        mListener = null;
    }

    @Override
    public boolean isAdReady() {
        return null != mPrivateNativeAd ? mPrivateNativeAd.isAdReady() : false;
    }

    /**
     * The SDK choice is read again on every call, and each call destroys the previous network ad
     * and builds a new one before loading.
     */
    @Override
    public void loadAd() {
        LogUtils.d(TAG, "方法：loadAd: " + AdsSDKInfo.getAdSource()+",placementId:"+getPlacementId());

        if (null != mPrivateNativeAd) {
            // The old ad is destroyed here and the field is overwritten just below, so no earlier
            // network ad stays alive after a reload.
            mPrivateNativeAd.destroy();
        }
        if (AdsSDKInfo.useAdmobSdk()){
            AdMobATInitManager.getInstance().initSDK(getContext(), null, null);
            mPrivateNativeAd = new AdMobNativeAd(this);
        } else if (AdsSDKInfo.useAppLovinSdk()) {
            AppLovinManager.getInstance().initSDK(getContext(), null);
            mPrivateNativeAd = new AppLovinNativeAd(this);
        }else {
            ToponSdkManager.getInstance().initSDK(getContext(), null);
            mPrivateNativeAd = new TopOnNativeAd(this);
        }
        mPrivateNativeAd.loadAd();
    }

    public void notifyAdLoad() {
        if (null != mListener) {
            mListener.adLoad();
        }
    }

    public void notifyAdLoadClose() {
        if (null != mListener) {
            mListener.adLoadClose();
        }
    }

    /**
     * onPause and onResume pass lifecycle calls to the current network ad and do nothing before
     * the first load or after destroy.
     */
    public void onPause() {
        if (null != mPrivateNativeAd) {
            mPrivateNativeAd.onPause();
        }
    }

    public void onResume() {
        if (null != mPrivateNativeAd) {
            mPrivateNativeAd.onResume();
        }
    }

    public void setListener(NativeAdListener listener) {
        mListener = listener;
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // Delegates with a scale of -1f, which is the value used when the caller gives no scale.
        showAd(activity,container, -1f);
    }
    @Override
    public void showAd(Activity activity, ViewGroup container, float scale) {
        if (null != mPrivateNativeAd) {
            mPrivateNativeAd.show(container, scale);
        }
    }

    /**
     * Both callbacks have empty default bodies, so a subclass overrides only what it needs.
     */
    public static abstract class NativeAdListener {
        public void adLoad() {

        }

        public void adLoadClose() {

        }
    }
}
