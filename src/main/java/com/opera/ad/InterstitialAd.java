/*
 * Loads and shows a full-screen interstitial ad. createListener accepts INTERSTITIAL items with a
 * supported creative type and starts prefetching them. Big-card and native items prefetch their
 * details and report to loadListener; VAST items are preloaded through VastManager. loadAd picks a
 * renderer by creative type and passes it the current closeMode, backPressedEnabled and
 * loadListener, so those setters take effect only if called before loadAd. show then displays the
 * built renderer.
 */
package com.opera.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.entity.AdEntity;
import com.opera.ad.entity.VastAd;
import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdInteractionListener;
import com.opera.ad.listener.AdListener;
import com.opera.ad.listener.AdLoadListener;
import display.DisplayInterstitialRenderer;
import loading.RenderParams;
import nativead.NativeInterstitialRenderer;
import registry.Registrable;
import renderer.AdRenderer;
import utils.ListUtils;
import vast.VastLoadCallback;
import vast.VastManager;
import vast.VastRequest;
import vastinterstitial.VastInterstitialRenderer;

import java.util.List;

public final class InterstitialAd extends BaseAd implements Registrable {

    @Nullable
    private AdRenderer adRenderer;
    @Nullable
    private AdLoadListener loadListener;
    @Nullable
    private AdInteractionListener interactionListener;

    /**
     * Read only when loadAd builds a renderer; changing it afterwards does not affect a renderer
     * that already exists.
     */
    @NonNull
    private CloseMode closeMode = CloseMode.MANUAL;
    /**
     * Like closeMode, this is captured into the renderer at construction time.
     */
    private boolean backPressedEnabled = false;

    public InterstitialAd(@NonNull Context context, @NonNull String placementId) {
        super(context, placementId, 0L, AdType.INTERSTITIAL);
    }

    public void setSkipButtonText(@NonNull String text) {
        // Null or empty text is ignored. The value is stored on the DisplayInterstitialRenderer
        // class rather than on this instance.
        if (!TextUtils.isEmpty(text)) {
            DisplayInterstitialRenderer.setSkipButtonText(text);
        }
    }

    @Override
    @NonNull
    protected AdLoader.Listener createListener(@NonNull AdSession session) {
        return new AdLoader.Listener() {
            @Override
            public void onItemsLoaded(@NonNull List<AdEntity.Item> next) {
                ListUtils.forEach(next, this::handleItem);
            }

            @Override
            public boolean accepts(@NonNull AdEntity.Item item) {
                AdType type = item.getConfig().type;
                return type == AdType.INTERSTITIAL &&
                        type.supports(item.creativeType);
            }

            private void handleItem(AdEntity.Item item) {
                // Only BIG_CARD, NATIVE_INTERSTITIAL and VAST creatives get prefetch work here.
                // DISPLAY_HTML_320x480 items, for example, pass through untouched.
                if (isBigCardInterstitial(item)) {
                    item.getConfig().details.prefetch(success ->
                            onLoadResult(success));
                } else if (isVastInterstitial(item)) {
                    VastAd vastAd = item.getConfig().details.vastAd;
                    // An item without a parsed VAST ad is skipped rather than preloaded.
                    if (vastAd != null) {
                        VastManager.getInstance().preload(context, vastAd, true, false);
                    }
                }
            }

            private boolean isBigCardInterstitial(@NonNull AdEntity.Item item) {
                if (item.getConfig().type == AdType.INTERSTITIAL) {
                    CreativeType creativeType = item.creativeType;
                    return creativeType == CreativeType.BIG_CARD ||
                            creativeType == CreativeType.NATIVE_INTERSTITIAL;
                }

                return false;
            }

            private boolean isVastInterstitial(@NonNull AdEntity.Item item) {
                if (item.getConfig().type == AdType.INTERSTITIAL) {
                    return item.creativeType.isVast();
                }

                return false;
            }
        };
    }

    private void onLoadResult(Boolean success) {
        // With no load listener set, the prefetch result is dropped. Otherwise true maps to
        // onAdLoaded and false to INTERNAL_ERROR.
        if (loadListener == null) {
            return;
        }

        if (success) {
            loadListener.onAdLoaded();
        } else {
            loadListener.onAdLoadFailed(AdError.INTERNAL_ERROR);
        }
    }

