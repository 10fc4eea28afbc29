/*
 * Process-wide singleton, built lazily through a holder class, that sets global ad settings and
 * device info once, owns the ads registry, session config and stored ads, and listens for
 * download-complete broadcasts on the application context. initialize must run before getContext
 * returns a context or destroy can unregister the receiver. destroy unregisters the receiver and
 * clears the registry and resource cache, but leaves the initialized flag set, so a later
 * initialize call returns at once.
 */
package com.opera.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.feed.FeedAdUiStyle;
import com.opera.ad.utils.Callback;

import java.util.EnumSet;
import java.util.List;

import measure.MeasureManager;
import resource.ResourceCache;
import storage.AdStorage;
import util.AdSettings;
import util.AdUtils;
import util.SessionConfig;
import util.ThreadUtils;

public class OperaAdSdk
{
    /**
     * Static, so it guards initialize across the whole process rather than per instance.
     */
    private static boolean initialized;
    @NonNull
    private final AdsRegistry adsRegistry;
    @NonNull
    private final SessionConfig sessionConfig;
    @NonNull
    private final StoredAds storedAds;
    @Nullable
    private AdStorage storage;
    @NonNull
    private Context appContext;
    @Nullable
    private DownloadReceiver downloadReceiver;
    
    private OperaAdSdk() {
        this.adsRegistry = new AdsRegistry();
        this.sessionConfig = new SessionConfig();
        this.storedAds = new StoredAds();
    }
    
    /**
     * Checked by ThreadUtils.checkThread on every call; the storage is created on first use and
     * then reused.
     */
    @NonNull
    AdStorage getStorage() {
        ThreadUtils.checkThread();
        if (this.storage == null) {
            this.storage = new AdStorage();
        }
        return this.storage;
    }
    
    private void registerDownloadReceiver(@NonNull final Context context) {
        context.registerReceiver(this.downloadReceiver = new DownloadReceiver(), new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }
    
    public static OperaAdSdk getInstance() {
        return InstanceHolder.instance;
    }
    
    @NonNull
    public static String getVersion() {
        return "1.12.3";
    }
    
    public static void setAdvertisingId(@NonNull final String advertisingId) {
        // Null or empty ids are ignored, whereas initialize stores its advertising id even when
        // null.
        if (!TextUtils.isEmpty(advertisingId)) {
            AdSettings.advertisingId = advertisingId;
        }
    }
    
    public static void setFeedAdUiStyle(final FeedAdUiStyle feedAdUiStyle) {
        AdSettings.feedAdUiStyle = feedAdUiStyle;
    }
    
    public static void setPersonalizedAdsEnabled(final boolean enabled) {
        AdSettings.personalizedAdsEnabled = enabled;
    }
    
    /**
     * Replaces the whole supported set rather than adding to it.
     */
    public static void setSupportedCreativeTypes(@NonNull final EnumSet<CreativeType> enumSet) {
        AdSettings.supportedCreativeTypes.clear();
        AdSettings.supportedCreativeTypes.addAll(enumSet);
    }
    
    @NonNull
    AdsRegistry getAdsRegistry() {
        return this.adsRegistry;
    }
    
    @NonNull
    public Context getContext() {
        return this.appContext;
    }
    
    @NonNull
    SessionConfig getSessionConfig() {
        return this.sessionConfig;
    }
    
    public void destroy() {
        if (this.downloadReceiver != null) {
            this.appContext.unregisterReceiver(this.downloadReceiver);
            this.downloadReceiver = null;
        }
        this.adsRegistry.clear();
        ResourceCache.clear();
    }
    
    public void getStoredValidAds(@NonNull final Callback<List<NativeAd>> callback) {
        this.storedAds.getValidAds(callback);
    }
    
    public void initialize(@NonNull final Context context, @NonNull final String publisherId, @Nullable final String userId, @Nullable final String advertisingId, @NonNull final String appName, final boolean debug) {
        // Only the first call has any effect; later calls with other ids or names are ignored.
        if (OperaAdSdk.initialized) {
            return;
        }
        // The application context is kept instead of the given one, so no activity stays
        // referenced by the singleton.
        this.appContext = context.getApplicationContext();
        AdSettings.debug = debug;
        AdSettings.publisherId = publisherId;
        AdSettings.userId = userId;
        AdSettings.advertisingId = advertisingId;
        AdSettings.appName = appName;
        AdSettings.init();
        AdUtils.initDeviceInfo();
        AdUtils.initUserAgent();
        AdUtils.initCache();
        this.registerDownloadReceiver(this.appContext);
        MeasureManager.init();
        OperaAdSdk.initialized = true;
    }
    
    public void storeAds(@NonNull final List<NativeAd> list) {
        this.storedAds.store(list);
    }
    
    /**
     * The instance is built when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class InstanceHolder
    {
        @SuppressLint({ "StaticFieldLeak" })
        static final OperaAdSdk instance;
        
        static {
            instance = new OperaAdSdk();
        }
    }
}
