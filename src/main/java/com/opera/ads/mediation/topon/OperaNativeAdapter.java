/*
 * Bridges the mediation framework's custom native adapter to the ad SDK's NativeAd.
 * loadCustomNetworkAd reads the app and placement ids from serverExtra and an optional ad-choices
 * corner from localParams, then initializes the SDK through OperaInitializer; on success
 * startLoadAd requests a NativeAd. A loaded ad is wrapped by toTopOnNativeAd into a CustomNativeAd
 * that copies the text assets and supplies its own root container and media view, and its prepare
 * later registers the host's views for clicks. Click and impression events from the SDK reach the
 * framework through the wrapper's notify methods. The mDestroyed flag set by destory makes late
 * callbacks drop their results, and an ad that arrives after teardown is destroyed.
 */
package com.opera.ads.mediation.topon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.TopOnCustomLoadCallback;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.opera.ads.AdError;
import com.opera.ads.initialization.OnSdkInitCompleteListener;
import com.opera.ads.nativead.MediaView;
import com.opera.ads.nativead.NativeAd;
import com.opera.ads.nativead.NativeAdListener;
import com.opera.ads.nativead.NativeAdLoader;

import java.util.List;
import java.util.Map;

@Keep
public class OperaNativeAdapter extends CustomNativeAdapter {

    @NonNull
    private final OperaAdapterLogger mLogger = new OperaAdapterLogger(this);
    @NonNull
    private final TopOnCustomLoadCallback mLoadCallback = new TopOnCustomLoadCallback(this);
    /**
     * Volatile because loadCustomNetworkAd may run on any thread while getNetworkPlacementId reads
     * it elsewhere; it stays empty until a load starts.
     */
    @NonNull
    private volatile String mPlacementId = "";

    /**
     * Set once by destory and checked first in every asynchronous callback, so nothing is reported
     * to mLoadCallback after teardown.
     */
    private boolean mDestroyed;

    public OperaNativeAdapter() {
        log("onCreate");
    }

    @Nullable
    private static NativeAd.AdChoicePosition getAdChoicePosition(@NonNull Map<String, Object> extras) {
        try {
            if (extras.containsKey("ad_choices_placement")) {
                int position = Integer.parseInt(extras.get("ad_choices_placement").toString());
                if (position == 0) {
                    return NativeAd.AdChoicePosition.TOP_LEFT;
                } else if (position == 1) {
                    return NativeAd.AdChoicePosition.TOP_RIGHT;
                } else if (position == 2) {
                    return NativeAd.AdChoicePosition.BOTTOM_RIGHT;
                } else if (position == 3) {
                    return NativeAd.AdChoicePosition.BOTTOM_LEFT;
                }
            }
        } catch (Exception ignore) {
        }

        return null;
    }

    private void log(@NonNull String message) {
        mLogger.log(message);
    }