    private void attachInteractionListener() {
        // Needs both a renderer and a listener. setInteractionListener covers the case where the
        // listener arrives after loadAd.
        if (adRenderer == null || interactionListener == null) {
            return;
        }

        adRenderer.setInteractionListener(interactionListener);
    }

    @Override
    protected boolean loadAd(@NonNull AdEntity.Item item) {
        if (item.isEmpty()) {
            return false;
        }

        final CreativeType creativeType = item.creativeType;
        setCreativeType(creativeType);

        final AdEntity.Config config = item.getConfig();
        final AdEntity.Details details = config.details;

        // Three creative groups get a renderer. Any other type returns false after setCreativeType
        // has already run, but before trackers are set; that includes NATIVE_VAST, even though it
        // is a VAST type.
        switch (creativeType) {
            case VAST_3_URL:
            case VAST_3_XML:
                // The callback wraps whatever loadListener is set at this moment.
                VastRequest vastRequest = VastManager.getInstance().createRequest(details.vastAd,
                        new VastLoadCallback(loadListener));
                adRenderer = new VastInterstitialRenderer(context, vastRequest,
                        closeMode, backPressedEnabled);
                break;
            case DISPLAY_HTML_320x480: {
                adRenderer = new DisplayInterstitialRenderer(context, this,
                        new RenderParams(details.placementId, creativeType, getUserAgentDelegate(),
                                config.adConfig, config.options), loadListener, closeMode, backPressedEnabled);
                break;
            }

            case BIG_CARD:
            case NATIVE_INTERSTITIAL: {
                // creativeType below should be the same as item.creativeType.
                int layoutId = creativeType == CreativeType.BIG_CARD ?
                        R.layout.adx_big_card_interstitial :
                        R.layout.adx_native_interstitial;

                // Click handling is built from the config's view and display params plus the
                // details title.
                ClickContext clickContext = ClickContext.create(config.viewParams,
                        config.displayParams, details.title);

                adRenderer = new NativeInterstitialRenderer(context, layoutId, clickContext,
                        details, config.adConfig, config.options, closeMode, backPressedEnabled);
                break;
            }

            default:
                return false;
        }

        // Reached only for handled creative types, so trackers are never set for a rejected item.
        setTrackers(config.trackers);
        setExtraTrackers(item.extraTrackers);

        // Applies a listener that was set before loading finished.
        attachInteractionListener();
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void unregister() {
    }

    public void setAdLoadListener(@NonNull final AdLoadListener listener) {
        this.loadListener = listener;

        // Replaces the base listener with one that forwards only errors, as onAdLoadFailed.
        // Success is reported by the prefetch result or by the renderers that receive
        // loadListener.
        this.adListener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdShown(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                loadListener.onAdLoadFailed(error);
            }
        };
    }

    public void setInteractionListener(@NonNull AdInteractionListener listener) {
        // Stored for later renderers and also pushed to the current one, so either call order
        // works.
        this.interactionListener = listener;

        if (adRenderer != null) {
            adRenderer.setInteractionListener(interactionListener);
        }
    }

    public void show() {
        // Does nothing before loadAd succeeds, or while the renderer already has a view, so a
        // repeated show does not open a second one.
        if (adRenderer == null || adRenderer.getCurrentView() != null) {
            return;
        }

        adRenderer.show(context);
    }

    public boolean isLoaded() {
        // Requires a built renderer that reports itself loaded; prefetch alone is not enough.
        return adRenderer != null && adRenderer.isLoaded();
    }

    public void setBackPressedEnabled(boolean isEnabled) {
        backPressedEnabled = isEnabled;
    }

    public void setCloseMode(@NonNull CloseMode mode) {
        if (closeMode != mode) {
            closeMode = mode;
        }
    }

    /**
     * MANUAL is the default mode. Each constant overrides exactly one predicate, so isManual and
     * isSkip are never both true.
     */
    public enum CloseMode {
        MANUAL {
            @Override
            public boolean isManual() {
                return true;
            }
        },
        SKIP {
            @Override
            public boolean isSkip() {
                return true;
            }
        };

        public boolean isManual() {
            return false;
        }

        public boolean isSkip() {
            return false;
        }
    }
}
