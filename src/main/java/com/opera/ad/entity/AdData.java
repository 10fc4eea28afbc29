/*
 * Plain data holders for a parsed ad. A Response wraps one Bundle, the Bundle holds the Creative,
 * the tracker list and the display settings, and each Tracker ties one TrackingEvent to its urls.
 * Non-null fields start with defaults such as ILLEGAL, NATIVE or an empty markup, so readers need
 * no null checks on them. A Response counts as cached when cacheTime is positive, and as expired
 * once the clock passes expireTime.
 */
package com.opera.ad.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.AdConfig;
import com.opera.ad.AdFormat;
import com.opera.ad.CreativeType;
import com.opera.ad.TrackingEvent;

import java.util.List;
import java.util.Map;

import measure.MeasureData;
import resource.ResourceCache;

/**
 * The parts of an ad response: the response itself, its bundle, the creative and its trackers.
 */
public final class AdData {

    public enum DisplayStyle {
        DEFAULT
    }

    public static final class Tracker {
        /**
         * Starts as ILLEGAL. AdContainerView and AdReporter fire the urls only of trackers whose
         * event equals the event being handled.
         */
        @NonNull
        public TrackingEvent event = TrackingEvent.ILLEGAL;
        @Nullable
        public List<String> urls;
    }

    /**
     * Every field the native creative types can carry; each type fills only its own.
     */
    public static final class Creative {
        @Nullable
        public String title, description, iconUrl, imageUrl, imageUrl1, imageUrl2, imageUrl3, domain,
                subDescription, attributionText, ctaButtonText, ctaButton1Text, ctaButton2Text,
                promoText1, promoText2, inputDescription, successText, payload, adUnitId,
                biddingPlacementId, html;
        public boolean ctaButtonVisible, ctaButton2Visible;
        @Nullable
        public List<String> choices, submitUrls;
        @Nullable
        public Map<String, Integer> pollSelectTimes;
        @Nullable
        public LeadInfo.LeadModeType leadModeType;
        @Nullable
        public List<LeadInfo> leadInfos;
        @Nullable
        public List<Question> surveyQuestions;
        @Nullable
        public VastAd vastAd;

        /**
         * Starts fetching the images into the resource cache, so they show at once later.
         */
        public void preloadResources() {
            // Passes all five image fields whether set or not. The html, vast and text fields are
            // not preloaded.
            ResourceCache.preload(iconUrl);
            ResourceCache.preload(imageUrl);
            ResourceCache.preload(imageUrl1);
            ResourceCache.preload(imageUrl2);
            ResourceCache.preload(imageUrl3);
        }
    }

    public static final class Bundle {
        @NonNull
        public Creative creative = new Creative();
        @NonNull
        public AdFormat format = AdFormat.NATIVE;
        @Nullable
        public List<Tracker> trackers;
        @NonNull
        public String markup = "";
        @NonNull
        public AdConfig adConfig = new AdConfig();
        @NonNull
        public DisplayStyle displayStyle = DisplayStyle.DEFAULT;
        @Nullable
        public MeasureData measureData;
        @Nullable
        public String adChoiceUrl;
    }

    /**
     * One ad of a response. cacheTime is 0 unless the ad came from the cache.
     */
    public static final class Response {
        @NonNull
        public CreativeType creativeType = CreativeType.ILLEGAL;
        public boolean bigCardMode;
        public long loadTime;
        /**
         * Absolute wall-clock time in milliseconds, compared with System.currentTimeMillis by
         * isExpired.
         */
        public long expireTime;
        public long cacheTime;
        @NonNull
        public Bundle bundle = new Bundle();

        @NonNull
        public Bundle getBundle() {
            return bundle;
        }

        public boolean isCached() {
            // Zero or negative means the ad is fresh from the network. Any positive value, even 1,
            // makes it cached.
            return cacheTime > 0L;
        }

        public long getCacheTime() {
            return cacheTime;
        }

        public boolean isExpired() {
            // The comparison is strictly greater, so an expireTime equal to now is still valid.
            // With the default of 0, every response reads as expired.
            return System.currentTimeMillis() > expireTime;
        }
    }
}
