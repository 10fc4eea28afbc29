/*
 * Adapts the SDK's interstitial ad to the mediation framework's custom interstitial contract.
 * loadCustomNetworkAd reads the unit ID from the server extras and runs the shared init. startLoad
 * then builds a fresh InterstitialAd, wires its load and interaction events to the inherited
 * mLoadListener and mImpressListener, and starts loading. isAdReady and show act on the stored ad,
 * which is cleared when it is dismissed, fails to display or is destroyed.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.opera.ad.AdError;
import com.opera.ad.InterstitialAd;
import com.opera.ad.listener.AdInteractionListener;
import com.opera.ad.listener.AdLoadListener;
import com.drarino.weather.utils.LogUtils;

import java.util.Locale;
import java.util.Map;

public class OperaAdInterstitialAdapter extends CustomInterstitialAdapter {
    private static final String TAG = "anythink_" + OperaAdInterstitialAdapter.class.getSimpleName();

    /**
     * Current ad. startLoad replaces it, and dismissal, display failure or destory set it to null,
     * which makes isAdReady false and show a no-op.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Placement ID taken from the unit_id extra, also returned by getNetworkPlacementId.
     */
    String mUnitid;
    String mPayload;

    /**
     * Each call discards any previous ad object and creates a new one for mUnitid, so mUnitid must
     * be set first.
     */
    private void startLoad(Context context) {
        mInterstitialAd = new InterstitialAd(context, mUnitid);
        mInterstitialAd.setCountryCode(Locale.getDefault().getCountry());   // 2-letter country code defined by the ISO 3166.
        // Hands the SDK's user agent back unchanged.
        mInterstitialAd.setUserAgentDelegate(userAgent -> userAgent);

        mInterstitialAd.setInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if(mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                if(mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
                // Clearing the reference after close keeps isAdReady from reporting an ad that was
                // already shown.
                mInterstitialAd = null;
            }

            @Override
            public void onAdDisplayed() {
                if(mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdFailed(@NonNull AdError adError) {
                // A display failure is reported as a close so the caller does not wait forever.
                if(mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
                mInterstitialAd = null;
            }
        });

        mInterstitialAd.setAdLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoadFailed(@NonNull AdError adError) {
                if(mLoadListener != null) {
                    mLoadListener.onAdLoadError("" + adError.toString(), "" + adError.getErrorMsg());
                }
            }

            @Override
            public void onAdLoaded() {
                if(mLoadListener != null) {
                    mLoadListener.onAdDataLoaded();
                    mLoadListener.onAdCacheLoaded();
                }
            }
        });

        mInterstitialAd.loadAd();
    }

    @Override
    public void destory() {
        try {
            if(mInterstitialAd != null) {
                mInterstitialAd.destroy();
                mInterstitialAd = null;
            }
        } catch (Exception e) {
            Log.w(TAG, "Interstitial destory! " + e.getMessage());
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
        return  OperaAdInitManager.getInstance().getNetworkVersion();
    }

    /**
     * Returns true only when an ad exists, has loaded and has not been invalidated; if any of
     * these fails, it returns false.
     */
    @Override
    public boolean isAdReady() {
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            return !mInterstitialAd.isAdInvalidated();
        } else {
            return false;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        for ( Map.Entry<String, Object> entry : serviceExtras.entrySet() ) {
            LogUtils.d(TAG, "loadCustomNetworkAd, key:" + entry.getKey()
                    +",value:" + entry.getValue());
        }
        if (serviceExtras.containsKey("unit_id")) {
            mUnitid = (String) serviceExtras.get("unit_id");
        } else {
            if(mLoadListener != null) {
                mLoadListener.onAdLoadError("", "opera sdk unit id is empty.");
            }
            return;
        }
        if(serviceExtras.containsKey("payload")){
            mPayload = serviceExtras.get("payload").toString();
        }

        //call init api
        OperaAdInitManager.getInstance().initSDK(context.getApplicationContext(), serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String error) {

            }
        });
        startLoad(context);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isAgree, boolean isEUTraffic) {
        // Returns false without recording consent; personalization is decided in initSDK instead.
        return false;
    }

    @Override
    public void show(Activity activity) {
        // Does nothing when there is no ad; the activity argument is not used.
        if(mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }
}
