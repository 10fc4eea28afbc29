/*
 * Shows AdMob banner and native ads in the center, center2 and feeds slots, loads an exit native
 * ad, and logs a request, receive and display analytics event for each ad. initAdSDK must run
 * first: it reads the ad unit ids from resources, stores the context, computes the adaptive banner
 * size and starts MobileAds unless an earlier call already completed, since hasInit is static.
 * Until the initialization callback sets hasInit, the show methods pack their arguments into
 * AdRequestParams and pass them to pushAdRequestParams instead of loading; the callback then calls
 * tiggerAdRequest. Native ads that arrive are kept in adLinkedList so destoryAd can release them
 * together.
 */
package com.selrelia.android.weather.advert;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;

import java.util.LinkedList;

public class GoogleAdvertUtils extends CommonAdvertUtils {

    private static final String TAG = "googleAdvert";
    /**
     * Static, so one successful MobileAds initialization covers every instance; it is set only
     * inside the initialization callback, not when initialize is called.
     */
    private static boolean hasInit;
    /**
     * Ad unit ids filled from string resources by initAdSDK; the report methods call equals on
     * them, so reporting before initAdSDK has run throws a NullPointerException.
     */
    private String centerAdId = null;
    private String center2AdId = null;
    private String feedsAdId = null;
    private String exitAdId = null;
    private String openningAdId = null;
    private String centerBannerAdId;
    private String center2BannerAdId;
    /**
     * Latest exit native ad received by loadExitAd; each new one replaces it here, while earlier
     * ones stay in adLinkedList.
     */
    UnifiedNativeAd exitNativeAd = null;

    private Context mContext;
    /**
     * Native ads from both loadNative and loadExitAd are appended here so destoryAd can destroy
     * them; nothing removes entries.
     */
    private LinkedList<UnifiedNativeAd> adLinkedList = new LinkedList<>();

    private String TEST_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private String TEST_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";
    private String TEST_OPENNING_ID = "ca-app-pub-3940256099942544/3419835294";
    /**
     * Anchored adaptive banner size for the current orientation, computed once in initAdSDK and
     * applied to each banner in loadBanner.
     */
    private AdSize adSize;

