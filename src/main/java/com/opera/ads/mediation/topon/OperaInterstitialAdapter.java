/*
 * Serves TopOn interstitial requests with Opera InterstitialAd. loadCustomNetworkAd keeps the
 * application context and placement id, initializes the SDK through the shared initializer, and
 * loads an ad. It then stores the ad with its load time and reports it to TopOn as cached.
 * isAdReady answers from that load time when called off the main thread within a minute of
 * loading, and otherwise checks the ad's validity on the main thread. show displays the stored ad
 * and forwards display, click and dismiss events to the inherited listener. destory sets a flag
 * that stops pending callbacks and releases the ad.
 */
package com.opera.ads.mediation.topon;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.TopOnCustomLoadCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.opera.ads.AdError;
import com.opera.ads.initialization.OnSdkInitCompleteListener;
import com.opera.ads.interstitial.InterstitialAd;
import com.opera.ads.interstitial.InterstitialAdInteractionListener;
import com.opera.ads.interstitial.InterstitialAdLoadListener;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@Keep
public class OperaInterstitialAdapter extends CustomInterstitialAdapter {
    /**
     * One minute, which is 60000 ms: the window after a load in which a background isAdReady
     * returns true without touching the ad.
     */
    private static final long AD_ASSUMED_READY_MS = TimeUnit.MINUTES.toMillis(1);
    @NonNull
    private final OperaAdapterLogger mLogger = new OperaAdapterLogger(this);
    @NonNull
    private final TopOnCustomLoadCallback mLoadCallback = new TopOnCustomLoadCallback(this);
    /**
     * Fallback context for show when no activity is passed; destory sets it to null.
     */
    @Nullable
    private volatile Context mAppContext;
    @NonNull
    private volatile String mPlacementId = "";
    @Nullable
    private InterstitialAd mInterstitialAd;
    /**
     * An elapsedRealtime value in ms, where 0 means there is no fresh load to trust; show and
     * destory reset it to 0.
     */
    private volatile long mLoadedTimestamp;
    private boolean mDestroyed;

    public OperaInterstitialAdapter() {
        log("onCreate");
    }

    private void log(@NonNull String msg) {
        mLogger.log(msg);
    }

    @AnyThread
    @Override
    public boolean isAdReady() {
        log("isAdReady");
        // Example: an ad loaded at 100000 ms. A background call at 150000 passes, since 100000 +
        // 60000 >= 150000, while a call at 170000 falls through to the blocking check below.
        if (!OperaUtils.isMainThread()) {
            // Off the main thread, a recent load is trusted instead of blocking on the main thread.
            if (mLoadedTimestamp > 0 && mLoadedTimestamp + AD_ASSUMED_READY_MS >= SystemClock.elapsedRealtime()) {
                return true;
            }
        }
        // The ad counts as ready only if one is stored and not invalidated; Boolean.FALSE is the
        // fallback value handed to the helper.
        return (Boolean) OperaUtils.callOnMainThreadBlocking(() -> {
            InterstitialAd interstitialAd = mInterstitialAd;
            return interstitialAd != null && !interstitialAd.isAdInvalidated();
        }, Boolean.FALSE);
    }

