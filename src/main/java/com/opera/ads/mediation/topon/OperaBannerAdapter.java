/*
 * Serves TopOn banner requests with an Opera BannerAdView. loadCustomNetworkAd reads the app id,
 * placement id and size from the server map, then rejects sizes it cannot parse or match. It then
 * initializes the SDK through the shared initializer, and startLoadAd loads a view with auto
 * refresh off. The first loaded view is stored for getBannerView and reported to TopOn as cached,
 * and clicks and impressions are forwarded to the inherited impression listener. The mDestroyed
 * flag, set by destory, stops every pending callback from reporting and makes views that load late
 * destroy themselves.
 */
package com.opera.ads.mediation.topon;

import android.content.Context;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.TopOnCustomLoadCallback;
import com.opera.ads.AdError;
import com.opera.ads.AdSize;
import com.opera.ads.banner.BannerAd;
import com.opera.ads.banner.BannerAdListener;
import com.opera.ads.banner.BannerAdView;
import com.opera.ads.initialization.OnSdkInitCompleteListener;

import java.util.Locale;
import java.util.Map;

@Keep
public class OperaBannerAdapter extends CustomBannerAdapter {
    @NonNull
    private final OperaAdapterLogger mLogger = new OperaAdapterLogger(this);
    @NonNull
    private final TopOnCustomLoadCallback mLoadCallback = new TopOnCustomLoadCallback(this);
    /**
     * Volatile because it is written by loadCustomNetworkAd, which may run on any thread, and read
     * by getNetworkPlacementId; it stays empty until a load starts.
     */
    @NonNull
    private volatile String mPlacementId = "";
    /**
     * Holds the first successfully loaded view, which getBannerView returns; it is null before
     * that and again after destory.
     */
    @Nullable
    private BannerAdView mBannerAdView;
    private boolean mDestroyed;

    public OperaBannerAdapter() {
        log("onCreate");
    }

    private void log(@NonNull String msg) {
        mLogger.log(msg);
    }

    @AnyThread
    @Override
    public void loadCustomNetworkAd(
            @NonNull Context context,
            @NonNull Map<String, Object> requestServerKeyMap,
            @NonNull Map<String, Object> requestLocalKeyMap) {
        String appId = OperaUtils.getAppId(requestServerKeyMap);
        mPlacementId = OperaUtils.getPlacementId(requestServerKeyMap);
        String adSize = ATInitMediation.getStringFromMap(requestServerKeyMap, "size");
        log("loadCustomNetworkAd: placementId=" + mPlacementId + ", size=" + adSize);
        // A null size means the text could not be parsed or matched no supported size; see
        // toAdSize.
        AdSize size = toAdSize(adSize);
        if (size == null) {
            log("loadCustomNetworkAd: unsupported banner ad size=" + adSize);
            // Fails before any SDK initialization, passing the error code "2" and the raw size
            // text.
            mLoadCallback.onAdLoadError("2", "unsupported banner ad size: " + adSize);
            return;
        }
        // The application context captured here is the one startLoadAd uses to build the view; the
        // caller's context goes only to the initializer.
        Context appContext = context.getApplicationContext();

        OperaInitializer.getInstance().initialize(context, appId, new OnSdkInitCompleteListener() {
            @Override
            public void onError(@NonNull AdError error) {
                log("loadCustomNetworkAd: initialize onError, error=" + error);
                // destory may have run while initialization was pending, and in that case nothing
                // is reported.
                if (mDestroyed) return;
                mLoadCallback.onAdLoadError(error);
            }

            @Override
            public void onSuccess() {
                log("loadCustomNetworkAd: initialize onSuccess");
                if (mDestroyed) return;
                startLoadAd(appContext, size, requestServerKeyMap);
            }
        }, mLogger);
    }

    private void startLoadAd(
            @NonNull Context context,
            @NonNull AdSize size,
            @NonNull Map<String, Object> requestServerKeyMap) {
        // Settings from the server map are applied before each view is created and loaded.
        OperaUtils.updateSettings(requestServerKeyMap);
        BannerAdView bannerAdView = new BannerAdView(context);
        bannerAdView.setPlacementId(mPlacementId);
        bannerAdView.setAdSize(size);
        bannerAdView.setAutoRefreshEnabled(false);
        bannerAdView.loadAd(new BannerAdListener() {
            @Override
            public void onAdLoaded(@NonNull BannerAd ad) {
                log("startLoadAd: onAdLoaded, refresh=" + ad.refreshCount);
                // A view that finishes loading after destory is held by nothing else, so it is
                // destroyed here.
                if (mDestroyed) {
                    bannerAdView.destroy();
                    return;
                }
                // Only the first load is kept and reported; any later onAdLoaded for this adapter
                // returns early and leaves the stored view and the cache callback untouched.
                if (mBannerAdView != null) {
                    return;
                }
                mBannerAdView = bannerAdView;
                mLoadCallback.onAdCacheLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull com.opera.ads.AdError error) {
                log("startLoadAd: onAdFailedToLoad, error=" + error);
                // The failed view is never stored, so it is destroyed before the destroyed check,
                // in every case.
                bannerAdView.destroy();
                if (mDestroyed) return;
                mLoadCallback.onAdLoadError(error);
            }

            @Override
            public void onAdClicked() {
                log("startLoadAd: onAdClicked");
                // mImpressionEventListener comes from the base class and can be null, in which
                // case the click is only logged.
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClicked();
                }
            }

            @Override
            public void onAdImpression() {
                log("startLoadAd: onAdImpression");
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdShow();
                }
            }
        });
    }

    @Nullable
    private static AdSize toAdSize(@Nullable String s) {
        // Lowercasing lets "320X50" parse like "320x50". The split must give exactly two parts, so
        // "", "320" and "320x50x1" all return null. Example: " 300 x 250" splits into " 300 " and
        // " 250", trims to 300 and 250, and findExactSize's result for that pair is returned as
        // is. Non-numeric parts end in the catch and return null.
        s = s == null ? null : s.toLowerCase(Locale.US);
        String[] ary = s == null ? null : s.split("x");
        if (ary == null || ary.length != 2) return null;
        try {
            int width = Integer.parseInt(ary[0].trim());
            int height = Integer.parseInt(ary[1].trim());
            return AdSize.findExactSize(width, height);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @AnyThread
    @Override
    public boolean setUserDataConsent(
            @NonNull Context context,
            boolean canCollectPersonalData,
            boolean isEUTraffic) {
        // Consent handling is the shared helper's, so it is the same for every ad format.
        return OperaUtils.setUserDataConsent(context, canCollectPersonalData, isEUTraffic);
    }

    @Override
    public View getBannerView() {
        return mBannerAdView;
    }

    @Override
    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return OperaUtils.getNetworkSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return OperaUtils.getNetworkName();
    }

    @Override
    public void destory() {
        log("destroy");
        // The flag is set first, so any load or init callback still in flight sees it and does not
        // report to TopOn.
        mDestroyed = true;
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
            mBannerAdView = null;
        }
    }

    @Override
    public boolean startBiddingRequest(
            @NonNull Context context,
            @NonNull Map<String, Object> requestServerKeyMap,
            @NonNull Map<String, Object> requestLocalKeyMap,
            @NonNull ATBiddingListener biddingListener) {
        log("startBiddingRequest: not supported");
        // Bidding is not implemented here, and the base class implementation decides the result.
        return super.startBiddingRequest(context, requestServerKeyMap, requestLocalKeyMap, biddingListener);
    }
}
