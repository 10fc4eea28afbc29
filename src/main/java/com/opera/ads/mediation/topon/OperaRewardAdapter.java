/*
 * Adapts the ad SDK's rewarded ads to the mediation framework's rewarded-video adapter.
 * loadCustomNetworkAd stores the application context and placement id, initializes the SDK,
 * applies settings, then loads a RewardedAd and keeps it with its load time. isAdReady answers
 * from that time off the main thread within one minute, otherwise checks the ad on the main
 * thread. show plays the ad with the given activity or the stored context and maps SDK interaction
 * callbacks onto mImpressionListener. destory marks the adapter destroyed and drops the ad,
 * context and timestamp, so late load callbacks destroy their ad instead of keeping it.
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
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.opera.ads.AdError;
import com.opera.ads.RewardItem;
import com.opera.ads.initialization.OnSdkInitCompleteListener;
import com.opera.ads.rewarded.RewardedAd;
import com.opera.ads.rewarded.RewardedAdInteractionListener;
import com.opera.ads.rewarded.RewardedAdLoadListener;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@Keep
public class OperaRewardAdapter extends CustomRewardVideoAdapter {

    /**
     * Window for the off-main-thread fast path: an ad loaded at elapsedRealtime 10000 ms is
     * reported ready without a main-thread check until 70000 ms.
     */
    private static final long AD_ASSUMED_READY_MS = TimeUnit.MINUTES.toMillis(1);

    @NonNull
    private final OperaAdapterLogger mLogger = new OperaAdapterLogger(this);
    @NonNull
    private final TopOnCustomLoadCallback mLoadCallback = new TopOnCustomLoadCallback(this);
    @NonNull
    private volatile String mPlacementId = "";

    private boolean mDestroyed;
    @Nullable
    private RewardedAd mRewardedAd;
    @Nullable
    private volatile Context mAppContext;
    /**
     * Zero means no fresh load: it starts at zero and is reset by show and destory, which turns
     * the fast path off.
     */
    private volatile long mLoadedTimestamp;

    public OperaRewardAdapter() {
        log("onCreate");
    }

    private void log(@NonNull String message) {
        mLogger.log(message);
    }

    @Override
    public void destory() {
        log("destroy");

        mDestroyed = true;
        mAppContext = null;

        if (mRewardedAd != null) {
            mRewardedAd.destroy();
            mRewardedAd = null;
        }

        mLoadedTimestamp = 0L;
    }

    @Override
    public String getNetworkName() {
        return OperaUtils.getNetworkName();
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
    @AnyThread
    public boolean isAdReady() {
        log("isAdReady");

        // Off the main thread, an ad loaded within AD_ASSUMED_READY_MS is assumed to be still
        // available. Otherwise the ad is validated on the main thread.

        if (!OperaUtils.isMainThread()) {
            // SystemClock.elapsedRealtime is monotonic, so changing the wall clock cannot lengthen
            // or shorten the window.
            if (mLoadedTimestamp > 0L && mLoadedTimestamp
                    + AD_ASSUMED_READY_MS >= SystemClock.elapsedRealtime()) {
                return true;
            }
        }

        // Reached on the main thread, or when the window has passed or no load happened; the field
        // is read once so the null check and isAdInvalidated use the same ad, and Boolean.FALSE is
        // the fallback result given to the blocking call.
        return OperaUtils.callOnMainThreadBlocking(() -> {
            RewardedAd rewardedAd = mRewardedAd;
            return rewardedAd != null && !rewardedAd.isAdInvalidated();
        }, Boolean.FALSE);
    }

    @Override
    @AnyThread
    public void loadCustomNetworkAd(
            @NonNull Context context,
            @NonNull Map<String, Object> serverExtra,
            @NonNull Map<String, Object> localParams) {

        // The application context is both stored for show and captured for the load request below.
        final Context appContext = mAppContext = context.getApplicationContext();

        String appId = OperaUtils.getAppId(serverExtra);
        mPlacementId = OperaUtils.getPlacementId(serverExtra);

        log("loadCustomNetworkAd: placementId=" + mPlacementId);

        OperaInitializer.getInstance().initialize(context, appId, new OnSdkInitCompleteListener() {
            @Override
            public void onError(@NonNull AdError adError) {
                log("loadCustomNetworkAd: initialize onError, error=" + adError);

                if (mDestroyed) {
                    return;
                }

                mLoadCallback.onAdLoadError(adError);
            }

            @Override
            public void onSuccess() {
                log("loadCustomNetworkAd: initialize onSuccess");

                if (mDestroyed) {
                    return;
                }

                // Settings from serverExtra are applied after initialization succeeds and before
                // the ad is requested.
                OperaUtils.updateSettings(serverExtra);

                RewardedAd.load(appContext, mPlacementId, new RewardedAdLoadListener() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        log("loadCustomNetworkAd: onAdLoaded");

                        // A load finishing after destory is released at once, because the adapter
                        // will not keep or report it.
                        if (mDestroyed) {
                            rewardedAd.destroy();
                            return;
                        }

                        mRewardedAd = rewardedAd;
                        // Starts the one-minute window used by isAdReady before the framework is
                        // told the ad is cached.
                        mLoadedTimestamp = SystemClock.elapsedRealtime();
                        mLoadCallback.onAdCacheLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull AdError adError) {
                        log("loadCustomNetworkAd: onAdFailedToLoad, error=" + adError);

                        if (mDestroyed) {
                            return;
                        }

                        mLoadCallback.onAdLoadError(adError);
                    }
                });
            }
        }, mLogger);
    }

    @Override
    public boolean setUserDataConsent(@NonNull Context context, boolean isEuTraffic, boolean isComplyCcpa) {
        return OperaUtils.setUserDataConsent(context, isEuTraffic, isComplyCcpa);
    }

    @Override
    public void show(@Nullable Activity activity) {
        log("show: activity=" + activity);

        if (mRewardedAd == null) {
            log("show: no ad loaded");
            // The listener can be null, so each failure is only reported when it is set.
            if (mImpressionListener != null) mImpressionListener.onRewardedVideoAdPlayFailed(
                    String.valueOf(103), "No ad available");
            return;
        }

        // An activity is preferred for showing; the stored application context is used only when
        // the caller passes none.
        Context appContext = activity != null ? activity : mAppContext;

        if (appContext == null) {
            log("show: no context");
            if (mImpressionListener != null) mImpressionListener.onRewardedVideoAdPlayFailed(
                    String.valueOf(2), "No context available");
            return;
        }

        // A shown ad is consumed, so the isAdReady fast path must no longer apply.
        mLoadedTimestamp = 0L;

        mRewardedAd.show(appContext, new RewardedAdInteractionListener() {
            @Override
            public void onAdClicked() {
                log("show: onAdClicked");

                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                log("show: onAdDismissed");

                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdDisplayed() {
                log("show: onAdDisplayed");

                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdFailedToShow(@NonNull AdError adError) {
                log("show: onAdFailedToShow, error=" + adError);

                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed(
                            String.valueOf(adError.getCode()), adError.getMessage());
                }
            }

            @Override
            public void onUserRewarded(@NonNull RewardItem rewardItem) {
                log("show: onUserRewarded");

                // A reward is reported to the framework as the end of playback followed by the
                // reward, in that order.
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                    mImpressionListener.onReward();
                }
            }
        });
    }

    @Override
    public boolean startBiddingRequest(
            @NonNull Context context,
            @NonNull Map<String, Object> serverExtra,
            @NonNull Map<String, Object> localParams,
            @NonNull ATBiddingListener biddingListener) {

        log("startBiddingRequest: not supported");

        // Bidding is not implemented here, so the base class decides the result.
        return super.startBiddingRequest(context, serverExtra, localParams, biddingListener);
    }
}
