/*
 * Holds one native ad's content and the views the host binds to it. A loader response first passes
 * through createResponseHandler, which preloads creative resources and either preloads a VAST
 * creative or marks it pending. applyResponse then hands each unexpired response to applyCreative,
 * which copies the fields the creative type uses and, for HTML and VAST types, starts a second
 * load. On those two paths the ad's listener is taken off the ad and wrapped, so later events
 * reach the caller through the controller or VAST listener. Click and impression tracking read the
 * tracker list set by applyCreative, and unregister and destroy tear down the media view and
 * banner container the host registered.
 */
package com.opera.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.entity.AdData;
import com.opera.ad.entity.LeadInfo;
import com.opera.ad.entity.Question;
import com.opera.ad.entity.VastAd;
import com.opera.ad.listener.AdClickDelegate;
import com.opera.ad.listener.AdInteractionListener;
import com.opera.ad.listener.AdListener;
import com.opera.ad.listener.AdLoadListener;
import com.opera.ad.utils.Callback;
import com.opera.ad.view.AdContainerView;
import com.opera.ad.view.DefaultMediaView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import callbacks.EmptyAdListener;
import codec.MarkupDecoder;
import html.HtmlAdController;
import html.HtmlAdParams;
import measure.MeasurableAd;
import measure.MeasureData;
import util.AdUtils;
import util.CollectionUtils;
import util.HttpTask;
import vast.VastListener;
import vast.VastLoader;
import vast.VastManager;

/**
 * Besides the base ad behaviour, implements MeasurableAd, reading its measure data from the bundle
 * that applyCreative stores.
 */
public final class NativeAd extends BaseAd implements MeasurableAd {

    @Nullable
    private LeadInfo.LeadModeType leadModeType;
    @Nullable
    private String ctaButton1Text;
    @Nullable
    private String promoText1;
    @Nullable
    private String promoText2;
    @Nullable
    private String inputDescription;
    @Nullable
    private List<LeadInfo> leadInfos;
    private boolean ctaButton2Visible;
    @Nullable
    private String ctaButton2Text;
    @Nullable
    private List<AdData.Tracker> trackers;
    /**
     * Holds the decoded bundle markup after applyCreative, and is later passed into the
     * ClickContext built by handleClick.
     */
    @NonNull
    private String markup;
    @NonNull
    private AdConfig adConfig;
    @Nullable
    private List<String> submitAddress;
    @Nullable
    private String adChoiceUrl;
    @Nullable
    private String attributionText;
    @Nullable
    private String payload;
    @Nullable
    private String adUnitId;
    @Nullable
    private String biddingPlacementId;
    @Nullable
    private MediaView mediaView;
    @Nullable
    private SmallBannerContainer bannerContainer;
    @Nullable
    private List<View> interactionViews;
    @Nullable
    private View interactionContainer;
    @Nullable
    private View callToActionButton;
    @Nullable
    private AdClickDelegate adClickDelegate;
    /**
     * Set by unregister so that destroy does not unregister a second time.
     */
    private boolean unregistered;
    private boolean imageOnStart;
    private boolean showStar;
    private boolean layoutDirectionRtl;
    @Nullable
    private AdxFeedViewSpec adxFeedViewSpec;
    @Nullable
    private VastAd vastAd;
    @Nullable
    private MeasureData measureData;
    /**
     * True when a VAST response arrived for a request with a delay above zero; applyCreative then
     * stores the VAST ad but does not start loading it.
     */
    private boolean vastPending;
    @Nullable
    private VastLoader vastLoader;
    @Nullable
    private HtmlAdController htmlAd;
    @Nullable
    private String imageUrl;
    /**
     * Passed to VastManager when a VAST creative is preloaded in the response handler, so it must
     * be set before the ad loads.
     */
    private boolean ignoreSkippableVast;
    @Nullable
    private String iconUrl;
    /**
     * Created on the first handleClick and reused afterwards, so it keeps the ad config, markup,
     * title and click delegate present at that first click.
     */
    @Nullable
    private ClickHandler clickHandler;
    @Nullable
    private String title;
    private boolean bigCardMode;
    @Nullable
    private String description;
    private boolean ctaButtonVisible;
    @Nullable
    private String ctaButtonText;
    @NonNull
    private AdData.Creative creative;
    @Nullable
    private String domain;
    @Nullable
    private String imageUrl1;
    @Nullable
    private String imageUrl2;
    @Nullable
    private String imageUrl3;
    @Nullable
    private String subDescription;
    @Nullable
    private List<String> choices;
    @Nullable
    private Map<String, Integer> selectTimes;
    @Nullable
    private List<Question> questionList;
    @Nullable
    private String successText;
    /**
     * Starts at -1 until the host calls setImageWidth; getImageWidth returns the value unchanged.
     */
    private int imageWidth = -1;
    /**
     * Starts at -1 until the host calls setImageCornerRadius.
     */
    private float imageCornerRadius = -1.0F;
    /**
     * Stays DEFAULT until applyCreative copies the bundle's display style.
     */
    @NonNull
    private AdData.DisplayStyle displayStyle = AdData.DisplayStyle.DEFAULT;
    
