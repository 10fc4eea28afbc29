/*
 * Connects the AppLovin MAX mediation SDK to the Opera ad SDK so that MAX can load MREC banners,
 * interstitials and native ads from it. The first initialize call sets up the Opera SDK once per
 * process. It also starts a background advertising-id lookup whose result is posted back to the UI
 * thread and passed to the Opera SDK. Each load method creates an Opera ad object and a listener
 * that turns Opera callbacks and AdError values into MAX listener calls and MaxAdapterError
 * values. The listeners reach the adapter only through weak references, and onDestroy releases
 * whichever ad objects the instance still holds.
 */
package com.opera.ad.mediation.applovin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.utils.BundleUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.opera.ad.AdError;
import com.opera.ad.AdSize;
import com.opera.ad.AdView;
import com.opera.ad.CreativeType;
import com.opera.ad.InterstitialAd;
import com.opera.ad.MediaView;
import com.opera.ad.NativeAd;
import com.opera.ad.OperaAdSdk;
import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdInteractionListener;
import com.opera.ad.listener.AdListener;
import com.opera.ad.listener.AdLoadListener;
import com.opera.ad.utils.Callback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance keeps at most one ad of each kind: the most recent load of a kind replaces the
 * earlier reference. Static state such as the executor and the init flag is shared by every
 * instance.
 */
