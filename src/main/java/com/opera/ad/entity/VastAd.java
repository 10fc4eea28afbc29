/*
 * Carries a VAST creative's media url together with the icon, image, texts and call-to-action
 * settings that a NATIVE_VAST ad shows around the player. The getters return the public fields as
 * they stand.
 */
package com.opera.ad.entity;

import androidx.annotation.Nullable;

/**
 * A VAST creative with the fields a NATIVE_VAST ad shows around the video.
 */
public final class VastAd {
    @Nullable
    public String iconUrl, imageUrl, title, description, ctaButtonText, mediaUrl;
    public boolean ctaButtonVisible;

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public boolean isCtaButtonVisible() {
        return ctaButtonVisible;
    }

    @Nullable
    public String getCtaButtonText() {
        return ctaButtonText;
    }
}