    /**
     * Delegates to the three-argument constructor with 0 as the last value.
     */
    public NativeAd(@NonNull final Context context, @NonNull final String s) {
        this(context, s, 0L);
    }
    
    @NonNull
    private AdInteractionListener createInteractionListener(@NonNull final AdListener listener) {
        // Each interaction callback becomes an AdListener call that passes this ad; a dismissal
        // produces no call.
        return new AdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked(NativeAd.this);
            }
            
            @Override
            public void onAdDismissed() {
            }
            
            @Override
            public void onAdDisplayed() {
                listener.onAdShown(NativeAd.this);
            }
            
            @Override
            public void onAdFailed(@NonNull final AdError error) {
                listener.onError(NativeAd.this, error);
            }
        };
    }
    
    /**
     * Only set for the prebid creative types in applyCreative.
     */
    private void setBiddingPlacementId(@Nullable final String biddingPlacementId) {
        this.biddingPlacementId = biddingPlacementId;
    }
    
    /**
     * Keeps the raw string when the decoder throws, so markup holds a value after every successful
     * applyCreative either way.
     */
    private void setMarkup(@NonNull final String s) {
        try {
            this.markup = MarkupDecoder.getInstance().decode(s);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.markup = s;
        }
    }
    
    private void setCtaButton1Text(@Nullable final String ctaButton1Text) {
        this.ctaButton1Text = ctaButton1Text;
    }
    
    private void setSubDescription(@Nullable final String subDescription) {
        this.subDescription = subDescription;
    }
    
    @Override
    @NonNull
    protected BaseLoader createLoader(@NonNull final AdRequest request) {
        // Bidding requests get a new AdLoader built with a null third argument; every other
        // request uses the base class loader.
        if (request.isBidding()) {
            return new AdLoader(this.context, this.placementId, null);
        }
        return super.createLoader(request);
    }
    
    @Nullable
    List<AdData.Tracker> getTrackers() {
        return this.trackers;
    }
    
    @NonNull
    String getMarkup() {
        return this.markup;
    }
    
    @Nullable
    List<View> getInteractionViews() {
        return this.interactionViews;
    }
    
    @Nullable
    AdData.Creative getCreative() {
        return this.creative;
    }
    
    @Nullable
    View getCallToActionButton() {
        return this.callToActionButton;
    }
    
    @Nullable
    HtmlAdController getHtmlAd() {
        return this.htmlAd;
    }
    
    @Nullable
    MeasureData getMeasureData() {
        return this.measureData;
    }
    
    @Nullable
    VastLoader getVastLoader() {
        return this.vastLoader;
    }
    
    @NonNull
    AdData.DisplayStyle getDisplayStyle() {
        return this.displayStyle;
    }
    
    /**
     * A null or empty list is ignored and keeps the views registered before; otherwise the list is
     * copied into a new ArrayList, so later changes to the caller's list do not reach this ad.
     */
    public void registerInteractionViews(@NonNull final List<View> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        this.interactionViews = new ArrayList<View>(list);
    }
    
    public NativeAd(@NonNull final Context context, @NonNull final String s, final long n) {
        super(context, s, n, AdFormat.NATIVE);
    }
    
    @NonNull
    private AdLoadListener createLoadListener(@NonNull final AdListener listener) {
        // Turns load results into AdListener calls that pass this ad; used by both the HTML and
        // the VAST paths.
        return new AdLoadListener() {
            @Override
            public void onAdLoadFailed(@NonNull final AdError error) {
                listener.onError(NativeAd.this, error);
            }
            
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded(NativeAd.this);
            }
        };
    }
    
    private void setSubmitAddress(@Nullable final List<String> submitAddress) {
        this.submitAddress = submitAddress;
    }
    
    private void setLeadInfos(@Nullable final List<LeadInfo> list) {
        this.leadInfos = list;
    }
    
    private void setSurveyQuestions(@Nullable final List<Question> questionList) {
        this.questionList = questionList;
    }
    
    // Hands the current listener out and leaves an empty one on this ad.
    @NonNull
    private AdListener takeAdListener() {
        // The HTML and VAST paths call this so this ad's own listener receives nothing further;
        // their wrapped listeners keep the original and forward events to it.
        final AdListener listener = this.adListener;
        this.adListener = EmptyAdListener.INSTANCE;
        return listener;
    }
    
    private void setIconUrl(@Nullable final String iconUrl) {
        this.iconUrl = iconUrl;
    }
    
    private void setImageUrl(@Nullable final String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    private void setImageUrl1(@Nullable final String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }
    
    private void setImageUrl2(@Nullable final String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }
    
    private void setImageUrl3(@Nullable final String imageUrl3) {
        this.imageUrl3 = imageUrl3;
    }
    
    private void setInputDescription(@Nullable final String inputDescription) {
        this.inputDescription = inputDescription;
    }
    
    private void setPayload(@Nullable final String payload) {
        this.payload = payload;
    }
    
    private void setPromoText1(@Nullable final String promoText1) {
        this.promoText1 = promoText1;
    }
    
    private void setPromoText2(@Nullable final String promoText2) {
        this.promoText2 = promoText2;
    }
    
    @Override
    @NonNull
    protected AdLoader.Listener createResponseHandler(@NonNull final AdRequest request) {
        return new AdLoader.Listener() {
            // Runs for each accepted response: a cached one is reported, the creative's resources
            // are preloaded, and for a VAST creative the video is either preloaded now or
            // deferred.
            private void handle(final AdRequest adRequest, final AdData.Response response) {
                if (response.isCached()) {
                    AdReporter.reportCachedAd(response.getBundle());
                }
                response.getBundle().creative.preloadResources();
                if (response.creativeType.isVast()) {
                    // With a request delay the preload is skipped and vastPending makes
                    // applyCreative store the VAST ad without loading it.
                    if (adRequest.delay > 0L) {
                        NativeAd.this.vastPending = true;
                    }
                    else {
                        VastManager.getInstance().preload(NativeAd.this.context, response.getBundle().creative.vastAd, false, NativeAd.this.ignoreSkippableVast);
                    }
                }
            }
            
            @Override
            public void onResponses(@NonNull final List<AdData.Response> list) {
                CollectionUtils.forEach(list, response -> this.handle(request, response));
            }
            
            @Override
            public boolean accept(@NonNull final AdData.Response response) {
                // Only bundles in NATIVE format are handled; responses for other formats are
                // refused here.
                return response.getBundle().format == AdFormat.NATIVE;
            }
        };
    }
    
    @Nullable
    AdClickDelegate getAdClickDelegate() {
        return this.adClickDelegate;
    }
    
    @NonNull
    AdConfig getAdConfig() {
        return this.adConfig;
    }
    
    @Nullable
    View getInteractionContainer() {
        return this.interactionContainer;
    }
    
    /**
     * Unlike the list overload, this replaces the views even when the array is empty, leaving an
     * empty list.
     */
    public void registerInteractionViews(final View... array) {
        this.interactionViews = new ArrayList<View>(array.length);
        this.interactionViews.addAll(Arrays.asList(array));
    }
    
    boolean isBigCardMode() {
        return this.bigCardMode;
    }
    
    private void loadHtmlAd(@NonNull final CreativeType type, @NonNull final AdData.Bundle bundle) {
        // Builds the HTML controller from the bundle's markup, request info, trackers and measure
        // data; the taken listener receives load and interaction events from it.
        final AdListener listener = this.takeAdListener();
        this.htmlAd = new HtmlAdController(this.context, this, new HtmlAdParams(bundle.creative.html, type, this.getRequestInfo(), bundle.trackers, bundle.measureData), this.createLoadListener(listener));
        this.htmlAd.setInteractionListener(this.createInteractionListener(listener));
    }
    
    // Query parameter that carries the event time in tracking urls.
    @NonNull
    private String getTimestampKey(@NonNull final TrackingEvent event) {
        switch (event) {
            case IMPRESSION:
                return "impressionts";
            case CLICK:
                return "clickts";
            // Events other than impression and click get the ILLEGAL constant's name as their key.
            default:
                return TrackingEvent.ILLEGAL.name();
        }
    }
    
    private void setCtaButtonVisible(final boolean ctaButtonVisible) {
        this.ctaButtonVisible = ctaButtonVisible;
    }
    
    private void setCtaButton2Text(@Nullable final String ctaButton2Text) {
        this.ctaButton2Text = ctaButton2Text;
    }
    
    private void setCtaButtonText(@Nullable final String ctaButtonText) {
        this.ctaButtonText = ctaButtonText;
    }
    
    private void setDescription(@Nullable final String description) {
        this.description = description;
    }
    
    private void setDomain(@Nullable final String domain) {
        this.domain = domain;
    }
    
    private void setAdConfig(@NonNull final AdConfig adConfig) {
        this.adConfig = adConfig;
    }
    
    /**
     * Used only for NATIVE_VAST, filling icon, image, title, description and call-to-action fields
     * from the VAST ad instead of the bundle creative.
     */
    private void applyVastAd(@NonNull final VastAd ad) {
        this.setIconUrl(ad.getIconUrl());
        this.setImageUrl(ad.getImageUrl());
        this.setTitle(ad.getTitle());
        this.setDescription(ad.getDescription());
        this.setCtaButtonVisible(ad.isCtaButtonVisible());
        this.setCtaButtonText(ad.getCtaButtonText());
    }
    
    /**
     * Nothing is sent before applyCreative has stored trackers.
     */
    private void recordEvent(@NonNull final TrackingEvent event) {
        final List<AdData.Tracker> list = this.trackers;
        if (list == null) {
            return;
        }
        for (final AdData.Tracker tracker : list) {
            if (tracker.event != event) {
                continue;
            }
            final List<String> urls = tracker.urls;
            if (urls == null) {
                continue;
            }
            // Each url gets a timestamp parameter named by getTimestampKey, so an impression
            // tracker's urls carry impressionts and a click tracker's carry clickts.
            for (final String url : AdUtils.addTimestamp(urls, this.getTimestampKey(event))) {
                AdReporter.track(url, event);
            }
            // Only the first tracker matching the event with a non-null url list fires; later
            // matching trackers are skipped.
            break;
        }
    }
    
    private void setAttributionText(@Nullable final String attributionText) {
        this.attributionText = attributionText;
    }
    
    private void setLeadModeType(@Nullable final LeadInfo.LeadModeType leadModeType) {
        this.leadModeType = leadModeType;
    }
    
    private void setChoices(@Nullable final List<String> choices) {
        this.choices = choices;
    }
    
    private void loadVastAd(@NonNull final VastAd ad) {
        // Loading goes through VastManager and the returned loader is kept for getVastLoader; load
        // and interaction events reach the taken listener through the VastListener.
        final AdListener listener = this.takeAdListener();
        final VastListener vastListener = new VastListener(this.createLoadListener(listener));
        vastListener.setInteractionListener(this.createInteractionListener(listener));
        this.vastLoader = VastManager.getInstance().load(ad, vastListener);
    }
    
    private void setCtaButton2Visible(final boolean ctaButton2Visible) {
        this.ctaButton2Visible = ctaButton2Visible;
    }
    
    private void setCreative(@NonNull final AdData.Creative creative) {
        this.creative = creative;
    }
    
    private void setDisplayStyle(@NonNull final AdData.DisplayStyle displayStyle) {
        this.displayStyle = displayStyle;
    }
    
    private void setAdUnitId(@Nullable final String adUnitId) {
        this.adUnitId = adUnitId;
    }
    
    private void setTrackers(@Nullable final List<AdData.Tracker> trackers) {
        this.trackers = trackers;
    }
    
    private void setPollSelectTimes(@Nullable final Map<String, Integer> selectTimes) {
        this.selectTimes = selectTimes;
    }
    
    private void setMeasureData(@Nullable final MeasureData measureData) {
        this.measureData = measureData;
    }
    
    void setBigCardMode(final boolean bigCardMode) {
        this.bigCardMode = bigCardMode;
    }
    
    /**
     * Copies the creative fields the given type uses, then the bundle fields shared by all types,
     * and returns true; an unlisted type returns false after title, description and lead mode type
     * have already been overwritten. bigCard only matters for the big card types and loadTime is
     * stored only on success.
     */
    boolean applyCreative(@NonNull final CreativeType type, @NonNull final AdData.Bundle bundle, final boolean bigCard, final long loadTime) {
        final AdData.Creative content = bundle.creative;
        this.setLeadModeType(content.leadModeType);
        this.setTitle(content.title);
        this.setDescription(content.description);
        switch (type) {
            case BIG_CARD:
            case BIG_CARD_800x700:
                this.setIconUrl(content.iconUrl);
                this.setImageUrl(content.imageUrl);
                this.setCtaButtonVisible(content.ctaButtonVisible);
                this.setCtaButtonText(content.ctaButtonText);
                this.setAttributionText(content.attributionText);
                this.setBigCardMode(bigCard);
                break;
            case DISPLAY_HTML_300x250:
                // Starts the HTML load here, which also takes the ad listener off this ad.
                this.loadHtmlAd(type, bundle);
                break;
            case NATIVE_NEWSFLOW_1_IMAGE:
                this.setIconUrl(content.iconUrl);
                this.setImageUrl(content.imageUrl);
                this.setDomain(content.domain);
                this.setCtaButtonVisible(content.ctaButtonVisible);
                this.setCtaButtonText(content.ctaButtonText);
                break;
            case NATIVE_NEWSFLOW_3_IMAGES:
                this.setIconUrl(content.iconUrl);
                this.setImageUrl1(content.imageUrl1);
                this.setImageUrl2(content.imageUrl2);
                this.setImageUrl3(content.imageUrl3);
                this.setDomain(content.domain);
                this.setCtaButtonVisible(content.ctaButtonVisible);
                this.setCtaButtonText(content.ctaButtonText);
                break;
            case VIDEO_16x9:
                this.setIconUrl(content.iconUrl);
                this.setImageUrl(content.imageUrl);
                this.setCtaButtonVisible(content.ctaButtonVisible);
                this.setCtaButtonText(content.ctaButtonText);
                break;
            case POLL:
                this.setIconUrl(content.iconUrl);
                this.setSubDescription(content.subDescription);
                this.setChoices(content.choices);
                this.setCtaButtonVisible(content.ctaButtonVisible);
                this.setCtaButtonText(content.ctaButtonText);
                this.setPollSelectTimes(content.pollSelectTimes);
                this.setSubmitAddress(content.submitUrls);
                break;
            case LEADS:
                // Sets the lead mode type a second time with the same value already set above the
                // switch.
                this.setLeadModeType(content.leadModeType);
                this.setIconUrl(content.iconUrl);
                this.setImageUrl(content.imageUrl);
                this.setSubDescription(content.subDescription);
                this.setCtaButton1Text(content.ctaButton1Text);
                this.setPromoText1(content.promoText1);
                this.setPromoText2(content.promoText2);
                this.setInputDescription(content.inputDescription);
                this.setLeadInfos(content.leadInfos);
                this.setCtaButton2Visible(content.ctaButton2Visible);
                this.setCtaButton2Text(content.ctaButton2Text);
                this.setSuccessText(content.successText);
                this.setSubmitAddress(content.submitUrls);
                break;
            case SURVEY_SINGLE_CHOICE:
            case SURVEY_MULTIPLE_CHOICE:
                this.setIconUrl(content.iconUrl);
                this.setSubDescription(content.subDescription);
                this.setChoices(content.choices);
                this.setSuccessText(content.successText);
                this.setCtaButtonVisible(content.ctaButtonVisible);
                this.setCtaButtonText(content.ctaButtonText);
                this.setSubmitAddress(content.submitUrls);
                break;
            case SURVEY_FEW_QUESTIONS:
                this.setIconUrl(content.iconUrl);
                this.setSubDescription(content.subDescription);
                this.setSuccessText(content.successText);
                this.setCtaButtonVisible(content.ctaButtonVisible);
                this.setCtaButtonText(content.ctaButtonText);
                this.setSurveyQuestions(content.surveyQuestions);
                this.setSubmitAddress(content.submitUrls);
                break;
            case NATIVE_INTERSTITIAL:
                this.setImageUrl(content.imageUrl);
                break;
            case PREBID_INTERSTITIAL:
            case PREBID_NATIVE:
            case PREBID_BANNER:
                // Prebid types keep only the payload, ad unit id and bidding placement id; no
                // images or texts are copied.
                this.setPayload(content.payload);
                this.setAdUnitId(content.adUnitId);
                this.setBiddingPlacementId(content.biddingPlacementId);
                break;
            case VAST_3_URL:
            case VAST_3_XML:
            case NATIVE_VAST:
                {
                    // The VAST ad is always stored, even when null or pending; loading starts only
                    // when it is present and no delay deferred it.
                    final VastAd ad = content.vastAd;
                    this.vastAd = ad;
                    if (ad != null && !this.vastPending) {
                        if (type == CreativeType.NATIVE_VAST) {
                            this.applyVastAd(ad);
                        }
                        this.loadVastAd(this.vastAd);
                    }
                    break;
                }
            default:
                return false;
        }
        // Shared by every accepted type, so trackers, markup, config, style, measure data and
        // creative are replaced even for HTML and VAST creatives.
        this.setTrackers(bundle.trackers);
        this.setMarkup(bundle.markup);
        this.setAdConfig(bundle.adConfig);
        this.setDisplayStyle(bundle.displayStyle);
        this.setMeasureData(bundle.measureData);
        this.setCreative(content);
        this.setLoadTime(loadTime);
        // Stored even when empty; shouldShowAdChoice and disposeAdChoiceOption both test it for
        // emptiness.
        this.adChoiceUrl = bundle.adChoiceUrl;
        return true;
    }
    
    @Override
    protected boolean applyResponse(@NonNull final AdData.Response response) {
        // Expired responses are rejected with nothing applied.
        if (!response.isExpired()) {
            if (response.isCached()) {
                // A cached response's cache time is set as the load time before the creative is
                // applied.
                this.setLoadTime(response.getCacheTime());
            }
            return this.applyCreative(response.creativeType, response.getBundle(), response.bigCardMode, response.loadTime);
        }
        return false;
    }
    
    private void setSuccessText(@Nullable final String successText) {
        this.successText = successText;
    }
    
    private void setTitle(@Nullable final String title) {
        this.title = title;
    }
    
    @Override
    public void destroy() {
        // Unregisters first unless unregister already ran, then destroys and drops the media view
        // and banner container before the base cleanup.
        if (!this.unregistered) {
            this.unregister();
        }
        final MediaView view = this.mediaView;
        if (view != null) {
            view.destroy(this);
            this.mediaView = null;
        }
        final AdContainerView container = this.bannerContainer;
        if (container != null) {
            container.destroy();
            this.bannerContainer = null;
        }
        super.destroy();
    }
    
    public void disposeAdChoiceOption(@NonNull final AdChoiceOption adChoiceOption) {
        // Nothing is reported when the bundle carried no ad choice url.
        if (TextUtils.isEmpty(this.adChoiceUrl)) {
            return;
        }
        if (this.adChoiceUrl.contains("{choiceId}")) {
            // The replaced url is written back, so a url like ?c={choiceId} with option 2 becomes
            // ?c=2, and a later call with another option reports ?c=2 again.
            this.adChoiceUrl = this.adChoiceUrl.replace("{choiceId}", String.valueOf(adChoiceOption.option));
        }
        AdReporter.track(this.adChoiceUrl, TrackingEvent.AD_CHOICE);
    }
    
    public void disposeCTAClickEvent() {
        // Forwarded only to a media view set through setMediaView; without one the call does
        // nothing.
        final MediaView view = this.mediaView;
        if (view != null) {
            view.disposeCTAClickEvent(this);
        }
    }
    
    /**
     * Works like the click path of recordEvent, but the first CLICK tracker's urls get a source
     * parameter carrying the click area label instead of a timestamp.
     */
    public void disposeClickAreaType(@NonNull final ClickAreaType clickAreaType) {
        final List<AdData.Tracker> list = this.trackers;
        if (list == null) {
            return;
        }
        for (final AdData.Tracker tracker : list) {
            if (tracker.event != TrackingEvent.CLICK) {
                continue;
            }
            final List<String> urls = tracker.urls;
            if (urls == null) {
                continue;
            }
            for (final String url : AdUtils.addParameter(urls, "source", clickAreaType.label)) {
                AdReporter.track(url, TrackingEvent.CLICK);
            }
            break;
        }
    }
    
    @Nullable
    public String getAdUnitId() {
        return this.adUnitId;
    }
    
    @Nullable
    public AdxFeedViewSpec getAdxFeedViewSpec() {
        return this.adxFeedViewSpec;
    }
    
    @NonNull
    public String getAttributionText() {
        // Falls back to "Promoted" when the creative had no attribution text, so callers never get
        // null.
        return TextUtils.isEmpty(this.attributionText) ? "Promoted" : this.attributionText;
    }
    
    @Nullable
    public String getBiddingPlacementId() {
        return this.biddingPlacementId;
    }
    
    @Nullable
    public List<String> getChoices() {
        return this.choices;
    }
    
    @Nullable
    public String getCtaButton1Text() {
        return this.ctaButton1Text;
    }
    
    @Nullable
    public String getCtaButton2Text() {
        return this.ctaButton2Text;
    }
    
    @Nullable
    public String getCtaButtonText() {
        return this.ctaButtonText;
    }
    
    @Nullable
    public String getDescription() {
        return this.description;
    }
    
    @Nullable
    public String getDomain() {
        return this.domain;
    }
    
    @Nullable
    public String getIconUrl() {
        return this.iconUrl;
    }
    
    public float getImageCornerRadius() {
        return this.imageCornerRadius;
    }
    
    @Nullable
    public String getImageUrl() {
        return this.imageUrl;
    }
    
    @Nullable
    public String getImageUrl1() {
        return this.imageUrl1;
    }
    
    @Nullable
    public String getImageUrl2() {
        return this.imageUrl2;
    }
    
    @Nullable
    public String getImageUrl3() {
        return this.imageUrl3;
    }
    
    public int getImageWidth() {
        return this.imageWidth;
    }
    
    @Nullable
    public String getInputDescription() {
        return this.inputDescription;
    }
    
    @Nullable
    public List<LeadInfo> getLeadInfos() {
        return this.leadInfos;
    }
    
    @Nullable
    public LeadInfo.LeadModeType getLeadModeType() {
        return this.leadModeType;
    }
    
    @Nullable
    public String getPayload() {
        return this.payload;
    }
    
    @Nullable
    public Map<String, Integer> getPollSelectTimes() {
        return this.selectTimes;
    }
    
    @Nullable
    public String getPromoText1() {
        return this.promoText1;
    }
    
    @Nullable
    public String getPromoText2() {
        return this.promoText2;
    }
    
    @Nullable
    public String getSubDescription() {
        return this.subDescription;
    }
    
    @Nullable
    public String getSuccessText() {
        return this.successText;
    }
    
    @Nullable
    public List<Question> getSurveyQuestions() {
        return this.questionList;
    }
    
    @Nullable
    public String getTitle() {
        return this.title;
    }
    
    @Nullable
    public VastAd getVastAd() {
        return this.vastAd;
    }
    
    /**
     * Fires the click trackers first, then passes the view to the click handler, building it on
     * the first call.
     */
    public void handleClick(@Nullable final View view) {
        this.recordClick();
        if (this.clickHandler == null) {
            this.clickHandler = new ClickHandler(this.context, ClickContext.create(this.adConfig, this.markup, this.title), this.adClickDelegate);
        }
        this.clickHandler.handle(view);
    }
    
    public boolean isCtaButton2Visible() {
        return this.ctaButton2Visible;
    }
    
    public boolean isCtaButtonVisible() {
        return this.ctaButtonVisible;
    }
    
    public boolean isImageOnStart() {
        return this.imageOnStart;
    }
    
    @Deprecated
    public boolean isLayoutDirectionRTL() {
        return this.layoutDirectionRtl;
    }
    
    public boolean isShowStar() {
        return this.showStar;
    }
    
    public void recordClick() {
        this.recordEvent(TrackingEvent.CLICK);
    }
    
    public void recordImpression() {
        this.recordEvent(TrackingEvent.IMPRESSION);
    }
    
    public void registerCallToActionButton(@NonNull final View callToActionButton) {
        this.callToActionButton = callToActionButton;
    }
    
    public void registerInteractionContainer(final View interactionContainer) {
        this.interactionContainer = interactionContainer;
    }
    
    public void setAdClickDelegate(@Nullable final AdClickDelegate adClickDelegate) {
        this.adClickDelegate = adClickDelegate;
    }
    
    @Override
    public void setAdListener(@NonNull final AdListener listener) {
        super.setAdListener(listener);
    }
    
    public void setAdxFeedViewSpec(@Nullable final AdxFeedViewSpec adxFeedViewSpec) {
        this.adxFeedViewSpec = adxFeedViewSpec;
    }
    
    public void setArticleId(@Nullable final String s) {
        // Null or empty ids are ignored, leaving any earlier id in the request params.
        if (!TextUtils.isEmpty(s)) {
            this.requestParams.setArticleId(s);
        }
    }
    
    /**
     * Null is rejected with IllegalArgumentException; the container is stored before initialize
     * receives this ad, and destroy and unregister later act on it.
     */
    public void setBannerContainer(@Nullable final SmallBannerContainer container) {
        if (container == null) {
            throw new IllegalArgumentException("Set BannerContainer param cannot be null.");
        }
        (this.bannerContainer = container).initialize(this);
    }
    
    public void setFacebookBidderToken(@Nullable final String token) {
        // Null or empty tokens are ignored, leaving any earlier token in the request params.
        if (!TextUtils.isEmpty(token)) {
            this.requestParams.setFacebookBidderToken(token);
        }
    }
    
    public void setImageCornerRadius(final float imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }
    
    public void setImageOnStart(final boolean imageOnStart) {
        this.imageOnStart = imageOnStart;
    }
    
    public void setImageWidth(final int imageWidth) {
        this.imageWidth = imageWidth;
    }
    
    @Deprecated
    public void setLayoutDirection(final boolean layoutDirectionRtl) {
        this.layoutDirectionRtl = layoutDirectionRtl;
    }
    
    /**
     * A null view is replaced by a DefaultMediaView built on the interaction container when one is
     * registered, otherwise on the context, so registerInteractionContainer must come first for
     * the container to be used.
     */
    public void setMediaView(@Nullable MediaView mediaView) {
        if (mediaView == null) {
            if (this.interactionContainer != null) {
                mediaView = new DefaultMediaView(this.interactionContainer);
            }
            else {
                mediaView = new DefaultMediaView(this.context);
            }
        }
        this.mediaView = mediaView;
        // Initialized with this ad's type, so the creative should already be applied before the
        // view is set.
        mediaView.initialize(this, this.getType());
    }
    
    public void setShowStar(final boolean showStar) {
        this.showStar = showStar;
    }
    
    public void shouldIgnoreVastSkippableAd(final boolean ignoreSkippableVast) {
        this.ignoreSkippableVast = ignoreSkippableVast;
    }
    
    /**
     * True only when the bundle supplied a non-empty ad choice url.
     */
    public boolean shouldShowAdChoice() {
        return !TextUtils.isEmpty(this.adChoiceUrl);
    }
    
    /**
     * Sends the result to the submit urls stored for poll, lead and survey creatives; with no urls
     * nothing is sent.
     */
    public void submitNewCreativeResult(@NonNull final String s) {
        final List<String> list = this.submitAddress;
        if (list != null && !list.isEmpty()) {
            // On a request error, the context, the urls and the same result string go to
            // AdUtils.storeFailedSubmission.
            AdReporter.submit(s, this.submitAddress, (HttpTask task) -> task.setErrorCallback((Callback<Exception>) e -> AdUtils.storeFailedSubmission(this.context, this.submitAddress, s)));
        }
    }
    
    @Override
    public void unregister() {
        // Releases the media view and banner container from this ad but keeps them referenced, so
        // destroy can still destroy them later.
        final MediaView view = this.mediaView;
        if (view != null) {
            view.unregister(this);
        }
        final AdContainerView container = this.bannerContainer;
        if (container != null) {
            container.unregister();
        }
        this.unregistered = true;
    }
}
