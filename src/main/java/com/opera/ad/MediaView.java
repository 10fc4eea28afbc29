/*
 * A layout that hosts the creative view of native ads. initialize clears the children and picks a
 * Renderer strategy by creative type. Each renderer creates or reuses an AdView, adds it full
 * size, records it in mAdContainerMap keyed by the ad, and usually wires it through
 * initializeContainer. destroy, unregister, disposeCTAClickEvent and setMediaRenderer then reach
 * the view by looking up the same map. Entries are never removed in this class, so the MRAID and
 * VAST paths reuse a view when the same ad is initialized again.
 */
package com.opera.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.opera.ad.mraid.MRAIDView;
import com.opera.ad.view.AdContainerView;
import com.opera.ad.view.AdView;
import com.opera.ad.view.CardGroupView;
import com.opera.ad.view.DisplayView;
import com.opera.ad.view.NewsflowView;
import com.opera.ad.view.PollView;
import com.opera.ad.view.RefreshableView;
import com.opera.ad.view.VastView;
import com.opera.ad.view.VideoView;
import events.AdEventListener;
import loading.ContainerFactory;
import utils.Logger;
import utils.ViewUtils;
import vast.VastRequest;

import java.util.HashMap;
import java.util.Map;

public class MediaView extends RelativeLayout {

    private static final String TAG = "MediaView";
    /**
     * One view per ad. Most renderers overwrite the entry on each initialize; the MRAID and VAST
     * renderers reuse the existing one instead.
     */
    @NonNull
    private final Map<NativeAd, AdView> mAdContainerMap = new HashMap<>();

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addAdRender(@NonNull AdView adView) {
        // Every creative fills the whole layout; only the VAST path adds its view without these
        // params.
        int width = LayoutParams.MATCH_PARENT;
        int height = LayoutParams.MATCH_PARENT;
        addView(adView, new LayoutParams(width, height));
    }

    public void destroy(@NonNull NativeAd nativeAd) {
        // Does nothing for an ad that was never rendered. The map entry is kept after destroying.
        AdView adView = mAdContainerMap.get(nativeAd);
        if (adView != null) {
            adView.destroy();
        }
    }

    public void disposeCTAClickEvent(@NonNull NativeAd nativeAd) {
        AdView adView = mAdContainerMap.get(nativeAd);
        // Only container-based views such as DisplayView or MRAIDView support this; any other view
        // type is ignored.
        if (adView instanceof AdContainerView) {
            ((AdContainerView) adView).disposeClickEvent(this);
        }
    }

    protected void initialize(@NonNull NativeAd nativeAd, CreativeType creativeType) {
        // Earlier creatives are detached first, so only the view for this call stays in the
        // layout.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        Renderer renderer = null;

        // Types without a case here (DISPLAY_HTML_320x480, DISPLAY_320x50, NATIVE_320x50,
        // NATIVE_172x120, NATIVE_INTERSTITIAL, the PREBID types, VIDEO_9x16, ILLEGAL) get no
        // renderer. For these the layout is left empty and only the debug line runs.
        switch (creativeType) {
            case BIG_CARD:
            case BIG_CARD_800x700:
            case DISPLAY_300x250:
            case DISPLAY_320x480:
                renderer = new DisplayRenderer();
                break;
            case DISPLAY_HTML_300x250:
                renderer = new MraidRenderer();
                break;
            case VIDEO_16x9:
                renderer = new VideoRenderer();
                break;
            case CARD_GROUP:
                renderer = new CardGroupRenderer();
                break;
            case NATIVE_NEWSFLOW_1_IMAGE:
            case NATIVE_NEWSFLOW_3_IMAGES:
                renderer = new NewsflowRenderer();
                break;
            case POLL:
            case LEADS:
            case SURVEY_SINGLE_CHOICE:
            case SURVEY_MULTIPLE_CHOICE:
            case SURVEY_FEW_QUESTIONS:
                renderer = new BasicContainerRenderer();
                break;
            case VAST_3_URL:
            case VAST_3_XML:
            case NATIVE_VAST:
                renderer = new VastRenderer();
                break;
            default:
                break;
        }

        if (renderer != null) {
            renderer.render(nativeAd);
        }

        Logger.debug(TAG, "Current creative type: " + creativeType);
    }

    protected void initializeContainer(@NonNull AdContainerView adContainerView, @NonNull NativeAd nativeAd) {
        // Every collaborator is set from the ad before initialize is called last with the ad's
        // type.
        adContainerView.setAd(nativeAd);
        adContainerView.setAdFirstEventTracker(OperaAdSdk.getInstance().getStorage());
        adContainerView.setAdContainer(nativeAd.getInteractionContainer());
        adContainerView.setCtaButton(nativeAd.getCallToActionButton());
        adContainerView.setClickableViews(nativeAd.getInteractionViews());
        // Shown and clicked events from the view are passed to the ad's own listener, with the ad
        // as the source.
        adContainerView.setAdEventListener(new AdEventListener() {
            @Override
            public void onAdShown() {
                nativeAd.getAdListener().onAdShown(nativeAd);
            }

            @Override
            public void onAdClicked() {
                nativeAd.getAdListener().onAdClicked(nativeAd);
            }
        });
        adContainerView.setAdClickDelegate(nativeAd.getAdClickDelegate());
        adContainerView.setUserAgentDelegate(nativeAd.getUserAgentDelegate());
        adContainerView.setAdTrackersList(nativeAd.getTrackers());
        adContainerView.setOmIdParams(nativeAd.getBidResult());
        adContainerView.setClickContext(ClickContext.create(nativeAd.getAdConfig(),
                nativeAd.getMarkup(), nativeAd.getTitle()));
        adContainerView.initialize(nativeAd.getType());
    }

