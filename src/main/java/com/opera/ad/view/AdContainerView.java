/*
 * Wires one ad's views to the SDK. After the setters fill in views, trackers and click target,
 * initialize gives each registered view a click listener. That listener fires the CLICK trackers,
 * notifies the event listener and passes the click target to a ClickHandler. On each attach to a
 * window the impression fires only if the first-event storage, when set, approves. unregister and
 * destroy recompute the same view set, so the view setters must not change between initialize and
 * unregister.
 */
package com.opera.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.AdReporter;
import com.opera.ad.ClickContext;
import com.opera.ad.ClickHandler;
import com.opera.ad.CreativeType;
import com.opera.ad.NativeAd;
import com.opera.ad.TrackingEvent;
import com.opera.ad.entity.AdData;
import com.opera.ad.listener.AdClickDelegate;
import com.opera.ad.listener.UserAgentDelegate;

import java.util.ArrayList;
import java.util.List;

import events.AdEventListener;
import storage.AdStorage;

/**
 * Shows one ad: its registered views take the clicks, and the first time the ad is attached
 * its impression is tracked.
 */
public class AdContainerView extends AdView {
    @Nullable
    protected NativeAd ad;
    /**
     * Shared store that decides whether an attach is the ad's first. When it is null, every attach
     * counts as an impression.
     */
    @Nullable
    private AdStorage firstEventTracker;
    @Nullable
    private View adContainer;
    @Nullable
    private View ctaButton;
    @Nullable
    private List<View> clickableViews;
    @Nullable
    private AdEventListener adEventListener;
    @Nullable
    private AdClickDelegate adClickDelegate;
    /**
     * Protected so that MRAIDView can apply it when loading html.
     */
    @Nullable
    protected UserAgentDelegate userAgentDelegate;
    @Nullable
    private List<AdData.Tracker> trackers;
    @Nullable
    private ClickContext clickContext;

    public AdContainerView(@NonNull Context context) {
        this(context, null);
    }

    public AdContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(@NonNull NativeAd ad) {
        this.ad = ad;
    }

    public void setAdFirstEventTracker(@NonNull AdStorage storage) {
        this.firstEventTracker = storage;
    }

    public void setAdContainer(@Nullable View adContainer) {
        this.adContainer = adContainer;
    }

    public void setCtaButton(@Nullable View ctaButton) {
        this.ctaButton = ctaButton;
    }

    public void setClickableViews(@Nullable List<View> views) {
        this.clickableViews = views;
    }

    public void setAdEventListener(@Nullable AdEventListener listener) {
        this.adEventListener = listener;
    }

    public void setAdClickDelegate(@Nullable AdClickDelegate delegate) {
        this.adClickDelegate = delegate;
    }

    public void setUserAgentDelegate(@Nullable UserAgentDelegate delegate) {
        this.userAgentDelegate = delegate;
    }

    public void setAdTrackersList(@Nullable List<AdData.Tracker> trackers) {
        this.trackers = trackers;
    }

    public void setOmIdParams(@Nullable AdData.Response bidResult) {
    }

    public void setClickContext(@NonNull ClickContext clickContext) {
        this.clickContext = clickContext;
    }

    public void initialize(@NonNull CreativeType type) {
        // The registered views are read at call time, so a view set later gets no click listener
        // until initialize runs again.
        for (View view : registeredViews()) {
            view.setOnClickListener(this::disposeClickEvent);
        }
    }

    /**
     * Handles a click on the given view as a click on the ad.
     */
    public void disposeClickEvent(@NonNull View view) {
        // Trackers fire before the listener and the navigation, so the click is counted even when
        // no app can open the url.
        track(TrackingEvent.CLICK);
        if (adEventListener != null) {
            adEventListener.onAdClicked();
        }
        // Without a click context, the click is tracked and reported but leads nowhere.
        if (clickContext != null) {
            new ClickHandler(getContext(), clickContext, adClickDelegate).handle(view);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The storage is asked with the NativeAd when one is set, otherwise with this view. A true
        // answer fires the IMPRESSION trackers and onAdShown.
        if (firstEventTracker == null || firstEventTracker.markFirstEvent(ad != null ? ad : this)) {
            track(TrackingEvent.IMPRESSION);
            if (adEventListener != null) {
                adEventListener.onAdShown();
            }
        }
    }

    private void track(@NonNull TrackingEvent event) {
        // With no trackers set, clicks and impressions fire no urls, but the event listener is
        // still called.
        if (trackers == null) {
            return;
        }
        for (AdData.Tracker tracker : trackers) {
            if (tracker.event == event && tracker.urls != null) {
                for (String url : tracker.urls) {
                    AdReporter.track(url, event);
                }
            }
        }
    }

    @NonNull
    private List<View> registeredViews() {
        // The order is clickable views, then the CTA, then the container. A view that appears in
        // two of these gets the same listener twice.
        List<View> views = new ArrayList<>();
        if (clickableViews != null) {
            views.addAll(clickableViews);
        }
        if (ctaButton != null) {
            views.add(ctaButton);
        }
        if (adContainer != null) {
            views.add(adContainer);
        }
        return views;
    }

    @Override
    public void unregister() {
        for (View view : registeredViews()) {
            view.setOnClickListener(null);
        }
    }

    @Override
    public void destroy() {
        // Clears click listeners before dropping the child views. The ad and setter fields keep
        // their values.
        unregister();
        removeAllViews();
    }
}
