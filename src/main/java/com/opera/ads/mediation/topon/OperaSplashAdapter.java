/*
 * Connects the ad SDK's app-open ad to the mediation framework's splash adapter contract.
 * loadCustomNetworkAd first initializes the SDK, then applies server settings and loads an
 * AppOpenAd, keeping the ad and its load time and reporting the outcome through mLoadCallback.
 * isAdReady and show work on that stored ad, so show only succeeds after a successful load, and
 * show forwards display, click, dismiss and failure events to the inherited mImpressionListener.
 * destory sets mDestroyed, so load callbacks that arrive later drop their results, and releases
 * the ad.
 */
package com.opera.ads.mediation.topon;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.api.TopOnCustomLoadCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.opera.ads.AdError;
import com.opera.ads.appopen.AppOpenAd;
import com.opera.ads.appopen.AppOpenAdInteractionListener;
import com.opera.ads.appopen.AppOpenAdLoadListener;
import com.opera.ads.initialization.OnSdkInitCompleteListener;
import com.opera.ads.internal.fullscreenad.FullscreenAd;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@Keep
public class OperaSplashAdapter extends CustomSplashAdapter {
    /**
     * How long isAdReady's off-main-thread shortcut trusts a completed load: one minute, or 60000
     * ms.
     */
    private static final long AD_ASSUMED_READY_MS = TimeUnit.MINUTES.toMillis(1);

    @NonNull
    private final OperaAdapterLogger mLogger = new OperaAdapterLogger(this);
    @NonNull
    private final TopOnCustomLoadCallback mLoadCallback = new TopOnCustomLoadCallback(this);
    @Nullable
    private volatile Context mAppContext;
    @NonNull
    private volatile String mPlacementId = "";
    @Nullable
    private AppOpenAd mAppOpenAd;
    /**
     * elapsedRealtime of the last successful load; 0 means nothing loaded, already shown or
     * destroyed, and turns the isAdReady shortcut off.
     */
    private volatile long mLoadedTimestamp;
    /**
     * Checked by every asynchronous load callback, so results that arrive after destory are
     * dropped; an ad that loads late is destroyed instead of stored.
     */
    private boolean mDestroyed;

    public OperaSplashAdapter() {
        log("onCreate");
    }

    private void log(@NonNull String s) {
        mLogger.log(s);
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
        // Off the main thread, a recently loaded ad is assumed to be ready
        if (!OperaUtils.isMainThread() && mLoadedTimestamp > 0
                && mLoadedTimestamp + AD_ASSUMED_READY_MS >= SystemClock.elapsedRealtime()) {
            return true;
        }
        // Otherwise the ad is inspected on the main thread, blocking the caller, and any exception
        // there yields false; e.g. loaded at 10000 ms and queried off the main thread at 71000 ms:
        // 10000 + 60000 < 71000, so this path runs.
        return OperaUtils.callOnMainThreadBlocking(
                () -> {
                    // Copied once so the null check and the invalidation check see the same
                    // reference.
                    FullscreenAd ad = mAppOpenAd;
                    return ad != null && !ad.isAdInvalidated();
                },
                false
        );
    }

