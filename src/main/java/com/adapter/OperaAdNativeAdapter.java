/*
 * Turns mediation server settings into an Opera ad load and reports the outcome to mLoadListener.
 * loadCustomNetworkAd reads unit_id, unit_type and height from serverExtra, fails at once if the
 * unit id is empty, reads the auto-play flag, starts SDK setup through OperaAdInitManager and
 * stores the payload. startAdLoad then creates one NativeAd. For "native" it passes that ad to an
 * OperaAdNativeAd wrapper, and for "banner" to an OperaAdBannerAd wrapper. Either wrapper hands
 * back a CustomNativeAd or an error. destory tears down the same NativeAd instance.
 */
package com.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.opera.ad.NativeAd;
import com.drarino.weather.utils.LogUtils;

import java.util.Locale;
import java.util.Map;

/**
 * 配置unit_id即可使用
 * 自渲染广告，配置"unit_type"为"native"
 * 模板广告，配置"unit_type"为"banner"
 */
@SuppressWarnings("unused")
public class OperaAdNativeAdapter extends CustomNativeAdapter {

    /**
     * Created in startAdLoad only after the unit type check passes, so it stays null when the load
     * ends early. destory and whichever wrapper is built share this one instance.
     */
    private NativeAd mNativeAd;

    private final static String TAG = "anythink_" + OperaAdNativeAdapter.class.getSimpleName();

    private static final String UNIT_TYPE_NATIVE = "native";
    private static final String UNIT_TYPE_BANNER = "banner";
    /**
     * These default to empty strings, so a missing key is caught by the TextUtils.isEmpty check or
     * by the unit type check. isAutoPlay stays false unless the server value parses as true.
     */
    String unitId = "";
    String unitType = "";
    String unitHeight = "";
    boolean isAutoPlay = false;
    String mPayload;
    @Override
    public void destory() {
        // Guards against teardown before any ad was created. When an ad exists, it is unregistered
        // before it is destroyed.
        if(mNativeAd != null){
            mNativeAd.unregister();
            mNativeAd.destroy();
        }
    }

    @Override
    public String getNetworkName() {
        return OperaAdInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return OperaAdInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        for (Map.Entry<String, Object> entry : serverExtra.entrySet()) {
            LogUtils.d(TAG, "loadCustomNetworkAd, key:" + entry.getKey() + ",value:" + entry.getValue());
        }

        // A key that is present but holds null makes toString throw. The catch prints the trace
        // and stops extraction at that key, so the keys after it keep their current values.
        try {
            if (serverExtra.containsKey("unit_id")) {
                unitId = serverExtra.get("unit_id").toString();
            }
            if (serverExtra.containsKey("unit_type")) {
                unitType = serverExtra.get("unit_type").toString();
            }
            if (serverExtra.containsKey("height")) {
                unitHeight = serverExtra.get("height").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(unitId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "opera unitId is empty.");
            }
            return;
        }
        try {
            // A missing key gives null and the toString call throws, which is swallowed.
            // parseBoolean yields true only for "true" in any letter case, so "yes" or "1" leave
            // the flag false.
            isAutoPlay = Boolean.parseBoolean(serverExtra.get(CustomNativeAd.IS_AUTO_PLAY_KEY).toString());
        } catch (Exception e) {
        }

        // The init callbacks do nothing, so startAdLoad below runs right after initSDK is called
        // rather than after it reports success.
        OperaAdInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtra, new MediationInitCallback() {
            @Override
            public void onFail(String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
        //Payload
        if (serverExtra.containsKey("payload")) {
            mPayload = serverExtra.get("payload").toString();
        }
        startAdLoad(context);
    }
    
    private void startAdLoad(Context context) {
        // The match is exact and case-sensitive. "native" and "banner" pass, while "Native" fails,
        // and so does an empty value, which produces the message " unitType is error".
        if (!UNIT_TYPE_NATIVE.equals(unitType) && !UNIT_TYPE_BANNER.equals(unitType)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", unitType +" unitType is error");
            }
            return;
        }
        mNativeAd = new NativeAd(context, unitId);
        mNativeAd.setCountryCode(Locale.getDefault().getCountry());//optional, call this line to enable geocode location targeting //可选，创建广告时调用该行可启用位置定向
        if(UNIT_TYPE_NATIVE.equals(unitType)){
            // Both branches forward results the same way. A failure goes to onAdLoadError with the
            // code and message given, and a success hands the built CustomNativeAd to
            // onAdCacheLoaded; each first checks mLoadListener for null.
            OperaAdNativeAd.LoadCallbackListener loadCallbackListener = new OperaAdNativeAd.LoadCallbackListener() {
                @Override
                public void onFail(String code, String msg) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code,msg);
                    }
                }

                @Override
                public void onSuccess(CustomNativeAd customNativeAd) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(customNativeAd);
                    }
                }
            };
            OperaAdNativeAd operaAdNativeAd = new OperaAdNativeAd(context,mNativeAd, loadCallbackListener);
            operaAdNativeAd.loadAd();
        }else if(UNIT_TYPE_BANNER.equals(unitType)){
            OperaAdBannerAd.LoadCallbackListener loadCallbackListener = new OperaAdBannerAd.LoadCallbackListener() {
                @Override
                public void onFail(String code, String msg) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(code,msg);
                    }
                }

                @Override
                public void onSuccess(CustomNativeAd customNativeAd) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(customNativeAd);
                    }
                }
            };
            OperaAdBannerAd operaAdBannerAd = new OperaAdBannerAd(context, mNativeAd, loadCallbackListener);
            operaAdBannerAd.loadAd();
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isUserDataConsent, boolean isEURegion) {
        // Consent values are not passed to the SDK, and the method returns false.
        return false;
    }
}
