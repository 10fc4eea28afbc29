/*
 * Uses the IronSource SDK for a center banner and for interstitial ads; the splash, center2, feeds
 * and exit methods do nothing. initIronSdk must be called first with an Activity: it stores that
 * Activity, initializes the SDK for banner and interstitial units with the device's advertiser id
 * as user id, and sets the static hasInit. showCenterAd loads a banner straight into the given
 * container once hasInit is true and otherwise queues the request through pushAdRequestParams.
 * loadInterstitial registers a listener and starts a load, and showInterstitial shows only when
 * the SDK reports an ad ready.
 */
package com.selrelia.android.weather.advert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selrelia.android.utils.LogUtils;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceAdvert extends CommonAdvertUtils {

    private static final String TAG = "IronSourceAdvert";

    /**
     * Static and set right after IronSource.init returns rather than in a completion callback, so
     * after one initIronSdk call it is true for every instance.
     */
    private static boolean hasInit;
    private static final String appKey = "YOUR_IRONSOURCE_APP_KEY";

    /**
     * Activity saved by initIronSdk and used by initIronSource; calling initIronSource directly
     * before initIronSdk passes a null Activity to the SDK.
     */
    private Activity mActivity;

    public void initIronSdk(Activity activity) {
        mActivity = activity;
        // The device advertiser id doubles as the IronSource user id.
        String id = IronSource.getAdvertiserId(activity);
        initIronSource(appKey, id);
    }

    public void initIronSource(String appKey, String userId) {
        IronSource.setUserId(userId);
        IronSource.init(mActivity, appKey, IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.shouldTrackNetworkState(mActivity, true);
        // SDK log lines reach LogUtils with only their message text; the tag and level arguments
        // are dropped.
        IronSource.setLogListener(new LogListener() {
            @Override
            public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String s, int i) {
                LogUtils.d(TAG, "s=" + s);
            }
        });
        // 集成校验
        IntegrationHelper.validateIntegration(mActivity);
        hasInit = true;

    }

    private void createAndloadBanner(ViewGroup viewGroup) {
        ISBannerSize size = ISBannerSize.BANNER;
        // findActivity from the base class resolves the container's context to an Activity, which
        // createBanner takes.
        Activity activity = findActivity(viewGroup.getContext());
        // 创建广告
        IronSourceBannerLayout ironSourceBannerLayout = IronSource.createBanner(activity, size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (ironSourceBannerLayout != null) {
            // Inserted at index 0 with MATCH_PARENT in both directions, so the banner fills the
            // container and comes before any existing children.
            viewGroup.addView(ironSourceBannerLayout, 0, layoutParams);
            // 设置banner回调监听
            ironSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    Log.d(TAG, "onBannerAdLoaded");
                    // The container is made visible only after a successful load, so a failed load
                    // leaves its visibility as it was.
                    viewGroup.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    Log.d(TAG, "onBannerAdLoadFailed " + error);
                }

                @Override
                public void onBannerAdClicked() {
                    Log.d(TAG, "onBannerAdClicked");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.d(TAG, "onBannerAdScreenPresented");
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.d(TAG, "onBannerAdScreenDismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.d(TAG, "onBannerAdLeftApplication");
                }
            });

            // 加载广告
            IronSource.loadBanner(ironSourceBannerLayout);
        } else {
            LogUtils.d(TAG, "IronSource.createBanner returned null");
        }
    }

    @Override
    void showSplashAd() {

    }

    @Override
    void loadSplashAd(ViewGroup view, OnAdCloseListener listener) {

    }

    @Override
    boolean hasCachedSplashAd() {
        return false;
    }

    @Override
    void showCenterAd(ViewGroup centerView, AdvertType advertType, OnAdCloseListener listener) {
        // Only BANNER is handled; any other type is neither loaded nor queued.
        if (advertType == AdvertType.BANNER) {
            LogUtils.d(TAG, "showCenterAd hasInit=" + hasInit);
            if (hasInit) {
                createAndloadBanner(centerView);
            } else {
                AdRequestParams adRequestParams = new AdRequestParams();
                adRequestParams.adSolt = ADSolt.center;
                adRequestParams.viewGroup = centerView;
                adRequestParams.advertType = advertType;
                adRequestParams.onAdCloseListener = listener;
                pushAdRequestParams(adRequestParams);
            }
        }
    }

    @Override
    void showCenter2Ad(ViewGroup centerView, AdvertType advertType, OnAdCloseListener listener) {
    }

    @Override
    void showFeedsAd(ViewGroup mNativeAdContainer, AdvertType advertType, OnAdCloseListener listener) {

    }

    @Override
    boolean showExitAd(ViewGroup nativeView) {
        return false;
    }

    @Override
    void loadExitAd(Context context) {

    }

    @Override
    void loadInterstitial(OnAdStateListener onAdStateListener) {
        // The listener is registered before loadInterstitial is called, so the ready or failure
        // callback of this load reaches it; each callback checks for a null onAdStateListener
        // before forwarding.
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {
                if (onAdStateListener != null) {
                    onAdStateListener.onReady();
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                if (onAdStateListener != null) {
                    // Load and show errors reach the caller as the error's string form.
                    onAdStateListener.onLoadFail(error.toString());
                }
            }

            @Override
            public void onInterstitialAdOpened() {
                if (onAdStateListener != null) {
                    onAdStateListener.onOpen();
                }
            }

            @Override
            public void onInterstitialAdClosed() {
                if (onAdStateListener != null) {
                    onAdStateListener.onClosed();
                }
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                if (onAdStateListener != null) {
                    onAdStateListener.onShowFail(error.toString());
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                if (onAdStateListener != null) {
                    onAdStateListener.onShowSuccess();
                }
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
        IronSource.loadInterstitial();
    }

    @Override
    public boolean isInterstitalReady() {
        return IronSource.isInterstitialReady();
    }

    @Override
    void showInterstitial() {
        // Checking readiness first makes a call with no loaded ad do nothing.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    @Override
    void onResume(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException at this
        // cast, and onPause has the same requirement.
        IronSource.onResume((Activity) context);

    }

    @Override
    void onPause(Context context) {
        IronSource.onPause((Activity) context);
    }

    @Override
    void destoryAd() {

    }

    /**
     * Left empty because initialization happens in initIronSdk, which needs an Activity rather
     * than a plain Context.
     */
    @Override
    void initAdSDK(Context context) {

    }

    @Override
    void destorySplashAd() {

    }
}