@Keep
public class OperaAdxMediationAdapter extends MediationAdapterBase implements MaxAdViewAdapter,
        MaxInterstitialAdapter {
    /**
     * Number of seconds fetchIcon waits for the native icon drawable when the server parameters
     * have no "image_task_timeout_seconds" entry.
     */
    private static final int DEFAULT_IMAGE_TASK_TIMEOUT_SECONDS = 5;
    /**
     * Third-party error code put into the load failure for any ad view format other than MREC.
     */
    private static final int UNSUPPORTED_FORMAT_ERROR_CODE = -1001;

    /**
     * Passed as the channel argument of OperaAdSdk.initialize.
     */
    @NonNull
    private static final String ADX_CHANNEL_ID = "adxsdk_for_applovin_custom_adapter";
    @NonNull
    private static final String TAG = "OperaAdxMediationAdapter";
    /**
     * Looked up by reflection in hasImaSdk. The VAST creative types are enabled only when this
     * class is on the classpath.
     */
    @NonNull
    private static final String IMA_SDK_FACTORY_CLASS = "com.google.ads.interactivemedia.v3.api.ImaSdkFactory";
    /**
     * Cached pool shared by all instances. It runs the advertising-id lookups and the native icon
     * waits, both of which block.
     */
    @NonNull
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    /**
     * A process-wide flag, so Opera SDK setup runs once across all adapter instances.
     */
    @NonNull
    private static final AtomicBoolean sInitialized = new AtomicBoolean();
    /**
     * Creative types that are always enabled. initialize passes this same set object, not a copy,
     * and adds the VAST types to it when IMA is present, so after that it holds all six types.
     */
    @NonNull
    private static final EnumSet<CreativeType> sCommonCreativeTypes = EnumSet.of(
            CreativeType.BIG_CARD,
            CreativeType.DISPLAY_HTML_300x250,
            CreativeType.DISPLAY_HTML_320x480,
            CreativeType.NATIVE_INTERSTITIAL
    );
    /**
     * Enabled only when hasImaSdk finds the IMA SDK.
     */
    @NonNull
    private static final EnumSet<CreativeType> sVastCreativeTypes = EnumSet.of(
            CreativeType.VAST_3_URL,
            CreativeType.VAST_3_XML
    );

    /**
     * The last MREC view from loadAdViewAd. onDestroy pauses, destroys and clears it.
     */
    @Nullable
    private AdView mAdView;
    /**
     * The last interstitial from loadInterstitialAd. showInterstitialAd shows it, and onDestroy
     * releases it.
     */
    @Nullable
    private InterstitialAd mInterstitialAd;
    /**
     * The last native ad from loadNativeAd. onDestroy unregisters, destroys and clears it.
     */
    @Nullable
    private NativeAd mNativeAd;

    public OperaAdxMediationAdapter(@NonNull final AppLovinSdk appLovinSdk) {
        super(appLovinSdk);
    }

    static ExecutorService getExecutor() {
        return sExecutor;
    }

    static void logError(@NonNull final String message) {
        internalErrorLog(message);
    }

    /**
     * Prefers the activity's application context, and falls back to the base adapter's application
     * context when no activity is given. This keeps the Opera objects from holding an Activity.
     */
    @NonNull
    private Context getContext(@Nullable final Activity activity) {
        return activity != null
                ? activity.getApplicationContext()
                : getApplicationContext();
    }

    /**
     * Country of the JVM default locale, which is empty when that locale has no region. Sent with
     * every ad request.
     */
    @NonNull
    private static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Runs the same background lookup as initialAdvertisingId. AdvertisingIdCallback uses it for
     * its single second attempt after a timeout.
     */
    static void retryInitialAdvertisingId(final Context context,
                                          final Callback<Object[]> callback,
                                          final WeakReference<OperaAdxMediationAdapter> adapterRef) {
        initialAdvertisingId(context, callback, adapterRef);
    }

    /**
     * Class.forName throws ClassNotFoundException when IMA is absent. That case is logged and
     * gives false; any class that is found gives true.
     */
    private boolean hasImaSdk() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(IMA_SDK_FACTORY_CLASS);
        } catch (ClassNotFoundException e) {
            log("Ima sdk not found", e);
        }
        return clazz != null;
    }

    /**
     * Runs the blocking Play Services advertising-id call on sExecutor, never on the caller's
     * thread. It always hands a three-slot result to the callback on the UI thread. The adapter is
     * held weakly, so logging is skipped once the adapter has been collected.
     */
    private static void initialAdvertisingId(@NonNull final Context context,
                                             @NonNull final Callback<Object[]> callback,
                                             @NonNull final WeakReference<OperaAdxMediationAdapter> adapterRef) {
        sExecutor.execute(() -> {
            // Slot 0 holds the id string or null, slot 1 whether limit-ad-tracking is on, and slot
            // 2 whether the failure was a timeout. The defaults stand for any failed lookup.
            final Object[] result = new Object[]{null, false, false};
            final OperaAdxMediationAdapter adapter = adapterRef.get();
            try {
                AdvertisingIdClient.Info info =
                        AdvertisingIdClient.getAdvertisingIdInfo(context);
                result[0] = info.getId();
                result[1] = info.isLimitAdTrackingEnabled();
                if (adapter != null) {
                    adapter.log("Initialize advertising id successful");
                }
            } catch (IOException e) {
                // Only an IOException caused by a timeout marks slot 2, which makes the callback
                // retry. Other IO failures and the Play Services or security failures below leave
                // the defaults and get no retry.
                if (e.getCause() instanceof TimeoutException) {
                    result[2] = true;
                }
                if (adapter != null) {
                    adapter.log("Initialize advertising id failed", e);
                }
            } catch (GooglePlayServicesNotAvailableException
                    | GooglePlayServicesRepairableException
                    | SecurityException e) {
                if (adapter != null) {
                    adapter.log("Initialize advertising id failed", e);
                }
            } finally {
                // Runs in finally, so the callback fires once per lookup whether it succeeded or
                // failed.
                AppLovinSdkUtils.runOnUiThread(() -> callback.callback(result));
            }

        });
    }

    private static void internalErrorLog(@NonNull final String message) {
    }

    /**
     * Maps each Opera error to a MAX error category. For example, NO_SUITABLE_AD becomes NO_FILL,
     * NETWORK_ERROR becomes NO_CONNECTION, and any value not listed stays UNSPECIFIED.
     */
    @NonNull
    private static MaxAdapterError toMaxError(@NonNull final AdError adError) {
        @NonNull MaxAdapterError maxAdapterError;
        MaxErrorImpl defaultError = MaxAdapterError.UNSPECIFIED;
        switch (adError) {
            case NETWORK_ERROR:
                defaultError = MaxAdapterError.NO_CONNECTION;
                break;
            case PUBLISHER_ERROR:
            case FAILED_TO_GET_PLACEMENT_INFO:
            case PLACEMENT_IS_OFFLINE:
            case BUNDLE_NOT_MATCH:
            case BUNDLE_BLOCKED:
            case NO_PRIVILEGE:
            case FORCE_STOPPED:
            case INVALID_PLACEMENT_KEY:
                defaultError = MaxAdapterError.INVALID_CONFIGURATION;
                break;
            case VAST_FAILED_TO_DOWNLOAD_VIDEO:
            case VAST_PLAYBACK_ERROR:
            case INTERNAL_ERROR:
                defaultError = MaxAdapterError.INTERNAL_ERROR;
                break;
            case INVALID_PARAMETER:
            case INVALID_JSON_FORMAT:
                defaultError = MaxAdapterError.BAD_REQUEST;
                break;
            case NO_SUITABLE_AD:
                defaultError = MaxAdapterError.NO_FILL;
                break;
            default:
                break;
        }
        // The result carries the MAX category code and message together with the Opera error's own
        // code and message, so both stay visible to MAX.
        maxAdapterError = new MaxAdapterError(defaultError.getErrorCode(),
                defaultError.getErrorMessage(),
                adError.getErrorCode(),
                adError.getErrorMsg());
        return maxAdapterError;
    }

    @Override
    public String getAdapterVersion() {
        return "1.12.3.0.0";
    }

    @Override
    public String getSdkVersion() {
        return OperaAdSdk.getVersion();
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters parameters,
                           Activity activity,
                           OnCompletionListener onCompletionListener) {
        MaxAdapter.InitializationStatus status = MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS;
        String errorMsg = null;
        // Only the first call on this class does any setup, and the flag is set before the app id
        // is checked. A call that fails on an empty app id clears the flag again, so a later call
        // retries. Once setup has run, later calls skip the block and report INITIALIZED_SUCCESS
        // with a null message.
        if (sInitialized.compareAndSet(false, true)) {
            Bundle serverParameters = parameters.getServerParameters();
            String appId = serverParameters.getString("app_id");
            if (TextUtils.isEmpty(appId)) {
                log("Initialize failed with empty app id");
                sInitialized.set(false);
                status = MaxAdapter.InitializationStatus.INITIALIZED_FAILURE;
                errorMsg = "Cannot get app id";
            } else {
                // Starts the id lookup before the SDK is set up and does not wait for it. Its
                // callback later sets the id and may turn personalized ads off.
                initialAdvertisingId(
                        getContext(activity),
                        new AdvertisingIdCallback(getContext(activity), this),
                        new WeakReference<>(this)
                );
                OperaAdSdk.getInstance().initialize(getContext(activity), ADX_CHANNEL_ID, null, null, appId, false);
                // A null consent leaves the Opera SDK's personalization setting unchanged.
                Boolean userConsent = parameters.hasUserConsent();
                if (userConsent != null) {
                    OperaAdSdk.setPersonalizedAdsEnabled(userConsent);
                }
                // types refers to the shared static set itself.
                EnumSet<CreativeType> types = sCommonCreativeTypes;
                if (hasImaSdk()) {
                    types.addAll(sVastCreativeTypes);
                }
                OperaAdSdk.setSupportedCreativeTypes(types);
            }
        }
        // Called before the background id lookup finishes, with success on every call except one
        // that hit an empty app id.
        onCompletionListener.onCompletion(status, errorMsg);
    }

    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters parameters,
                             MaxAdFormat adFormat,
                             Activity activity,
                             MaxAdViewAdapterListener listener) {
        // Only MREC is served. A banner or leader request fails at once with
        // INVALID_CONFIGURATION, code -1001 and the requested size in the message.
        if (adFormat != MaxAdFormat.MREC) {
            AppLovinSdkUtils.Size size = adFormat.getSize();
            listener.onAdViewAdLoadFailed(new MaxAdapterError(
                    MaxAdapterError.INVALID_CONFIGURATION,
                    UNSUPPORTED_FORMAT_ERROR_CODE,
                    "Unsupported ad view format, width: " + size.getWidth()
                            + " - height: " + size.getHeight()));
            return;
        }

        String pid = parameters.getThirdPartyAdPlacementId();
        mAdView = new AdView(getContext(activity));
        // The listener keeps this same AdView so it can give it to MAX in onAdViewAdLoaded. The
        // two null arguments are passed as given.
        mAdView.setUpRequester(AdSize.MEDIUM_RECTANGLE,
                pid,
                new AdViewListener(mAdView, listener, this),
                getCountryCode(),
                null,
                null
        );
        mAdView.loadAd();
    }

    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters,
                                   Activity activity,
                                   MaxInterstitialAdapterListener listener) {
        String pid = parameters.getThirdPartyAdPlacementId();
        // Both flags default to false when the server parameters lack them. Without "is_skip" the
        // interstitial keeps the Opera SDK's default close mode.
        boolean enableSkip = parameters.getServerParameters().getBoolean("is_skip", false);
        boolean backPressedEnabled = parameters.getServerParameters()
                .getBoolean("is_back_pressed_enabled", false);

        mInterstitialAd = new InterstitialAd(getContext(activity), pid);
        mInterstitialAd.setCountryCode(getCountryCode());
        if (enableSkip) {
            mInterstitialAd.setCloseMode(InterstitialAd.CloseMode.SKIP);
        }
        mInterstitialAd.setBackPressedEnabled(backPressedEnabled);
        // One listener object handles both load callbacks and show or interaction callbacks for
        // this interstitial.
        InterstitialAdListener adListener = new InterstitialAdListener(mInterstitialAd, listener, this);
        mInterstitialAd.setAdLoadListener(adListener);
        mInterstitialAd.setInteractionListener(adListener);
        mInterstitialAd.loadAd();
    }

    @Override
    public void loadNativeAd(MaxAdapterResponseParameters parameters,
                             Activity activity,
                             MaxNativeAdAdapterListener listener) {
        String pid = parameters.getThirdPartyAdPlacementId();
        // MAX is not told of the load here. NativeAdListener first waits for the icon on the
        // executor and then reports the ad on the UI thread.
        mNativeAd = new NativeAd(getContext(activity), pid);
        mNativeAd.setCountryCode(getCountryCode());
        mNativeAd.setAdListener(new NativeAdListener(
                getContext(activity),
                mNativeAd,
                listener,
                parameters,
                this
        ));
        mNativeAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Each ad is released and its field cleared, so calling onDestroy again does nothing for
        // ads that are already gone.
        if (mNativeAd != null) {
            mNativeAd.unregister();
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (mAdView != null) {
            mAdView.pause();
            mAdView.destroy();
            mAdView = null;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.unregister();
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters parameters,
                                   Activity activity,
                                   MaxInterstitialAdapterListener listener) {
        // Shows only an interstitial that is loaded and not invalidated. A missing, unloaded or
        // invalidated ad gives INTERNAL_ERROR to the display listener.
        if (mInterstitialAd != null
                && mInterstitialAd.isLoaded()
                && !mInterstitialAd.isAdInvalidated()) {
            mInterstitialAd.show();
        } else {
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
        }
    }

    /**
     * Package-level entry point to toMaxError for the nested listeners.
     */
    @NonNull
    static MaxAdapterError toAdapterError(@NonNull final AdError adError) {
        return toMaxError(adError);
    }

    /**
     * The MaxNativeAd that MAX renders. It keeps the Opera NativeAd and the MediaView given to the
     * builder, so that prepareForInteraction can bind the same view MAX placed in the layout.
     */
    private static class NativeAdWrapper extends MaxNativeAd {
        @NonNull
        private final NativeAd nativeAd;
        @NonNull
        private final MediaView mediaView;

        private NativeAdWrapper(@NonNull final NativeAd nativeAd,
                                @NonNull final Builder builder,
                                @NonNull final MediaView mediaView) {
            super(builder);
            this.nativeAd = nativeAd;
            this.mediaView = mediaView;
        }

        @Override
        public boolean prepareForInteraction(List<View> clickableViews,
                                             ViewGroup container) {
            // Registers the container and the clickable views before the CTA button and the media
            // view.
            nativeAd.registerInteractionContainer(container);
            nativeAd.registerInteractionViews(clickableViews);
            // The CTA button is handled only for a MaxNativeAdView container. It is hidden with
            // GONE when the Opera ad marks its CTA as not visible, and it is registered in either
            // case.
            if (container instanceof MaxNativeAdView) {
                View button = ((MaxNativeAdView) container).getCallToActionButton();
                if (button != null) {
                    button.setVisibility(nativeAd.isCtaButtonVisible() ? View.VISIBLE : View.GONE);
                    nativeAd.registerCallToActionButton(button);
                }
            }
            nativeAd.setMediaView(mediaView);
            // Always reports that interaction was prepared.
            return true;
        }
    }

    /**
     * Turns native ad callbacks into MAX calls. A load is reported only after the icon fetch has
     * finished or failed, and the server parameters are kept for the icon timeout.
     */
    private static class NativeAdListener extends BaseListener implements AdListener {
        @NonNull
        private final NativeAd nativeAd;
        @NonNull
        private final Bundle serverParameters;
        @NonNull
        private final MaxNativeAdAdapterListener listener;
        @NonNull
        private final Context context;

        public NativeAdListener(@NonNull final Context context,
                                @NonNull NativeAd nativeAd,
                                @NonNull MaxNativeAdAdapterListener listener,
                                @NonNull MaxAdapterResponseParameters parameters,
                                @NonNull final OperaAdxMediationAdapter adapter) {
            super(adapter);
            this.context = context;
            this.nativeAd = nativeAd;
            this.listener = listener;
            this.serverParameters = parameters.getServerParameters();
        }

        @Override
        public void onAdClicked(@NonNull Ad ad) {
            logMessage("Native ad clicked");
            listener.onNativeAdClicked();
        }

        @Override
        public void onAdLoaded(@NonNull Ad ad) {
            // The adapter is needed for createDrawableFuture. When it has been collected, the load
            // is reported as INTERNAL_ERROR.
            OperaAdxMediationAdapter adapter = adapterRef.get();
            if (adapter == null) {
                logError("NativeAdListener onAdLoaded error: adapter weak reference is null");
                listener.onNativeAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                return;
            }
            // Compares by identity. A callback for an ad object other than the one this listener
            // was made for is reported as NO_FILL.
            if (nativeAd != ad) {
                logMessage("NativeAdListener onAdLoaded error: ad inconsistently");
                listener.onNativeAdLoadFailed(MaxAdapterError.NO_FILL);
                return;
            }
            logMessage("Native ad loaded");
            // fetchIcon blocks on Future.get for up to the timeout, so it runs on the shared
            // executor instead of the callback thread.
            getExecutor().submit(() -> {
                fetchIcon(adapter);
            });
        }

        @Override
        public void onAdShown(@NonNull Ad ad) {
            logMessage("Native ad shown");
            // No extra info bundle is passed to MAX.
            listener.onNativeAdDisplayed(null);
        }

        @Override
        public void onError(@NonNull Ad ad, @NonNull AdError e) {
            logMessage("Native ad load failed: " + e.getErrorMsg());
            listener.onNativeAdLoadFailed(toAdapterError(e));
        }

        /**
         * Must run on the UI thread, because it creates a MediaView. The builder and the wrapper
         * share one MediaView instance.
         */
        private void notifyAdLoaded(@Nullable final MaxNativeAd.MaxNativeAdImage icon) {
            MediaView mediaView = new MediaView(context);
            MaxNativeAd.Builder builder = new MaxNativeAd.Builder()
                    .setAdFormat(MaxAdFormat.NATIVE)
                    .setIcon(icon)
                    .setTitle(nativeAd.getTitle())
                    .setBody(nativeAd.getDescription())
                    .setMediaView(mediaView)
                    .setCallToAction(nativeAd.getCtaButtonText());
            MaxNativeAd wrapper = new NativeAdWrapper(nativeAd, builder, mediaView);
            listener.onNativeAdLoaded(wrapper, null);
        }

        /**
         * Waits at most the server-given number of seconds, or 5 when none is given. For example,
         * "image_task_timeout_seconds" set to 2 gives up after 2 s. An empty or missing icon URL
         * skips the fetch.
         */
        private void fetchIcon(@NonNull final OperaAdxMediationAdapter adapter) {
            MaxNativeAd.MaxNativeAdImage icon = null;
            String iconUrl = nativeAd.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                Future<Drawable> drawableFuture =
                        adapter.createDrawableFuture(iconUrl, context.getResources());
                try {
                    final long timeoutSeconds = BundleUtils.getInt("image_task_timeout_seconds",
                            DEFAULT_IMAGE_TASK_TIMEOUT_SECONDS,
                            serverParameters);
                    Drawable drawable = drawableFuture.get(timeoutSeconds, TimeUnit.SECONDS);
                    if (drawable != null) {
                        icon = new MaxNativeAd.MaxNativeAdImage(drawable);
                    }
                } catch (Throwable e) {
                    logMessageWithError("Failed to fetch icon image from URL: " + iconUrl, e);
                }
            }
            MaxNativeAd.MaxNativeAdImage finalIcon = icon;
            // The icon is copied into a final local so that the lambda can capture it.
            AppLovinSdkUtils.runOnUiThread(() -> notifyAdLoaded(finalIcon));
        }
    }

    /**
     * Forwards MREC callbacks to MAX one for one. Errors go through toAdapterError.
     */
    private static class AdViewListener extends BaseListener implements AdListener {
        @NonNull
        private final AdView adView;
        @NonNull
        private final MaxAdViewAdapterListener listener;

        public AdViewListener(@NonNull final AdView adView,
                              @NonNull final MaxAdViewAdapterListener listener,
                              @NonNull final OperaAdxMediationAdapter adapter) {
            super(adapter);
            this.adView = adView;
            this.listener = listener;
        }

        @Override
        public void onAdClicked(Ad ad) {
            logMessage("AdView clicked");
            listener.onAdViewAdClicked();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            logMessage("AdView loaded");
            listener.onAdViewAdLoaded(adView);
        }

        @Override
        public void onAdShown(Ad ad) {
            logMessage("AdView shown");
            listener.onAdViewAdDisplayed();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            logMessage("AdView load failed: " + adError.getErrorMsg());
            listener.onAdViewAdLoadFailed(toAdapterError(adError));
        }
    }

    /**
     * One instance serves as both the load listener and the interaction listener of a single
     * interstitial.
     */
    private static class InterstitialAdListener extends BaseListener implements
            AdLoadListener,
            AdInteractionListener {
        @NonNull
        private final InterstitialAd interstitialAd;
        @NonNull
        private final MaxInterstitialAdapterListener listener;

        public InterstitialAdListener(@NonNull final InterstitialAd interstitialAd,
                                      @NonNull final MaxInterstitialAdapterListener listener,
                                      @NonNull final OperaAdxMediationAdapter adapter) {
            super(adapter);
            this.interstitialAd = interstitialAd;
            this.listener = listener;
        }

        @Override
        public void onAdClicked() {
            logMessage("Interstitial ad clicked");
            listener.onInterstitialAdClicked();
        }

        @Override
        public void onAdDismissed() {
            logMessage("Interstitial ad dismissed");
            listener.onInterstitialAdHidden();
        }

        @Override
        public void onAdDisplayed() {
            logMessage("Interstitial ad displayed");
            listener.onInterstitialAdDisplayed();
        }

        /**
         * A failure reported after loading counts as a display failure, not a load failure.
         */
        @Override
        public void onAdFailed(@NonNull AdError adError) {
            logMessage("Interstitial ad failed: " + adError.getErrorMsg());
            listener.onInterstitialAdDisplayFailed(toAdapterError(adError));
        }

        @Override
        public void onAdLoadFailed(@NonNull AdError adError) {
            logMessage("Interstitial ad load failed: " + adError.getErrorMsg());
            listener.onInterstitialAdLoadFailed(toAdapterError(adError));
        }

        @Override
        public void onAdLoaded() {
            logMessage("Interstitial ad loaded");
            // Checks the ad again before reporting success. When the ad is not loaded or has been
            // invalidated by then, MAX gets INVALID_LOAD_STATE instead.
            if (interstitialAd.isLoaded() && !interstitialAd.isAdInvalidated()) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
            }
        }
    }

    /**
     * Applies the id lookup result on the UI thread. It holds the application context for a retry
     * and holds the adapter only weakly, for logging.
     */
    private static class AdvertisingIdCallback implements Callback<Object[]> {
        @NonNull
        private final Context context;
        @NonNull
        protected final WeakReference<OperaAdxMediationAdapter> adapterRef;

        public AdvertisingIdCallback(@NonNull final Context context,
                                     @NonNull final OperaAdxMediationAdapter adapter) {
            this.context = context;
            this.adapterRef = new WeakReference<>(adapter);
        }

        /**
         * Slot 0 is null when the lookup failed, and it is passed on as is.
         */
        private static void setAdvertisingId(@NonNull Object[] result) {
            String id = (String) result[0];
            OperaAdSdk.setAdvertisingId(id);
        }

        @Override
        public void callback(Object[] result) {
            setAdvertisingId(result);
            // Limited ad tracking means personalized ads are disabled
            if ((boolean) result[1]) {
                OperaAdSdk.setPersonalizedAdsEnabled(false);
            }
            // A timeout triggers one retry. The retry's callback only sets the id, so no third
            // attempt is made and the retry's limit-ad-tracking flag is not applied.
            if ((boolean) result[2]) {
                OperaAdxMediationAdapter adapter = adapterRef.get();
                if (adapter != null) {
                    adapter.log("Initialize advertising id failed and retry again");
                }
                retryInitialAdvertisingId(context, r -> setAdvertisingId(r), adapterRef);
            }
        }
    }

    /**
     * Shared base for the ad listeners. Its log helpers do nothing once the adapter has been
     * garbage-collected, because the listeners hold it only through a weak reference.
     */
    private abstract static class BaseListener {
        @NonNull
        protected final WeakReference<OperaAdxMediationAdapter> adapterRef;

        protected void logMessage(@NonNull final String msg) {
            OperaAdxMediationAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.log(msg);
            }
        }

        protected void logMessageWithError(@NonNull final String msg,
                                           @NonNull final Throwable e) {
            OperaAdxMediationAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.log(msg, e);
            }
        }

        protected BaseListener(@NonNull final OperaAdxMediationAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }
    }
}