    @Override
    void initAdSDK(Context context) {
        LogUtils.d(TAG, "initAdSDK: ");
        centerAdId = context.getResources().getString(R.string.admob_center_native_ad_id);
        center2AdId = context.getResources().getString(R.string.admob_center2_native_ad_id);
        feedsAdId = context.getResources().getString(R.string.admob_feeds_native_ad_id);
        exitAdId = context.getResources().getString(R.string.admob_exit_native_ad_id);
        openningAdId = context.getResources().getString(R.string.admob_open_ad_id);
        centerBannerAdId = context.getResources().getString(R.string.admob_center_banner_ad_id);
        center2BannerAdId = context.getResources().getString(R.string.admob_center2_banner_ad_id);
        mContext = context;
        LogUtils.d(TAG, "initAdSDK: end");
        adSize = getAdSize(context);
        LogUtils.d(TAG, "initAdSDK: " + adSize.getWidth() + " " + adSize.getHeight() + " BuildConfig.DEBUG=false");
        // Skips initialize once a previous callback has completed; a second call made before the
        // first callback arrives still calls initialize again, because hasInit changes only in the
        // callback.
        if (!hasInit) {
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    LogUtils.d(TAG, "initAdvert success");
                    hasInit = true;
                    // Base-class hook run once the SDK is ready, after requests may have been
                    // pushed while hasInit was false.
                    tiggerAdRequest();
                }

            });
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
    void showInterstitial() {

    }

    @Override
    void destorySplashAd() {

    }

    @Override
    public boolean isInterstitalReady() {
        return false;
    }

    @Override
    void loadInterstitial(OnAdStateListener onAdStateListener) {

    }

    @Override
    void showCenterAd(ViewGroup view, AdvertType advertType, OnAdCloseListener listener) {
        // After initialization BANNER goes to showBannerAd with the center banner id and NATIVE to
        // loadNative with the center native id in SMALL style; before it, the request is queued
        // with slot center.
        if (hasInit) {
            if (advertType == AdvertType.BANNER) {
                printLog("center", "request Center Banner");
                showBannerAd(view, centerBannerAdId, listener);
            } else if (advertType == AdvertType.NATIVE) {
                loadNative(view, centerAdId, NativeStyle.SMALL);
            }
        } else {
            AdRequestParams adRequestParams = new AdRequestParams();
            adRequestParams.adSolt = ADSolt.center;
            adRequestParams.viewGroup = view;
            adRequestParams.advertType = advertType;
            adRequestParams.onAdCloseListener = listener;
            pushAdRequestParams(adRequestParams);
        }
    }

    @Override
    void showCenter2Ad(ViewGroup view, AdvertType advertType, OnAdCloseListener listener) {
        // Same flow as showCenterAd, but with the center2 ids and the center2 slot.
        if (hasInit) {
            if (advertType == AdvertType.BANNER) {
                printLog("center", "request Center2 Banner");
                showBannerAd(view, center2BannerAdId, listener);
            } else if (advertType == AdvertType.NATIVE) {
                loadNative(view, center2AdId, NativeStyle.SMALL);
            }
        } else {
            AdRequestParams adRequestParams = new AdRequestParams();
            adRequestParams.adSolt = ADSolt.center2;
            adRequestParams.viewGroup = view;
            adRequestParams.advertType = advertType;
            adRequestParams.onAdCloseListener = listener;
            pushAdRequestParams(adRequestParams);
        }
    }

    @Override
    void showFeedsAd(ViewGroup view, AdvertType advertType, OnAdCloseListener listener) {
        if (hasInit) {
            // Once initialized only NATIVE loads, with the feeds id in FEEDS style, so a BANNER
            // request does nothing here; before initialization any type is still queued.
            if (advertType != AdvertType.BANNER) {
                if (advertType == AdvertType.NATIVE) {
                    printLog("center", "request Feeds Native");
                    loadNative(view, feedsAdId, NativeStyle.FEEDS);
                }
            }
        } else {
            AdRequestParams adRequestParams = new AdRequestParams();
            adRequestParams.adSolt = ADSolt.feeds;
            adRequestParams.viewGroup = view;
            adRequestParams.advertType = advertType;
            adRequestParams.onAdCloseListener = listener;
            pushAdRequestParams(adRequestParams);
        }
    }

    @Override
    boolean showExitAd(ViewGroup view) {
        return false;
    }

    @Override
    void loadExitAd(Context context) {
        // Builds the loader with the context passed in rather than mContext and asks for landscape
        // media. Request, receive and impression each call a report method with exitAdId, which is
        // not one of the five ids those methods map to a named event.
        AdLoader.Builder builder = new AdLoader.Builder(context, exitAdId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                printLog(TAG, "native style: exitAd onContentAdLoaded ");
                // A null ad is ignored: it is neither kept nor reported.
                if (unifiedNativeAd != null) {
                    exitNativeAd = unifiedNativeAd;
                    adLinkedList.add(unifiedNativeAd);
                    reportRecAdData(context, exitAdId);
                }
            }
        });

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build();
        builder.withNativeAdOptions(adOptions)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        printLog(TAG, "native style: exitAd " + error);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        printLog(TAG, "native style: exitAd  onAdImpression ");
                        reportDisAdData(context, exitAdId);
                    }

                })
                .build().loadAd(new AdRequest.Builder().build());
        // The request event is recorded right after loadAd is called, before any callback, so it
        // counts attempts whatever their outcome.
        reportRqAdData(context, exitAdId);
    }

    @Override
    void onResume(Context context) {

    }

    @Override
    void onPause(Context context) {

    }

    @Override
    void destoryAd() {
        try {
            // An exception from any destroy ends the loop, so ads later in the list are not
            // destroyed; the list itself is left unchanged.
            if (adLinkedList.size() > 0) {
                for (UnifiedNativeAd adLinked : adLinkedList) {
                    adLinked.destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The AdView is created with the container's context and attached to the container before
     * loadBanner starts the request.
     */
    void showBannerAd(ViewGroup viewGroup, String adId, OnAdCloseListener listener) {
        AdView adView = new AdView(viewGroup.getContext());
        adView.setAdUnitId(adId);
        viewGroup.addView(adView);
        loadBanner(viewGroup.getContext(), adView, adId);
    }

    /**
     * Events follow the banner's life: request when loadAd is called, receive in onAdLoaded and
     * display in onAdImpression; a failed load is only logged.
     */
    private void loadBanner(Context context, AdView adView, String adId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.d(TAG, "banner onAdLoaded: ");
                reportRecAdData(context, adId);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtils.d(TAG, "banner onAdImpression: ");
                reportDisAdData(context, adId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                LogUtils.d(TAG, "banner onAdFailedToLoad: " + error);
            }
        });
        // Relies on adSize from initAdSDK, so initAdSDK must have run before any banner is shown.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        reportRqAdData(context, adId);
    }

    private void loadNative(ViewGroup viewGroup, String adId, NativeStyle s) {
        // Prefers the context stored by initAdSDK for building the loader and falls back to the
        // container's context; the report calls always use the container's context.
        Context context = null;
        if (mContext != null) {
            context = mContext;
        } else {
            context = viewGroup.getContext();
        }
        AdLoader.Builder builder = new AdLoader.Builder(context, adId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                printLog(TAG, "native onContentAdLoaded ");
                // The ad is only stored for later destruction and reported as received.
                adLinkedList.add(unifiedNativeAd);
                reportRecAdData(viewGroup.getContext(), adId);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                printLog(TAG, "native style: " + s + " " + error);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                printLog(TAG, "native style: " + s + "  onAdImpression ");
                reportDisAdData(viewGroup.getContext(), adId);
            }

        })
                .build().loadAd(new AdRequest.Builder().build());
        reportRqAdData(viewGroup.getContext(), adId);
    }

    /**
     * Maps an ad unit id to its request event name by checking the center native, center banner,
     * center2 native, center2 banner and feeds ids in that order; an id matching none keeps the
     * initial name. Any exception from onEvent is caught and printed, so reporting never
     * interrupts loading.
     */
    private void reportRqAdData(Context context, String adId) {
        String name = "";
        if (centerAdId.equals(adId)) {
            name = "nad_center_req";
        } else if (centerBannerAdId.equals(adId)) {
            name = "banner_center_req";
        } else if (center2AdId.equals(adId)) {
            name = "nad_center2_req";
        } else if (center2BannerAdId.equals(adId)) {
            name = "banner_center2_req";
        } else if (feedsAdId.equals(adId)) {
            name = "nad_feed_req";
        }
        try {
            DataAnalyticsUtils.onEvent(context, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same id-to-name mapping as reportRqAdData with rec suffixes, called when an ad arrives.
     */
    private void reportRecAdData(Context context, String adId) {
        String name = "";
        if (centerAdId.equals(adId)) {
            name = "nad_center_rec";
        } else if (centerBannerAdId.equals(adId)) {
            name = "banner_center_rec";
        } else if (center2AdId.equals(adId)) {
            name = "nad_center2_rec";
        } else if (center2BannerAdId.equals(adId)) {
            name = "banner_center2_rec";
        } else if (feedsAdId.equals(adId)) {
            name = "nad_feed_rec";
        }
        try {
            DataAnalyticsUtils.onEvent(context, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same id-to-name mapping with dis suffixes, called on an impression.
     */
    private void reportDisAdData(Context context, String adId) {
        String name = "";
        if (centerAdId.equals(adId)) {
            name = "nad_center_dis";
        } else if (centerBannerAdId.equals(adId)) {
            name = "banner_center_dis";
        } else if (center2AdId.equals(adId)) {
            name = "nad_center2_dis";
        } else if (center2BannerAdId.equals(adId)) {
            name = "banner_center2_dis";
        } else if (feedsAdId.equals(adId)) {
            name = "nad_feed_dis";
        }
        try {
            DataAnalyticsUtils.onEvent(context, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the ad names a store but no advertiser: a store with an empty or null
     * advertiser gives true, and a store with an advertiser gives false.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd unifiedNativeAd) {
        String store = unifiedNativeAd.getStore();
        String advertiser = unifiedNativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    private boolean isDestroyed() {
        return false;
    }

    AdSize getAdSize(Context context) {
        // Get your screen's density
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Converts the screen width from pixels to dp for the adaptive size: 1080 px at density
        // 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        printLog("AdSize", "widthPixels=" + widthPixels + " density=" + density+" adWidth="+adWidth);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, adWidth);
    }
}
