/*
 * Loads and shows an inter-scroller ad. createListener filters loaded items to INTER_SCROLLER ones
 * whose creative type is supported, and fires each item's ads tracking URL. loadAd turns an
 * accepted item into an InterScrollerAdapter that carries the timeout listener, tracker data and
 * event callbacks. The caller's listener hears about the load only through that timeout listener,
 * either onLoaded or an UNKNOWN error on timeout. register needs a prior successful loadAd, then
 * attaches the view's controller; unregister and destroy detach it again.
 */
package com.opera.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.entity.AdEntity;
import com.opera.ad.interScroller.InterScrollerAdView;
import com.opera.ad.interScroller.InterScrollerAdapter;
import com.opera.ad.interScroller.InterScrollerController;
import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdClickDelegate;
import com.opera.ad.listener.AdListener;
import com.opera.ad.listener.UserAgentDelegate;
import events.AdEventListener;
import loading.LoadTimer;
import utils.ListUtils;
import utils.Logger;
import utils.Tracking;

import java.util.List;

public final class InterScrollerAd extends BaseAd {
    @NonNull
    private final LoadTimer.TimeoutListener timeoutListener;

    @Nullable
    private final AdClickDelegate clickDelegate;

    @Nullable
    private InterScrollerController scrollerView;

    @Nullable
    private InterScrollerAdapter scrollerAdapter;

    public InterScrollerAd(@NonNull Context context,
                           @NonNull String placementId,
                           @NonNull AdListener adListener,
                           @Nullable AdClickDelegate adClickDelegate,
                           @Nullable UserAgentDelegate userAgentDelegate) {
        super(context, placementId, 0L, AdType.INTER_SCROLLER);
        // The wrapper drops onAdLoaded and forwards shown, clicked and error events. Loaded is
        // delivered through timeoutListener.onLoaded instead, so the caller hears it once.
        this.adListener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdShown(Ad ad) {
                adListener.onAdShown(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                adListener.onError(ad, error);
            }
        };
        // Handed to the adapter in loadAd. Here adListener is the constructor parameter, not the
        // wrapping field, so onTimeout reaches the caller directly as AdError.UNKNOWN.
        this.timeoutListener = new LoadTimer.TimeoutListener() {
            @Override
            public void onTimeout() {
                Logger.warn("InterScrollerAd", "Ran out of time for loading");
                adListener.onError(InterScrollerAd.this, AdError.UNKNOWN);
            }

            @Override
            public void onLoaded() {
                adListener.onAdLoaded(InterScrollerAd.this);
            }
        };

        this.clickDelegate = adClickDelegate;

        setUserAgentDelegate(userAgentDelegate);
    }

    @Override
    @NonNull
    protected AdLoader.Listener createListener(@NonNull AdSession session) {
        return new AdLoader.Listener() {
            @Override
            public void onItemsLoaded(@NonNull List<AdEntity.Item> next) {
                // Each delivered item fires its own tracking request; items without a URL are
                // skipped in trackAdsUrl.
                ListUtils.forEach(next, item -> {
                    trackAdsUrl(item);
                });
            }

            @Override
            public boolean accepts(@NonNull AdEntity.Item item) {
                AdEntity.Config config = item.getConfig();
                AdType type = config.type;
                // Both the config type and the creative type in the item's details must match. An
                // INTERSTITIAL item, or an INTER_SCROLLER one with an unsupported creative, is
                // rejected.
                return type == AdType.INTER_SCROLLER &&
                        type.supports(config.details.creativeType);
            }

            private static void trackAdsUrl(AdEntity.Item item) {
                final String url = item.getConfig().details.url;

                // TextUtils.isEmpty is true for both null and "", so neither produces a request.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                Tracking.track(url, Tracking.Target.ADS);
            }
        };
    }

    @Override
    public void destroy() {
        // The controller is destroyed and cleared before the base cleanup, so a later
        // disposeOnScrollEvent or unregister finds nothing to act on.
        if (scrollerView != null) {
            scrollerView.destroy();
            scrollerView = null;
        }
        super.destroy();
    }

    public void disposeOnScrollEvent() {
        // Without a loaded adapter or a registered view this does nothing.
        if (scrollerView != null && scrollerAdapter != null) {
            scrollerView.dispose();
        }
    }

    public void register(@NonNull InterScrollerAdView interScrollerAdView,
                         @Nullable View anchorView) {
        // The adapter exists only after loadAd succeeds. Registering earlier logs a warning and
        // leaves scrollerView untouched.
        if (scrollerAdapter == null) {
            Logger.warn("InterScrollerAd", "Please make sure the ad is loaded first");
            return;
        }

        scrollerView = interScrollerAdView.getController();
        // Binds this ad and the loaded adapter to the view's controller. That controller is kept
        // so destroy, unregister and disposeOnScrollEvent can reach it.
        scrollerView.attach(this, scrollerAdapter, anchorView);
    }

    @Override
    protected boolean loadAd(@NonNull AdEntity.Item item) {
        // An empty item returns false before any state changes, so scrollerAdapter stays null and
        // register keeps refusing.
        if (item.isEmpty()) {
            return false;
        }

        setCreativeType(item.creativeType);

        final AdEntity.Config config = item.getConfig();
        setTrackers(config.trackers);
        setExtraTrackers(item.extraTrackers);
        final AdEntity.Details details = config.details;

        // Here adListener is the wrapping field, so shown and clicked callbacks from the adapter
        // are passed on to the caller with this ad as the source.
        scrollerAdapter = new InterScrollerAdapter(context,
                details.placementId,
                timeoutListener,
                details.url,
                item.creativeType,
                config.adConfig,
                config.viewParams,
                config.displayParams,
                OperaAdSdk.getInstance().getStorage(),
                new AdEventListener() {
                    @Override
                    public void onAdShown() {
                        adListener.onAdShown(InterScrollerAd.this);
                    }

                    @Override
                    public void onAdClicked() {
                        adListener.onAdClicked(InterScrollerAd.this);
                    }
                },
                clickDelegate,
                getUserAgentDelegate());
        return true;
    }

    @Override
    public void unregister() {
        // Only the view binding is dropped; scrollerAdapter survives, so register can attach the
        // same loaded ad again.
        if (scrollerView != null) {
            scrollerView.unregister();
            scrollerView = null;
        }
    }
}