    public void setMediaRenderer(@NonNull NativeAd key, @NonNull View view) {
        AdView adView = mAdContainerMap.get(key);
        // Only PollView, which BasicContainerRenderer creates for polls, leads and surveys,
        // accepts an extra renderer view; other views ignore it.
        if (adView instanceof PollView) {
            ((PollView) adView).setRendererView(view);
        }
    }

    protected void unregister(@NonNull NativeAd nativeAd) {
        AdView adView = mAdContainerMap.get(nativeAd);
        if (adView != null) {
            adView.unregister();
        }
    }

    /**
     * Strategy chosen per creative type in initialize.
     */
    private interface Renderer {
        void render(@NonNull NativeAd nativeAd);
    }

    private class DisplayRenderer implements Renderer {
        @Override
        public void render(@NonNull NativeAd nativeAd) {
            DisplayView displayView = new DisplayView(getContext());
            addAdRender(displayView);
            // The view is mapped before initializeContainer runs. Its content is shown right away
            // only when the ad is already ready.
            mAdContainerMap.put(nativeAd, displayView);
            initializeContainer(displayView, nativeAd);
            displayView.setImageUrl(nativeAd.getImageUrl());
            if (nativeAd.isReady()) {
                displayView.showContent();
            }
        }
    }

    private class MraidRenderer implements Renderer {
        @Override
        public void render(@NonNull NativeAd nativeAd) {
            ContainerFactory containerFactory = nativeAd.getAdRequest();
            AdView adView = mAdContainerMap.get(nativeAd);

            final AdContainerView adCV;
            // An existing view for this ad is reused. Otherwise an MRAIDView is made when the
            // factory reports MRAID, else the factory creates the container.
            if (adView instanceof AdContainerView) {
                adCV = (AdContainerView) adView;
            } else if (containerFactory.isMraid()) {
                adCV = new MRAIDView(getContext(), null);
            } else {
                adCV = containerFactory.createContainer(getContext());
            }

            // A reused view may still have a parent, and Android rejects addView on a view that
            // already has one.
            ViewUtils.removeFromParent(adCV);
            addAdRender(adCV);
            // First render: the view is mapped, and only an MRAIDView is wired and given the
            // factory content. A factory-made container is mapped without initializeContainer.
            if (!mAdContainerMap.containsKey(nativeAd)) {
                mAdContainerMap.put(nativeAd, adCV);
                if (adCV instanceof MRAIDView) {
                    initializeContainer(adCV, nativeAd);

                    final MRAIDView mma = (MRAIDView) adCV;
                    mma.loadContent(containerFactory.getContent());
                }
            } else {
                // Later renders of the same ad refresh a RefreshableView, or else reattach the
                // existing MRAID view without reloading its content.
                if (adCV instanceof RefreshableView) {
                    RefreshableView refreshableView = (RefreshableView) adCV;
                    refreshableView.refresh();
                } else {
                    MRAIDView mmaView = (MRAIDView) adCV;
                    mmaView.reattach();
                }
            }
        }
    }

    private class VideoRenderer implements Renderer {
        @Override
        public void render(@NonNull NativeAd nativeAd) {
            VideoView videoView = new VideoView(getContext());
            addAdRender(videoView);
            mAdContainerMap.put(nativeAd, videoView);
            initializeContainer(videoView, nativeAd);
            // Entity, style and image are applied after the container wiring.
            videoView.setAdEntity(nativeAd.getAdEntity());
            videoView.setAdStyle(nativeAd.getAdStyle());
            videoView.setImageUrl(nativeAd.getImageUrl());
        }
    }

    private class CardGroupRenderer implements Renderer {
        @Override
        public void render(@NonNull NativeAd nativeAd) {
            CardGroupView cardGroupView = new CardGroupView(getContext());
            addAdRender(cardGroupView);
            mAdContainerMap.put(nativeAd, cardGroupView);
            initializeContainer(cardGroupView, nativeAd);
        }
    }

    private class NewsflowRenderer implements Renderer {
        @Override
        public void render(@NonNull NativeAd nativeAd) {
            NewsflowView newsflowView = new NewsflowView(getContext());
            addAdRender(newsflowView);
            mAdContainerMap.put(nativeAd, newsflowView);
            initializeContainer(newsflowView, nativeAd);
            // Binding the ad's content comes after the common wiring.
            newsflowView.bind(nativeAd);
        }
    }

    private class BasicContainerRenderer implements Renderer {
        @Override
        public void render(@NonNull NativeAd nativeAd) {
            // The same PollView class is used for every poll, lead and survey type.
            PollView pollView = new PollView(getContext());
            addAdRender(pollView);
            mAdContainerMap.put(nativeAd, pollView);
            initializeContainer(pollView, nativeAd);
        }
    }

    private class VastRenderer implements Renderer {
        @Override
        public void render(@NonNull NativeAd nativeAd) {
            VastRequest vastRequest = nativeAd.getVastLoader();
            // Without a VAST request nothing is added, and the layout stays empty after initialize
            // cleared it.
            if (vastRequest == null) {
                return;
            }

            VastView vastView;
            // A VastView is reused across initialize calls for the same ad. initialize already
            // detached it, so it can be added again. This path skips initializeContainer.
            if (mAdContainerMap.containsKey(nativeAd)) {
                vastView = (VastView) mAdContainerMap.get(nativeAd);
            } else {
                vastView = new VastView(getContext(), vastRequest);
                mAdContainerMap.put(nativeAd, vastView);
            }
            addView(vastView);
            vastView.setActive(true);
        }
    }
}
