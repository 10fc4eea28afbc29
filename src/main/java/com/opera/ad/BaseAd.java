/*
 * Holds the state that each ad of a placement shares: context, placement id, listener, request
 * builder, bid result, container factory and load time. Subclasses supply the response handler and
 * decide in applyResponse whether a response fits. createLoader gives them an AdLoader for the
 * same context and placement. Readiness depends only on loadTime being positive. destroy returns
 * the ad to an unloaded state by restoring the empty listener, dropping the container factory and
 * zeroing loadTime.
 */
package com.opera.ad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.entity.AdData;
import com.opera.ad.entity.AdEntity;
import com.opera.ad.feed.FeedAdUiStyle;
import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdListener;
import com.opera.ad.listener.UserAgentDelegate;

import callbacks.EmptyAdListener;
import loading.ContainerFactory;
import util.AdSettings;

/**
 * What every ad of one placement shares: its listener, request parameters and load state.
 */
public abstract class BaseAd implements Ad {
    @NonNull
    protected final Context context;
    @NonNull
    protected final String placementId;
    /**
     * Never null: it starts as the empty listener and destroy restores it, so callbacks need no
     * null check.
     */
    @NonNull
    protected AdListener adListener = EmptyAdListener.INSTANCE;
    /**
     * One builder per ad. getRequestInfo returns this same instance, so settings made through it
     * carry into every request built from it later.
     */
    @NonNull
    protected final AdRequest.Builder requestParams = new AdRequest.Builder();
    @Nullable
    private UserAgentDelegate userAgentDelegate;
    @NonNull
    private CreativeType type = CreativeType.ILLEGAL;
    @Nullable
    private AdEntity adEntity;
    @Nullable
    private AdData.Response bidResult;
    @Nullable
    private ContainerFactory adRequest;
    private long loadTime;

    protected BaseAd(@NonNull Context context, @NonNull String placementId, long timeoutMs, @NonNull AdFormat format) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Subclasses may override this. By default it returns an AdLoader bound to this ad's context
     * and placement.
     */
    @NonNull
    protected BaseLoader createLoader(@NonNull AdRequest request) {
        return new AdLoader(context, placementId, request);
    }

    @NonNull
    protected abstract AdLoader.Listener createResponseHandler(@NonNull AdRequest request);

    protected abstract boolean applyResponse(@NonNull AdData.Response response);

    public void setAdListener(@NonNull AdListener listener) {
        this.adListener = listener;
    }

    @NonNull
    public AdListener getAdListener() {
        return adListener;
    }

    @Nullable
    public UserAgentDelegate getUserAgentDelegate() {
        return userAgentDelegate;
    }

    @NonNull
    public AdRequest.Builder getRequestInfo() {
        return requestParams;
    }

    @NonNull
    public CreativeType getType() {
        return type;
    }

    @Nullable
    public AdEntity getAdEntity() {
        return adEntity;
    }

    @Nullable
    public FeedAdUiStyle getAdStyle() {
        return AdSettings.feedAdUiStyle;
    }

    @Nullable
    public AdData.Response getBidResult() {
        return bidResult;
    }

    /**
     * The html controller of a DISPLAY_HTML ad registers itself here to build the ad's container.
     */
    public void setAdRequest(@Nullable ContainerFactory adRequest) {
        this.adRequest = adRequest;
    }

    @Nullable
    public ContainerFactory getAdRequest() {
        return adRequest;
    }

    protected void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    /**
     * An ad is ready once a response has been applied and its load time set.
     */
    public boolean isReady() {
        // Zero, the initial and post-destroy value, means not ready. Any positive time means
        // ready, and a negative one also counts as not ready.
        return loadTime > 0L;
    }

    public abstract void unregister();

    /**
     * After this, isReady is false and getAdRequest is null until they are set again. Later
     * listener callbacks reach the empty listener.
     */
    public void destroy() {
        adListener = EmptyAdListener.INSTANCE;
        adRequest = null;
        loadTime = 0L;
    }
}