    @Override
    @AnyThread
    public void loadCustomNetworkAd(@NonNull Context context,
            @NonNull Map<String, Object> serverExtra,
            @NonNull Map<String, Object> localExtra) {
        // The application context is stored rather than the given one, so show's last-resort
        // context is not tied to the caller's lifetime.
        final Context appContext = context.getApplicationContext();
        mAppContext = appContext;

        // A missing app_id or slot_id comes back as an empty string, not null.
        final String appId = OperaUtils.getAppId(serverExtra);
        mPlacementId = OperaUtils.getPlacementId(serverExtra);
        log("loadCustomNetworkAd: placementId=" + mPlacementId);

        // Loading starts only after initialization succeeds; an initialization error is reported
        // as a load error.
        OperaInitializer.getInstance().initialize(context, appId, new OnSdkInitCompleteListener() {
            @Override
            public void onSuccess() {
                log("loadCustomNetworkAd: initialize onSuccess");
                if (mDestroyed) {
                    return;
                }
                // Applied before each load, so a video_muted value in serverExtra takes effect for
                // this ad.
                OperaUtils.updateSettings(serverExtra);

                AppOpenAd.load(appContext, mPlacementId, new AppOpenAdLoadListener() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        log("loadCustomNetworkAd: onAdLoaded");
                        if (mDestroyed) {
                            ad.destroy();
                            return;
                        }
                        // The ad and its timestamp are stored before the framework is signalled,
                        // so a readiness check triggered by that signal already sees the ad.
                        mAppOpenAd = ad;
                        mLoadedTimestamp = SystemClock.elapsedRealtime();
                        mLoadCallback.onAdCacheLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull AdError error) {
                        log("loadCustomNetworkAd: onAdFailedToLoad, error=" + error);
                        if (mDestroyed) {
                            return;
                        }
                        mLoadCallback.onAdLoadError(error);
                    }
                });
            }

            @Override
            public void onError(@NonNull AdError error) {
                log("loadCustomNetworkAd: initialize onError, error=" + error);
                if (mDestroyed) {
                    return;
                }
                mLoadCallback.onAdLoadError(error);
            }
        }, mLogger);
    }

    @Override
    public void show(@Nullable Activity activity, @Nullable ViewGroup container) {
        // The context is taken from the activity, then the container's context, then the stored
        // application context.
        Context context = activity;
        log("show: activity=" + activity);
        // Without a loaded ad, show reports a failure and a dismiss instead of showing.
        if (mAppOpenAd == null) {
            log("show: no ad loaded");
            notifyAdFailedToShow(103, "No ad loaded");
            return;
        }
        if (activity == null) {
            if (container != null) {
                context = container.getContext();
            } else {
                context = mAppContext;
            }
        }
        if (context == null) {
            log("show: no context");
            notifyAdFailedToShow(1, "No context");
            return;
        }
        // A shown ad is consumed, so the isAdReady fast path must no longer apply.
        mLoadedTimestamp = 0;
        // Each forwarding callback null-checks mImpressionListener, because the base class may not
        // have set it.
        mAppOpenAd.show(context, new AppOpenAdInteractionListener() {
            @Override
            public void onAdDisplayed() {
                log("show: onAdDisplayed");
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                log("show: onAdClicked");
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                log("show: onAdDismissed");
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdFailedToShow(@NonNull AdError error) {
                log("show: onAdFailedToShow, error=" + error);
                // A failure after show has started takes the same path as the early failures,
                // passing on the SDK's own code and message.
                notifyAdFailedToShow(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public boolean startBiddingRequest(@NonNull Context context,
            @NonNull Map<String, Object> serverExtra,
            @NonNull Map<String, Object> localExtra,
            @NonNull ATBiddingListener listener) {
        // This adapter has no bidding of its own, so the base class decides the result.
        log("startBiddingRequest: not supported");
        return super.startBiddingRequest(context, serverExtra, localExtra, listener);
    }

    @Override
    public boolean setUserDataConsent(@NonNull Context context,
            boolean canCollectPersonalData,
            boolean isConsentNonPersonalizedAd) {
        // The helper ignores its arguments and returns false.
        return OperaUtils.setUserDataConsent(
                context,
                canCollectPersonalData,
                isConsentNonPersonalizedAd
        );
    }

    @Override
    public void destory() {
        // destroyed is marked first so pending load callbacks stop; clearing the timestamp also
        // disables isAdReady's shortcut.
        log("destroy");
        mDestroyed = true;
        mAppContext = null;
        if (mAppOpenAd != null) {
            mAppOpenAd.destroy();
            mAppOpenAd = null;
        }
        mLoadedTimestamp = 0;
    }

    /**
     * Sets the base class's mDismissType, then reports a framework error built from the fixed code
     * "4006", the adapter code as text and the message, followed by a dismiss, so the framework
     * gets both events; with no listener only mDismissType changes.
     */
    private void notifyAdFailedToShow(int adapterErrorCode, @NonNull String error) {
        mDismissType = 99;
        CustomSplashEventListener listener = mImpressionListener;
        if (listener != null) {
            listener.onSplashAdShowFail(
                    ErrorCode.getErrorCode("4006", String.valueOf(adapterErrorCode), error)
            );
            mImpressionListener.onSplashAdDismiss();
        }
    }
}
