/*
 * Bridges a MAX mediation adapter to the OperaAds SDK. MAX first calls initialize, whose status is
 * static and so shared by every adapter instance, then a load method, then for full-screen formats
 * a show method, and finally onDestroy. Each load copies privacy and mute settings from the MAX
 * parameters into the SDK, starts an SDK load, and keeps the loaded ad in a per-instance field
 * that show methods read and onDestroy releases. SDK callbacks are forwarded to the MAX listener,
 * and SDK errors are translated by toMaxError. Every should...OnUiThread method returns true, so
 * MAX runs these steps on the main thread.
 */
package com.opera.ads.mediation.applovin;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.opera.ads.AdError;
import com.opera.ads.AdFormat;
import com.opera.ads.AdMediation;
import com.opera.ads.AdMediationProvider;
import com.opera.ads.AdSize;
import com.opera.ads.OperaAds;
import com.opera.ads.RewardItem;
import com.opera.ads.banner.BannerAd;
import com.opera.ads.banner.BannerAdListener;
import com.opera.ads.banner.BannerAdView;
import com.opera.ads.initialization.OnSdkInitCompleteListener;
import com.opera.ads.initialization.SdkInitConfig;
import com.opera.ads.interstitial.InterstitialAd;
import com.opera.ads.interstitial.InterstitialAdInteractionListener;
import com.opera.ads.interstitial.InterstitialAdLoadListener;
import com.opera.ads.nativead.MediaView;
import com.opera.ads.nativead.NativeAd;
import com.opera.ads.nativead.NativeAdListener;
import com.opera.ads.nativead.NativeAdLoader;
import com.opera.ads.privacy.PrivacyManager;
import com.opera.ads.rewarded.RewardedAd;
import com.opera.ads.rewarded.RewardedAdInteractionListener;
import com.opera.ads.rewarded.RewardedAdLoadListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@Keep
public class OperaMediationAdapter extends MediationAdapterBase
        implements MaxNativeAdAdapter,
        MaxAdViewAdapter,
        MaxInterstitialAdapter,
        MaxRewardedAdapter {

    /**
     * Process-wide counter; each new instance takes the next value, starting at 0, as its log tag.
     */
    @NonNull
    private static final AtomicInteger sId = new AtomicInteger();

    /**
     * Decimal form of this instance's sId value, placed after # in every log line so lines from
     * concurrent adapters can be told apart.
     */
    @NonNull
    private final String mId;

    /**
     * Static so that only the first initialize call starts the SDK. It is null until that call,
     * then INITIALIZING until the SDK callback stores success or failure, and later calls report
     * whatever it holds.
     */
    @Nullable
    private static MaxAdapter.InitializationStatus sInitStatus;
    /**
     * Loaded ads are held until onDestroy releases them; each is set only from a load callback
     * that arrives before destruction.
     */
    @Nullable
    private NativeAd mNativeAd;
    /**
     * Set only by the first successful banner load; any later onAdLoaded for this instance leaves
     * it unchanged.
     */
    @Nullable
    private BannerAdView mBannerAdView;
    @Nullable
    private InterstitialAd mInterstitialAd;
    @Nullable
    private RewardedAd mRewardedAd;

    /**
     * Set by onDestroy and never cleared. Load and prepare callbacks check it so that an ad
     * arriving after destruction is dropped instead of stored or reported.
     */
    private boolean mDestroyed;

    /**
     * The id is taken before the first log call so that the onCreate line already carries its tag.
     */
    public OperaMediationAdapter(@NonNull AppLovinSdk sdk) {
        super(sdk);
        mId = String.valueOf(sId.getAndIncrement());
        log("onCreate");
    }

    /**
     * Falls back to the application context when MAX passes no activity, so SDK calls always
     * receive a non-null Context.
     */
    @NonNull
    private Context getContext(@Nullable Activity activity) {
        return activity != null ? activity : getApplicationContext();
    }

    @Override
    protected final void log(String message) {
        super.log(getDecoratedLog(message));
    }

    @Override
    protected final void log(String message, Throwable throwable) {
        super.log(getDecoratedLog(message), throwable);
    }

    /**
     * Instance 3 on the main thread turns log("onDestroy") into "#3 @[main] onDestroy".
     */
    @NonNull
    private String getDecoratedLog(String message) {
        return "#" + mId + " @[" + Thread.currentThread().getName() + "] " + message;
    }

    @Override
    @NonNull
    public final Boolean shouldInitializeOnUiThread() {
        return true;
    }

    @Override
    @NonNull
    public final Boolean shouldDestroyOnUiThread() {
        return true;
    }

    /**
     * Only BANNER and MREC map to an SDK size. Any other format yields null, which loadAdViewAd
     * reports as a bad request.
     */
    @Nullable
    private static AdSize toAdSize(@NonNull MaxAdFormat adFormat) {
        if (adFormat == MaxAdFormat.BANNER) {
            return AdSize.BANNER;
        } else if (adFormat == MaxAdFormat.MREC) {
            return AdSize.BANNER_MREC;
        }
        return null;
    }

    /**
     * Wraps the SDK native ad in a MaxNativeAd whose text fields are copied up front, with a new
     * MediaView as the media slot and no main image. When an icon exists, it is offered both as an
     * image and as an ImageView built from its drawable; when it is missing, both are null. The
     * same MediaView is later given to registerInteractionViews, so the SDK draws into the view
     * that MAX places.
     */
    @NonNull
    private MaxNativeAd toMaxNativeAd(@NonNull Context context, @NonNull NativeAd nativeAd) {
        final MediaView mediaView = new MediaView(context);
        final NativeAd.Image icon = nativeAd.icon();
        final ImageView iconView;
        if (icon != null) {
            iconView = new ImageView(context);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView = null;
        }
        return new MaxNativeAd(
                new MaxNativeAd.Builder()
                        .setAdFormat(MaxAdFormat.NATIVE)
                        .setTitle(nativeAd.title())
                        .setAdvertiser(nativeAd.sponsor())
                        .setBody(nativeAd.description())
                        .setCallToAction(nativeAd.callToAction())
                        .setIcon(toMaxNativeAdImage(icon))
                        .setIconView(iconView)
                        .setMediaView(mediaView)
                        .setMainImage(null)
                        .setStarRating(nativeAd.starRating())) {
            // Returns the view only if MAX listed it as clickable. A null view, or one absent from
            // the list, yields null, so that slot gets no click registration.
            @Nullable
            private <T extends View> T getClickableView(
                    @Nullable T view,
                    @NonNull List<View> clickableViews) {
                return view != null && clickableViews.contains(view) ? view : null;
            }

            // MAX calls this after binding the assets into its template. After onDestroy it
            // returns false and registers nothing.
            @Override
            public boolean prepareForInteraction(
                    @NonNull List<View> clickableViews,
                    @NonNull ViewGroup container) {
                log("prepareForInteraction: container=" + container);
                if (mDestroyed) {
                    return false;
                }
                // Only a MaxNativeAdView exposes the title, body, button and icon views; any other
                // container goes to the base implementation.
                if (container instanceof MaxNativeAdView) {
                    MaxNativeAdView adView = (MaxNativeAdView) container;
                    // Each named slot gets its view only when MAX marked that view clickable, and
                    // the full clickable list is also registered as extra clickable views.
                    nativeAd.registerInteractionViews(adView,
                            new NativeAd.InteractionViews.Builder(mediaView)
                                    .setTitleView(getClickableView(
                                            adView.getTitleTextView(),
                                            clickableViews))
                                    .setBodyView(getClickableView(
                                            adView.getBodyTextView(),
                                            clickableViews))
                                    .setCallToActionView(getClickableView(
                                            adView.getCallToActionButton(),
                                            clickableViews))
                                    .setIconView(getClickableView(
                                            adView.getIconImageView(),
                                            clickableViews))
                                    .setExtraClickableViews(clickableViews)
                                    .build());
                    return true;
                }
                log("prepareForInteraction: container not instanceof MaxNativeAdView");
                return super.prepareForInteraction(clickableViews, container);
            }

            // Tells MAX to run prepareForInteraction on the main thread, since it registers views.
            @Override
            public boolean shouldPrepareViewForInteractionOnMainThread() {
                return true;
            }
        };
    }

    /**
     * Null input yields null. Otherwise the drawable is wrapped, and getUri returns the SDK
     * image's URI, read once here, falling back to the base class only when that URI is null.
     */
    @Nullable
    private static MaxNativeAd.MaxNativeAdImage toMaxNativeAdImage(@Nullable NativeAd.Image image) {
        final MaxNativeAd.MaxNativeAdImage maxNativeAdImage;
        if (image != null) {
            final Uri uri = image.getUri();
            maxNativeAdImage = new MaxNativeAd.MaxNativeAdImage(image.getDrawable()) {
                @Override
                @Nullable
                public Uri getUri() {
                    return uri != null ? uri : super.getUri();
                }
            };
        } else {
            maxNativeAdImage = null;
        }
        return maxNativeAdImage;
    }

    /**
     * Maps the three-state do-not-sell flag to a fixed privacy string: true gives "1YY-", false
     * gives "1YN-", and null, meaning the flag is unset, gives "1---".
     */
    @NonNull
    private static String toUSPrivacy(@NonNull MaxAdapterParameters parameters) {
        final Boolean isDoNotSell = parameters.isDoNotSell();
        if (isDoNotSell != null) {
            final boolean optOut = isDoNotSell;
            return optOut ? "1YY-" : "1YN-";
        } else {
            return "1---";
        }
    }

    /**
     * Runs at the start of every load, so privacy and mute follow the latest MAX parameters and
     * not only those seen at initialize.
     */
    private static void updateSettings(@NonNull MaxAdapterParameters parameters) {
        PrivacyManager.setUSPrivacy(toUSPrivacy(parameters));
        final BaseBundle customParameters = parameters.getCustomParameters();
        // Passes null rather than false when is_muted is absent, so a missing key is never turned
        // into an explicit unmute.
        OperaAds.setMuted(
                customParameters.containsKey("is_muted")
                        ? customParameters.getBoolean("is_muted")
                        : null);
    }

    /**
     * The same literal is repeated in initialize's log line and its mediation provider; keep all
     * three copies equal.
     */
    @Override
    public String getAdapterVersion() {
        return "2.7.0.0";
    }

    @Override
    public String getSdkVersion() {
        return OperaAds.getVersion();
    }

    /**
     * Only the first call builds the SDK config and starts the SDK. The config uses the app_id
     * server parameter (an empty string when absent), the MAX SDK version and the current privacy
     * string. Any later call completes at once with the stored status and a null message; that
     * status may still be INITIALIZING if the first call has not finished.
     */
    @Override
    public void initialize(@NonNull MaxAdapterInitializationParameters parameters,
                           @Nullable Activity activity,
                           @NonNull MaxAdapter.OnCompletionListener onCompletionListener) {
        log("initialize: Opera Ads SDK...");
        if (sInitStatus == null) {
            // Set before the asynchronous call, so a second initialize arriving before the
            // callback does not start the SDK again.
            sInitStatus = MaxAdapter.InitializationStatus.INITIALIZING;
            final String appId = parameters.getServerParameters().getString("app_id", "");
            final String sdkVersion = AppLovinSdk.VERSION;
            log("initialize: appId=" + appId
                    + ", sdkVersion=" + sdkVersion
                    + ", adapterVersion=2.7.0.0");
            final SdkInitConfig config = new SdkInitConfig.Builder(appId)
                    .mediationProvider(new AdMediationProvider(AdMediation.APPLOVIN_MAX, sdkVersion,
                            OperaMediationAdapter.class, "2.7.0.0"))
                    .usPrivacy(toUSPrivacy(parameters))
                    .build();
            OperaAds.initialize(getContext(activity), config, new OnSdkInitCompleteListener() {
                @Override
                public void onError(@NonNull AdError error) {
                    log("initialize: onError, error=" + error);
                    // Failure is stored as well, so later calls report INITIALIZED_FAILURE without
                    // retrying.
                    sInitStatus = MaxAdapter.InitializationStatus.INITIALIZED_FAILURE;
                    onCompletionListener.onCompletion(sInitStatus, error.getMessage());
                }

                @Override
                public void onSuccess() {
                    log("initialize: onSuccess");
                    sInitStatus = MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS;
                    onCompletionListener.onCompletion(sInitStatus, null);
                }
            });
        } else {
            onCompletionListener.onCompletion(sInitStatus, null);
        }
    }

    /**
     * Format-agnostic form, in which code 3 maps to INTERNAL_ERROR.
     */
    @NonNull
    private MaxAdapterError toMaxError(@NonNull AdError error) {
        return toMaxError(error, null);
    }

    /**
     * Translates SDK error codes into MAX error categories while keeping the SDK's own code and
     * message in the returned error. Code 3 depends on the format: with NATIVE it becomes
     * MISSING_REQUIRED_NATIVE_AD_ASSETS, otherwise INTERNAL_ERROR. For example, an SDK error with
     * code 5 becomes NO_FILL still carrying code 5. Unknown codes are logged and fall back to
     * UNSPECIFIED, the same result as -1.
     */
    @NonNull
    private MaxAdapterError toMaxError(@NonNull AdError error, @Nullable AdFormat adFormat) {
        final int code;
        final MaxAdapterError maxAdapterError;
        switch (code = error.getCode()) {
            case 1:
                maxAdapterError = MaxAdapterError.BAD_REQUEST;
                break;
            case 2:
                maxAdapterError = MaxAdapterError.INVALID_CONFIGURATION;
                break;
            case 3:
                maxAdapterError = adFormat == AdFormat.NATIVE
                        ? MaxAdapterError.MISSING_REQUIRED_NATIVE_AD_ASSETS
                        : MaxAdapterError.INTERNAL_ERROR;
                break;
            case 4:
                maxAdapterError = MaxAdapterError.NO_CONNECTION;
                break;
            case 5:
                maxAdapterError = MaxAdapterError.NO_FILL;
                break;
            case 6:
                maxAdapterError = MaxAdapterError.NOT_INITIALIZED;
                break;
            // Codes 101 to 104 all become AD_DISPLAY_FAILED; the returned error still carries the
            // specific SDK code.
            case 101:
            case 102:
            case 103:
            case 104:
                maxAdapterError = MaxAdapterError.AD_DISPLAY_FAILED;
                break;
            case -1:
                maxAdapterError = MaxAdapterError.UNSPECIFIED;
                break;
            default:
                log("toMaxError: unknown error code: " + code);
                maxAdapterError = MaxAdapterError.UNSPECIFIED;
        }

        return new MaxAdapterError(
                maxAdapterError,
                code,
                error.getMessage());
    }

    /**
     * Loads a banner or MREC into a new BannerAdView with auto refresh off, so each MAX load
     * yields at most one reported ad. The view reaches MAX only through onAdViewAdLoaded, and the
     * failure path destroys it.
     */
    @Override
    public void loadAdViewAd(@NonNull MaxAdapterResponseParameters parameters,
                             @NonNull MaxAdFormat adFormat,
                             @Nullable Activity activity,
                             @NonNull MaxAdViewAdapterListener listener) {
        final String placementId = parameters.getThirdPartyAdPlacementId();
        log("loadAdViewAd: " + adFormat.getLabel() + ", placementId=" + placementId + ", adFormat=" + adFormat);
        updateSettings(parameters);
        final AdSize adSize = toAdSize(adFormat);
        // An unsupported format fails synchronously, before any view is created or any SDK request
        // is made.
        if (adSize == null) {
            log("loadAdViewAd: unsupported ad format: " + adFormat);
            listener.onAdViewAdLoadFailed(new MaxAdapterError(MaxAdapterError.BAD_REQUEST,
                    2,
                    "unsupported ad format: " + adFormat));
            return;
        }
        final BannerAdView adView = new BannerAdView(getContext(activity));
        adView.setPlacementId(placementId);
        adView.setAdSize(adSize);
        adView.setAutoRefreshEnabled(false);
        adView.loadAd(new BannerAdListener() {
            @Override
            public void onAdLoaded(@NonNull BannerAd ad) {
                log("loadAdViewAd: onAdLoaded, refresh=" + ad.refreshCount);
                // onDestroy has already run and will not see this view, so the view is destroyed
                // here instead.
                if (mDestroyed) {
                    adView.destroy();
                    return;
                }

                // Only the first loaded view is kept and reported; any further onAdLoaded returns
                // without calling the listener again.
                if (mBannerAdView != null) {
                    return;
                }
                mBannerAdView = adView;
                listener.onAdViewAdLoaded(adView);
            }

            @Override
            public void onAdClicked() {
                log("loadAdViewAd: onAdClicked");
                listener.onAdViewAdClicked();
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError error) {
                log("loadAdViewAd: onAdFailedToLoad, error=" + error);
                // On failure the view was never handed to MAX, so it is destroyed here whether or
                // not the adapter was destroyed.
                adView.destroy();
                if (mDestroyed) {
                    return;
                }
                listener.onAdViewAdLoadFailed(toMaxError(error));
            }

            @Override
            public void onAdImpression() {
                log("loadAdViewAd: onAdImpression");
                // MAX receives the SDK impression as its display event.
                listener.onAdViewAdDisplayed();
            }
        });
    }

    /**
     * Only loads and stores the ad for showInterstitialAd; nothing is shown here. Failures are
     * forwarded unless the adapter is already destroyed.
     */
    @Override
    public void loadInterstitialAd(@NonNull MaxAdapterResponseParameters parameters,
                                   @Nullable Activity activity,
                                   @NonNull MaxInterstitialAdapterListener listener) {
        final String placementId = parameters.getThirdPartyAdPlacementId();
        log("loadInterstitialAd: placementId=" + placementId);
        updateSettings(parameters);
        InterstitialAd.load(getContext(activity), placementId, new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                log("loadInterstitialAd: onAdLoaded");
                if (mDestroyed) {
                    ad.destroy();
                    return;
                }
                mInterstitialAd = ad;
                listener.onInterstitialAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError error) {
                log("loadInterstitialAd: onAdFailedToLoad, error=" + error);
                if (mDestroyed) {
                    return;
                }
                listener.onInterstitialAdLoadFailed(toMaxError(error));
            }
        });
    }

    /**
     * Loads with the caller's context but builds the MAX views with the application context taken
     * here, so those views do not reference the activity.
     */
    @Override
    public void loadNativeAd(@NonNull MaxAdapterResponseParameters parameters,
                             @Nullable Activity activity,
                             @NonNull MaxNativeAdAdapterListener listener) {
        final String placementId = parameters.getThirdPartyAdPlacementId();
        log("loadNativeAd: placementId=" + placementId);
        updateSettings(parameters);
        Context context = getContext(activity);
        final Context finalContext = context.getApplicationContext();
        NativeAdLoader.loadAd(context, placementId, new NativeAdListener() {
            @Override
            public void onAdLoaded(@NonNull NativeAd ad) {
                log("loadNativeAd: onAdLoaded");
                if (mDestroyed) {
                    ad.destroy();
                    return;
                }
                mNativeAd = ad;
                // MAX receives the converted ad while the SDK object stays in mNativeAd for
                // onDestroy; no extra info bundle is sent.
                listener.onNativeAdLoaded(toMaxNativeAd(finalContext, ad), null);
            }

            @Override
            public void onAdClicked() {
                log("loadNativeAd: onAdClicked");
                listener.onNativeAdClicked();
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError error) {
                log("loadNativeAd: onAdFailedToLoad, error=" + error);
                if (mDestroyed) {
                    return;
                }
                // Passing NATIVE lets SDK code 3 surface as missing native assets instead of an
                // internal error.
                listener.onNativeAdLoadFailed(toMaxError(error, AdFormat.NATIVE));
            }

            @Override
            public void onAdImpression() {
                log("loadNativeAd: onAdImpression");
                // No extra info bundle accompanies the impression.
                listener.onNativeAdDisplayed(null);
            }
        });
    }

    /**
     * Follows the same flow as loadInterstitialAd: it stores the loaded ad for showRewardedAd and
     * forwards failures unless the adapter is destroyed.
     */
    @Override
    public void loadRewardedAd(@NonNull MaxAdapterResponseParameters parameters,
                               @Nullable Activity activity,
                               @NonNull MaxRewardedAdapterListener listener) {
        final String placementId = parameters.getThirdPartyAdPlacementId();
        log("loadRewardedAd: placementId=" + placementId);
        updateSettings(parameters);
        RewardedAd.load(getContext(activity), placementId, new RewardedAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                log("loadRewardedAd: onAdLoaded");
                if (mDestroyed) {
                    ad.destroy();
                    return;
                }
                mRewardedAd = ad;
                listener.onRewardedAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError error) {
                log("loadRewardedAd: onAdFailedToLoad, error=" + error);
                if (mDestroyed) {
                    return;
                }
                listener.onRewardedAdLoadFailed(toMaxError(error));
            }
        });
    }

    /**
     * Sets mDestroyed first so that still-pending callbacks see it, then destroys and clears each
     * held ad. A field that is still null because its load has not finished is handled by that
     * load's own callback.
     */
    @Override
    public void onDestroy() {
        log("onDestroy");
        mDestroyed = true;
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
            mBannerAdView = null;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        if (mRewardedAd != null) {
            mRewardedAd.destroy();
            mRewardedAd = null;
        }
    }

    @Override
    @NonNull
    public final Boolean shouldCollectSignalsOnUiThread() {
        return true;
    }

    @Override
    @NonNull
    public final Boolean shouldLoadAdsOnUiThread(@NonNull MaxAdFormat adFormat) {
        return true;
    }

    @Override
    @NonNull
    public final Boolean shouldShowAdsOnUiThread(@NonNull MaxAdFormat adFormat) {
        return true;
    }

    /**
     * Needs a prior successful load; without one it reports a display failure at once. The ad
     * stays in mInterstitialAd after showing, so only onDestroy releases it.
     */
    @Override
    public void showInterstitialAd(@NonNull MaxAdapterResponseParameters parameters,
                                   @Nullable Activity activity,
                                   @NonNull MaxInterstitialAdapterListener listener) {
        final String placementId = parameters.getThirdPartyAdPlacementId();
        log("showInterstitialAd: placementId=" + placementId);
        if (mInterstitialAd == null) {
            // The AD_NOT_READY code and message are carried inside an AD_DISPLAY_FAILED error, so
            // MAX sees a display failure that includes the not-ready detail.
            final MaxErrorImpl error = MaxAdapterError.AD_NOT_READY;
            log("showInterstitialAd: error=" + error);
            listener.onInterstitialAdDisplayFailed(
                    new MaxAdapterError(MaxAdapterError.AD_DISPLAY_FAILED,
                            error.getCode(), error.getMessage()));
            return;
        }
        mInterstitialAd.show(getContext(activity), new InterstitialAdInteractionListener() {
            @Override
            public void onAdDisplayed() {
                log("showInterstitialAd: onAdDisplayed");
                listener.onInterstitialAdDisplayed();
            }

            @Override
            public void onAdClicked() {
                log("showInterstitialAd: onAdClicked");
                listener.onInterstitialAdClicked();
            }

            @Override
            public void onAdDismissed() {
                log("showInterstitialAd: onAdDismissed");
                listener.onInterstitialAdHidden();
            }

            @Override
            public void onAdFailedToShow(@NonNull AdError error) {
                log("showInterstitialAd: onAdFailedToShow, error=" + error);
                // Display errors use the format-agnostic mapping, so SDK codes 101 to 104 reach
                // MAX as AD_DISPLAY_FAILED.
                listener.onInterstitialAdDisplayFailed(toMaxError(error));
            }
        });
    }

    /**
     * Mirrors showInterstitialAd, with the same not-ready handling and ad lifetime, and also
     * forwards the reward.
     */
    @Override
    public void showRewardedAd(@NonNull MaxAdapterResponseParameters parameters,
                               @Nullable Activity activity,
                               @NonNull MaxRewardedAdapterListener listener) {
        final String placementId = parameters.getThirdPartyAdPlacementId();
        log("showRewardedAd: placementId=" + placementId);
        if (mRewardedAd == null) {
            final MaxErrorImpl error = MaxAdapterError.AD_NOT_READY;
            log("showRewardedAd: error=" + error);
            listener.onRewardedAdDisplayFailed(
                    new MaxAdapterError(MaxAdapterError.AD_DISPLAY_FAILED,
                            error.getCode(), error.getMessage()));
            return;
        }
        mRewardedAd.show(getContext(activity), new RewardedAdInteractionListener() {
            @Override
            public void onAdDisplayed() {
                log("showRewardedAd: onAdDisplayed");
                listener.onRewardedAdDisplayed();
            }

            @Override
            public void onAdClicked() {
                log("showRewardedAd: onAdClicked");
                listener.onRewardedAdClicked();
            }

            @Override
            public void onAdDismissed() {
                log("showRewardedAd: onAdDismissed");
                listener.onRewardedAdHidden();
            }

            @Override
            public void onAdFailedToShow(@NonNull AdError error) {
                log("showRewardedAd: onAdFailedToShow, error=" + error);
                listener.onRewardedAdDisplayFailed(toMaxError(error));
            }

            @Override
            public void onUserRewarded(@NonNull RewardItem item) {
                log("showRewardedAd: onUserRewarded");
                // The reward item's amount and type become the MAX reward's amount and label, read
                // from the item each time MAX asks.
                listener.onUserRewarded(new MaxReward() {
                    @Override
                    public int getAmount() {
                        return item.amount;
                    }

                    @Override
                    public String getLabel() {
                        return item.type;
                    }
                });
            }
        });
    }
}
