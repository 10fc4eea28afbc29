// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATShakeViewListener;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;

/**
 * A native ad's assets and view hooks. A plain instance is the stand-in's blank ad: no assets,
 * no views; a network adapter's subclass sets the assets and overrides the hooks.
 */
public class CustomNativeAd implements ATNativeMaterial {
    /** The host's hook for the ad's clicks and impressions. */
    public interface EventListener {
        void onAdClicked();

        void onAdImpressed();
    }

    protected String mAdSourceType;
    private String title;
    private String descriptionText;
    private String iconImageUrl;
    private String callToActionText;
    private String advertiserName;
    private Double starRating;
    private EventListener eventListener;

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public final void notifyAdClicked() {
        if (eventListener != null) eventListener.onAdClicked();
    }

    public final void notifyAdImpression() {
        if (eventListener != null) eventListener.onAdImpressed();
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public final void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescriptionText() {
        return descriptionText;
    }

    @Override
    public String getIconImageUrl() {
        return iconImageUrl;
    }

    @Override
    public String getCallToActionText() {
        return callToActionText;
    }

    /** The advertiser is shown as where the ad is from. */
    @Override
    public String getAdFrom() {
        return advertiserName;
    }

    // What a plain CustomNativeAd does not carry: no main image, views, image size, AdChoices or logo.
    @Override
    public String getMainImageUrl() {
        return null;
    }

    @Override
    public View getAdIconView() {
        return null;
    }

    @Override
    public View getAdMediaView(Object... params) {
        return null;
    }

    @Override
    public int getMainImageWidth() {
        return -1;
    }

    @Override
    public int getMainImageHeight() {
        return -1;
    }

    @Override
    public String getAdChoiceIconUrl() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public View getShakeView(int width, int height, ATShakeViewListener listener) {
        return null;
    }

    /** A container that the ad's view is put in, or null for none. */
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    // Hooks for a network's own view registration and clean-up; the blank ad has none.
    public void prepare(View view, ATNativePrepareInfo prepareInfo) {
    }

    public void clear(View view) {
    }

    public void destroy() {
    }
}
