/*
 * Loads and shows an Opera InterstitialAd as a splash ad for the mediation layer.
 * loadCustomNetworkAd needs unit_id in serverExtra. It stores the payload, starts SDK setup
 * through OperaAdInitManager and calls startLoad. startLoad builds the ad, routes display events
 * to mImpressionListener and load results to mLoadListener, then starts loading. mSplashAd is the
 * shared state: isAdReady and show read it, and dismiss, display failure and destory clear it. The
 * splash eye ad is a stub whose methods do nothing.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.api.ATSplashEyeAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.opera.ad.AdError;
import com.opera.ad.InterstitialAd;
import com.opera.ad.listener.AdInteractionListener;
import com.opera.ad.listener.AdLoadListener;
import com.drarino.weather.utils.LogUtils;

import java.util.Locale;
import java.util.Map;

/**
 * 开屏广告集成
 * 配置unit_id即可使用
 */
@SuppressWarnings("unused")
public class OperaAdSplashAdapter extends CustomSplashAdapter {

    private static final String TAG = "anythink_" + OperaAdSplashAdapter.class.getSimpleName();

    /**
     * Set in startLoad and cleared on dismiss, display failure and destory. isAdReady and show
     * check it for null, so after any of those events they report not ready and do nothing.
     */
    InterstitialAd mSplashAd;
    String mUnitid;
    String mPayload;

    /**
     * Both listeners are attached before loadAd, so the load result and the later display events
     * reach the mediation listeners.
     */
    private void startLoad(Context context) {
        mSplashAd = new InterstitialAd(context, mUnitid);

        mSplashAd.setCountryCode(Locale.getDefault().getCountry());//optional, call this line to enable geocode location targeting //可选，创建广告时调用该行可启用位置定向
        // The delegate returns the user agent it is given, unchanged.
        mSplashAd.setUserAgentDelegate(v -> v);
        // Display events go to mImpressionListener once the splash is shown, while the load
        // listener below reports to mLoadListener.
        mSplashAd.setInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdDisplayed() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
                // Clearing the reference makes isAdReady return false and turns show into a no-op
                // once the ad has closed.
                mSplashAd = null;
            }

            @Override
            public void onAdFailed(@NonNull AdError error) {
                // A display failure is reported as a dismiss so the splash does not wait forever.
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
                mSplashAd = null;
            }
        });
        mSplashAd.setAdLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onAdLoadFailed(@NonNull AdError error) {
                if (mLoadListener != null) {
                    // error.toString() gives the enum constant name, since AdError does not
                    // override it. A network failure therefore reports the code "NETWORK_ERROR"
                    // with the message "network error".
                    mLoadListener.onAdLoadError("" + error.toString(), "" + error.getErrorMsg());
                }
            }
        });
        mSplashAd.loadAd();
    }


    @Override
    public void destory() {
        try {
            // Any exception thrown during teardown is logged as a warning instead of being
            // propagated.
            if (mSplashAd != null) {
                mSplashAd.destroy();
                mSplashAd = null;
            }
        } catch (Exception e) {
            Log.w(TAG, "Splash Ad destory! " + e.getMessage());
        }
    }

    @Override
    public String getNetworkName() {
        return OperaAdInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return mUnitid;
    }

    @Override
    public String getNetworkSDKVersion() {
        return OperaAdInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public IATSplashEyeAd getSplashEyeAd() {
        // Returns the stub defined below.
        return mIATSplashEyeAd;
    }

    @Override
    public boolean isAdReady() {
        // Ready means an ad exists and the SDK reports it as loaded and not invalidated. A null
        // mSplashAd short-circuits the other two checks.
        return mSplashAd != null && mSplashAd.isLoaded() && !mSplashAd.isAdInvalidated();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        for (Map.Entry<String, Object> entry : serverExtra.entrySet()) {
            LogUtils.d(TAG, "loadCustomNetworkAd, key:" + entry.getKey() + ",value:" + entry.getValue());
        }

        // Without unit_id, no init or load happens and the error goes straight to mLoadListener.
        // The value is cast rather than converted, so it must already be a String.
        if (serverExtra.containsKey("unit_id")) {
            mUnitid = (String) serverExtra.get("unit_id");

            //Payload
            if (serverExtra.containsKey("payload")) {
                mPayload = serverExtra.get("payload").toString();
            }
            // The init callbacks are empty, so startLoad runs right after initSDK is called, not
            // after it reports success.
            OperaAdInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtra, new MediationInitCallback() {
                @Override
                public void onFail(String s) {

                }

                @Override
                public void onSuccess() {

                }
            });

            startLoad(context);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "opera sdk unit id is empty.");
            }
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isUserDataConsent, boolean isEURegion) {
        return false;
    }


    /**
     * Each method does nothing, and getSuggestedSize returns an empty array.
     */
    private IATSplashEyeAd mIATSplashEyeAd = new IATSplashEyeAd() {
        @Override
        public void show(Context context, Rect rect, ATSplashEyeAdListener atSplashEyeAdListener) {

        }

        @Override
        public void setEyeAdContainer(ViewGroup viewGroup) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void destroy() {

        }

        @Override
        public int[] getSuggestedSize(Context context) {
            return new int[0];
        }
    };

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // Shows only when an ad exists and reports itself loaded. The activity and viewGroup
        // arguments are not used by this call.
        if (mSplashAd != null && mSplashAd.isLoaded()) {
            mSplashAd.show();
        }
    }
}
