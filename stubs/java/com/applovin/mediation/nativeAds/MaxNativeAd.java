// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;

import java.util.List;

/**
 * A native ad that an adapter hands to MAX: its assets and views, and the step that registers the
 * clickable views in the container shown.
 */
public class MaxNativeAd {
    private final Builder builder;

    public MaxNativeAd(Builder builder) {
        this.builder = builder;
    }

    /** Registers the clickable views for the ad; this base registers none and says so. */
    public boolean prepareForInteraction(List<View> clickableViews, ViewGroup container) {
        return false;
    }

    /** Whether prepareForInteraction touches views and so must run on the main thread; this base touches none. */
    public boolean shouldPrepareViewForInteractionOnMainThread() {
        return false;
    }

    @Override
    public String toString() {
        return "MaxNativeAd{format=" + builder.format + ", title=" + builder.title + ", advertiser=" + builder.advertiser
                + ", body=" + builder.body + ", callToAction=" + builder.callToAction + ", starRating=" + builder.starRating
                + ", icon=" + (builder.icon != null || builder.iconView != null) + ", media=" + (builder.mediaView != null || builder.mainImage != null) + "}";
    }

    public static class Builder {
        private MaxAdFormat format;
        private String title;
        private String advertiser;
        private String body;
        private String callToAction;
        private MaxNativeAdImage icon;
        private View iconView;
        private View mediaView;
        private MaxNativeAdImage mainImage;
        private Double starRating;

        public Builder setAdFormat(MaxAdFormat format) {
            this.format = format;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setIcon(MaxNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setIconView(View iconView) {
            this.iconView = iconView;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public Builder setMainImage(MaxNativeAdImage mainImage) {
            this.mainImage = mainImage;
            return this;
        }

        public Builder setStarRating(Double starRating) {
            this.starRating = starRating;
            return this;
        }
    }

    /** An image asset, here one made from a drawable. */
    public static class MaxNativeAdImage {
        private final Drawable drawable;

        public MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        /** Where the image is loaded from: an image made from a drawable has no URI. */
        public Uri getUri() {
            return null;
        }
    }
}
