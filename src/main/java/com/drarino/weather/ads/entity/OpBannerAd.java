/*
 * Wraps a banner ad behind BaseAd by choosing one network implementation when it is constructed
 * and then forwarding calls to it. The constructor checks the AdsSDKInfo flags in order (AdMob,
 * then AppLovin, otherwise TopOn). It initializes that network's SDK manager and builds the
 * matching BannerAd, passing this object as its owner. Later calls to destroy, isAdReady,
 * requestLayout and showAd all go to that one BannerAd.
 */
package com.drarino.weather.ads.entity;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.network.admob.AdMobATInitManager;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.network.BannerAd;
import com.drarino.weather.ads.network.admob.AdMobBannerAd;
import com.drarino.weather.ads.network.applovin.AppLovinBannerAd;
import com.drarino.weather.ads.network.applovin.AppLovinManager;
import com.drarino.weather.ads.network.topon.TopOnBannerAd;
import com.drarino.weather.ads.network.topon.ToponSdkManager;
import com.drarino.weather.utils.LogUtils;

public class OpBannerAd extends BaseAd {
    private static final String TAG = "OpBannerAd";
    public static final String AD_BANNER = "ba";
    private BannerAd mBannerAd;

    public OpBannerAd(Context context) {
        super(context);
        // The first flag that is true decides, so AdMob wins if both AdMob and AppLovin report
        // true, and TopOn is used when neither does.
        if (AdsSDKInfo.useAdmobSdk()){
            AdMobATInitManager.getInstance().initSDK(context, null, null);
            mBannerAd = new AdMobBannerAd(this);
        } else if (AdsSDKInfo.useAppLovinSdk()) {
            AppLovinManager.getInstance().initSDK(context, null);
            mBannerAd = new AppLovinBannerAd(this);
        }else {
            ToponSdkManager.getInstance().initSDK(context, null);
            mBannerAd = new TopOnBannerAd(this);
        }
    }

    @Override
    public void destroy() {
        if (null != mBannerAd) {
            mBannerAd.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        return null != mBannerAd ? mBannerAd.isAdReady() : false;
    }

    @Override
    public void loadAd() {

    }

    public void requestLayout(){
        if (null != mBannerAd) {
            mBannerAd.requestLayout();
        }
    }

    /**
     * The activity argument is not used; only the container is handed to the network banner.
     */
    @Override
    public void showAd(Activity activity, ViewGroup container) {
        LogUtils.d(TAG, "方法：showAd: "+ AdsSDKInfo.getAdSource());

        mBannerAd.show(container);
    }
}