    @AnyThread
    @Override
    public void loadCustomNetworkAd(
            @NonNull Context context,
            @NonNull Map<String, Object> requestServerKeyMap,
            @NonNull Map<String, Object> requestLocalKeyMap) {
        Context appContext = context.getApplicationContext();
        // Stored before initialization so show can still find a context when it is called without
        // an activity.
        mAppContext = appContext;
        String appId = OperaUtils.getAppId(requestServerKeyMap);
        mPlacementId = OperaUtils.getPlacementId(requestServerKeyMap);
        log("loadCustomNetworkAd: placementId=" + mPlacementId);
        OperaInitializer.getInstance().initialize(context, appId, new OnSdkInitCompleteListener() {
            @Override
            public void onError(@NonNull AdError error) {
                log("loadCustomNetworkAd: initialize onError, error=" + error);
                // destory may have run while initialization was pending, and in that case no error
                // is reported.
                if (mDestroyed) return;
                mLoadCallback.onAdLoadError(error);
            }

            @Override
            public void onSuccess() {
                log("loadCustomNetworkAd: initialize onSuccess");
                if (mDestroyed) return;
                // Settings from the server map are applied only after initialization succeeds and
                // before the ad is loaded.
                OperaUtils.updateSettings(requestServerKeyMap);
                InterstitialAd.load(appContext, mPlacementId, new InterstitialAdLoadListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull AdError error) {
                        log("loadCustomNetworkAd: onAdFailedToLoad, error=" + error);
                        if (mDestroyed) return;
                        mLoadCallback.onAdLoadError(error);
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        log("loadCustomNetworkAd: onAdLoaded");
                        // An ad that arrives after destory has no owner, so it is destroyed
                        // instead of being stored.
                        if (mDestroyed) {
                            ad.destroy();
                            return;
                        }
                        // The ad and its load time are both stored before TopOn is told the ad is
                        // cached, so both paths in isAdReady see it as ready.
                        mInterstitialAd = ad;
                        mLoadedTimestamp = SystemClock.elapsedRealtime();
                        mLoadCallback.onAdCacheLoaded();
                    }
                });
            }
        }, mLogger);
    }

    @AnyThread
    @Override
    public boolean setUserDataConsent(
            @NonNull Context context,
            boolean canCollectPersonalData,
            boolean isEUTraffic) {
        return OperaUtils.setUserDataConsent(context, canCollectPersonalData, isEUTraffic);
    }

    @Override
    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return OperaUtils.getNetworkSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return OperaUtils.getNetworkName();
    }

    @Override
    public void show(@Nullable Activity activity) {
        log("show: activity=" + activity);
        // With no loaded ad, nothing is shown and mDismissType is set to 99. The same value is set
        // when no context is available or the SDK reports a show failure.
        if (mInterstitialAd == null) {
            log("show: no ad loaded");
            mDismissType = 99;
            return;
        }
        // A passed activity is preferred, and the application context saved at load time is the
        // fallback.
        Context context = activity != null ? activity : mAppContext;
        if (context == null) {
            log("show: no context");
            mDismissType = 99;
            return;
        }
        // A shown ad is consumed, so the isAdReady fast path must no longer apply.
        mLoadedTimestamp = 0;
        mInterstitialAd.show(context, new InterstitialAdInteractionListener() {
            @Override
            public void onAdDisplayed() {
                log("show: onAdDisplayed");
                // mImpressListener comes from the base class and can be null, in which case the
                // event is only logged.
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                log("show: onAdClicked");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdFailedToShow(@NonNull AdError error) {
                log("show: onAdFailedToShow, error=" + error);
                // A show failure is logged and recorded in mDismissType only; no listener callback
                // is made.
                mDismissType = 99;
            }

            @Override
            public void onAdDismissed() {
                log("show: onAdDismissed");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }
        });
    }

    @Override
    public void destory() {
        log("destroy");
        // The flag is set first, so pending load callbacks destroy late ads instead of storing
        // them. Resetting the timestamp keeps a background isAdReady off the fast path.
        mDestroyed = true;
        mAppContext = null;
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        mLoadedTimestamp = 0;
    }

    @Override
    public boolean startBiddingRequest(
            @NonNull Context context,
            @NonNull Map<String, Object> requestServerKeyMap,
            @NonNull Map<String, Object> requestLocalKeyMap,
            @NonNull ATBiddingListener biddingListener) {
        log("startBiddingRequest: not supported");
        // Bidding is not implemented here, and the base class implementation decides the result.
        return super.startBiddingRequest(context, requestServerKeyMap, requestLocalKeyMap, biddingListener);
    }
}
