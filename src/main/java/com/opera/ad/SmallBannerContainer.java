/*
 * Binds a native ad to a container that the app lays out itself. It copies the ad's views, click
 * delegate, trackers and click target into the AdContainerView setters, then registers the click
 * listeners.
 */
package com.opera.ad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.opera.ad.view.AdContainerView;

/**
 * A container the app lays out itself for a small banner; it takes the ad's registered views.
 */
public class SmallBannerContainer extends AdContainerView {

    public SmallBannerContainer(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void initialize(@NonNull NativeAd nativeAd) {
        setAd(nativeAd);
        // The SDK storage decides whether an attach to a window counts as the ad's first
        // impression.
        setAdFirstEventTracker(OperaAdSdk.getInstance().getStorage());
        setCtaButton(nativeAd.getCallToActionButton());
        setClickableViews(nativeAd.getInteractionViews());
        setAdClickDelegate(nativeAd.getAdClickDelegate());
        setAdTrackersList(nativeAd.getTrackers());
        setClickContext(ClickContext.create(nativeAd.getAdConfig(), nativeAd.getMarkup(), nativeAd.getTitle()));
        // Must come last, because AdContainerView.initialize attaches click listeners only to the
        // views already set above.
        initialize(nativeAd.getType());
    }
}