    /**
     * Runs only after SDK initialization succeeded; settings from serverExtra are applied before
     * the request is made.
     */
    private void startLoadAd(
            @NonNull final Context context,
            @NonNull Map<String, Object> serverExtra,
            @Nullable final NativeAd.AdChoicePosition adChoicePosition) {

        OperaUtils.updateSettings(serverExtra);

        NativeAdLoader.loadAd(context, mPlacementId, new NativeAdListener() {
            @Nullable
            private CustomNativeAd mTopOnNativeAd;

            @Override
            public void onAdLoaded(@NonNull NativeAd nativeAd) {
                log("startLoadAd: onAdLoaded");

                // Nothing else holds this ad once the adapter is destroyed, so it is released here
                // instead of being leaked.
                if (mDestroyed) {
                    nativeAd.destroy();
                    return;
                }

                if (adChoicePosition != null) {
                    nativeAd.setAdChoicePosition(adChoicePosition);
                }

                // The same wrapper instance is both handed to the framework and kept for event
                // forwarding, so notifications reach the object the framework shows.
                mTopOnNativeAd = toTopOnNativeAd(context, nativeAd, mLogger);

                mLoadCallback.onAdCacheLoaded(mTopOnNativeAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError error) {
                log("startLoadAd: onAdFailedToLoad, error=" + error);

                if (mDestroyed) {
                    return;
                }

                mLoadCallback.onAdLoadError(error);
            }

            @Override
            public void onAdClicked() {
                log("startLoadAd: onAdClicked");

                if (mTopOnNativeAd != null) {
                    mTopOnNativeAd.notifyAdClicked();
                }
            }

            @Override
            public void onAdImpression() {
                log("startLoadAd: onAdImpression");

                if (mTopOnNativeAd != null) {
                    mTopOnNativeAd.notifyAdImpression();
                }
            }
        });
    }

    /**
     * Builds the framework-side ad around a loaded NativeAd. The instance initializer copies
     * title, icon URI, description, rating, call to action and sponsor into the framework's
     * fields; mRootView and mMediaView are created per wrapper and later passed to
     * registerInteractionViews.
     */
    @NonNull
    private static CustomNativeAd toTopOnNativeAd(
            @NonNull final Context context,
            @NonNull final NativeAd nativeAd,
            @NonNull final OperaAdapterLogger logger) {

        return new CustomNativeAd() {
            @NonNull
            private final FrameLayout mRootView = new FrameLayout(context);
            @NonNull
            private final MediaView mMediaView = new MediaView(context);
            @Nullable
            private final ImageView mIconView;

            {
                setTitle(nativeAd.title());

                NativeAd.Image nativeAdIcon = nativeAd.icon();
                // An icon view is only built when the ad has an icon; otherwise getAdIconView
                // falls back to the base class.
                if (nativeAdIcon != null) {
                    if (nativeAdIcon.getUri() != null) {
                        setIconImageUrl(nativeAdIcon.getUri().toString());
                    }

                    mIconView = new ImageView(context);
                    mIconView.setImageDrawable(nativeAdIcon.getDrawable());
                } else {
                    mIconView = null;
                }

                setDescriptionText(nativeAd.description());

                // The star rating can be absent, so the setter is only called with a real value.
                if (nativeAd.starRating() != null) {
                    setStarRating(nativeAd.starRating());
                }

                setCallToActionText(nativeAd.callToAction());

                setAdvertiserName(nativeAd.sponsor());

                mAdSourceType = "2";

                // FIT_CENTER scales the media to fit inside the view with its aspect ratio kept,
                // so nothing is cropped.
                mMediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            @Nullable
            private <T extends View> T getClickableView(@Nullable T view, @NonNull List<View> clickableViews) {
                return view != null && clickableViews.contains(view) ? view : null;
            }

            private void log(@NonNull String message) {
                logger.log(message);
            }

            @Override
            public void clear(@NonNull View container) {
                log("CustomNativeAd clear: view=" + container);

                // Unregisters the SDK's view bindings before the base class clears the container.
                nativeAd.unregister();

                super.clear(container);
            }

            @Override
            public void destroy() {
                log("CustomNativeAd destroy");

                // Releases the SDK ad first, then the base class state; this is how a delivered ad
                // is freed, since the adapter's destory only sets a flag.
                nativeAd.destroy();

                super.destroy();
            }

            @Override
            public View getAdIconView() {
                return mIconView != null ? mIconView : super.getAdIconView();
            }

            @Override
            public View getAdMediaView(@NonNull Object... params) {
                // Always returns the same MediaView, whatever the params, because that instance is
                // the one registered in prepare.
                return mMediaView;
            }

            @Override
            public ViewGroup getCustomAdContainer() {
                return mRootView;
            }

            @Override
            public boolean isNativeExpress() {
                return false;
            }

            @Override
            public void prepare(@NonNull View view, @NonNull ATNativePrepareInfo info) {
                // The base prepare runs first, then the host's views are registered against
                // mRootView. The icon is passed only if it is an ImageView and clickable; the full
                // click list still goes in as extra clickable views.
                super.prepare(view, info);

                log("CustomNativeAd prepare: view=" + view);

                View topOnIconView = info.getIconView();
                List<View> topOnClickViews = info.getClickViewList();

                nativeAd.registerInteractionViews(
                        mRootView,
                        new NativeAd.InteractionViews.Builder(mMediaView)
                                .setTitleView(getClickableView(info.getTitleView(), topOnClickViews))
                                .setBodyView(getClickableView(info.getDescView(), topOnClickViews))
                                .setCallToActionView(getClickableView(info.getCtaView(), topOnClickViews))
                                .setIconView(topOnIconView instanceof ImageView ? getClickableView((ImageView) topOnIconView, topOnClickViews) : null)
                                .setExtraClickableViews(topOnClickViews)
                                .build());
            }
        };
    }

    @Override
    public void destory() {
        log("destroy");

        mDestroyed = true;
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
    public void loadCustomNetworkAd(
            @NonNull Context context,
            @NonNull Map<String, Object> serverExtra,
            @NonNull Map<String, Object> localParams) {

        String appId = OperaUtils.getAppId(serverExtra);
        // Stored before initialization so getNetworkPlacementId reports it while the load is in
        // progress.
        mPlacementId = OperaUtils.getPlacementId(serverExtra);

        log("loadCustomNetworkAd: placementId=" + mPlacementId);

        NativeAd.AdChoicePosition adChoicePosition = getAdChoicePosition(localParams);

        // The application context is what startLoadAd and the wrapper's views receive; the
        // original context goes only to the initializer.
        Context appContext = context.getApplicationContext();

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

                startLoadAd(appContext, serverExtra, adChoicePosition);
            }
        }, mLogger);
    }

    @Override
    public boolean setUserDataConsent(@NonNull Context context, boolean isEuTraffic, boolean isComplyCcpa) {
        return OperaUtils.setUserDataConsent(context, isEuTraffic, isComplyCcpa);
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
