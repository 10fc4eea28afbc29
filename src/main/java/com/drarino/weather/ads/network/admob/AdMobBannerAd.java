/*
 * Shows a Google Mobile Ads AdManagerAdView banner inside a container for an OpBannerAd host. show
 * builds a new view, sizes it with requestLayout, and attaches a listener. That listener reports
 * click, load error, impression and load events to DrarinoStatsReporter under a key built from the
 * placement id. show then starts the request. Loading does not track readiness: isAdReady only
 * checks that a view exists. destroy releases the view and empties the container.
 */
package com.drarino.weather.ads.network.admob;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.drarino.weather.ads.entity.OpBannerAd;
import com.drarino.weather.ads.network.BannerAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;

public class AdMobBannerAd implements BannerAd {
    private static final String TAG = "OpBannerAd:AdMobBannerAd";
    /**
     * Replaced on every show; the previous view is destroyed first.
     */
    private AdManagerAdView mBannerView;
    /**
     * Set by show. requestLayout dereferences it, so requestLayout only works after show has run.
     */
    private ViewGroup mContainer;
    private OpBannerAd mHost;

    public AdMobBannerAd(OpBannerAd opBannerAd) {
        this.mHost = opBannerAd;
    }

    @Override // com.drarino.weather.ads.network.BannerAd
    public void destroy() {
        if (this.mBannerView != null) {
            this.mBannerView.destroy();
            this.mBannerView = null;
        }
        if (this.mContainer != null) {
            this.mContainer.removeAllViews();
            this.mContainer = null;
        }
    }

    @Override // com.drarino.weather.ads.network.BannerAd
    public boolean isAdReady() {
        // True as soon as show has created a view, even before a load succeeds or if it fails.
        return this.mBannerView != null;
    }

    @Override // com.drarino.weather.ads.network.BannerAd
    public void requestLayout() {
        // Needs both mContainer and mBannerView, so it must run after show has set them.
        DisplayMetrics displayMetrics = AppUtil.getDisplayMetrics(this.mHost.getContext());
        // Width is the screen width in dp minus the container's horizontal padding. Example: 1080
        // px minus 48 + 48 px padding at density 3.0 gives a width of 328.
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.mHost.getContext(), (int) ((displayMetrics.widthPixels - (this.mContainer.getPaddingLeft() + this.mContainer.getPaddingRight())) / displayMetrics.density));
        AdManagerAdView adManagerAdView = this.mBannerView;
        // The adaptive size is offered first, with the standard banner size as a second allowed
        // size.
        adManagerAdView.setAdSizes(currentOrientationAnchoredAdaptiveBannerAdSize, AdSize.BANNER);
        // Clearing first keeps the banner as the container's only child when this runs again.
        this.mContainer.removeAllViews();
        this.mContainer.addView(this.mBannerView);
    }

    @Override // com.drarino.weather.ads.network.BannerAd
    public void show(ViewGroup viewGroup) {
        String splits;
        this.mContainer = viewGroup;
        if (this.mBannerView != null) {
            // The old view is destroyed before it is replaced, so it stops loading and reporting.
            this.mBannerView.destroy();
        }
        this.mBannerView = new AdManagerAdView(this.mHost.getContext());
        requestLayout();
        final String placementId = this.mHost.getPlacementId();
        this.mBannerView.setAdUnitId(placementId);
        // The key suffix is the text after "weather_" when the id contains it. Otherwise it is the
        // last 8 characters, or empty when the id has 8 or fewer. Examples: "abc-weather_home"
        // gives "home", so the key is "admob_home"; "1234567890" gives "34567890".
        if (placementId.contains("weather_")) {
            splits = RegexUtils.getSplits(placementId, "weather_")[1];
        } else {
            splits = placementId.length() > 8 ? placementId.substring(placementId.length() - 8) : "";
        }
        final String eventKey = "admob_" + splits;
        this.mBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                LogUtils.d(AdMobBannerAd.TAG, "onAdClicked()");
                // Every banner report passes the type "ba" with the same eventKey, so events from
                // one placement group together.
                DrarinoStatsReporter.getInstance().onAdClick(AdMobBannerAd.this.mHost.getContext(), "ba", eventKey);
            }

            @Override
            public void onAdClosed() {
                LogUtils.d(AdMobBannerAd.TAG, "onAdClosed()");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LogUtils.d(AdMobBannerAd.TAG, "onAdFailedToLoad()" + loadAdError);
                // Error keys append "_" and the load error code, for example "admob_home_3".
                DrarinoStatsReporter.getInstance().onAdError(AdMobBannerAd.this.mHost.getContext(), "ba", eventKey + "_" + loadAdError.getCode());
            }

            @Override
            public void onAdImpression() {
                LogUtils.d(AdMobBannerAd.TAG, "onAdImpression()\t" + placementId);
                DrarinoStatsReporter.getInstance().onAdShow(AdMobBannerAd.this.mHost.getContext(), "ba", eventKey);
            }

            @Override
            public void onAdLoaded() {
                LogUtils.d(AdMobBannerAd.TAG, "onAdLoaded()," + AdMobBannerAd.this.mBannerView.getResponseInfo());
                DrarinoStatsReporter.getInstance().onAdLoaded(AdMobBannerAd.this.mHost.getContext(), "ba", eventKey);
            }

            @Override
            public void onAdOpened() {
                LogUtils.d(AdMobBannerAd.TAG, "onAdOpened()");
            }
        });
        // Loading starts only after the listener is attached, so no load callback is missed. The
        // request report follows right after.
        this.mBannerView.loadAd(new AdRequest.Builder().setContentUrl("https://weather.example/intro/index.html").build());
        DrarinoStatsReporter.getInstance().onAdRequest(this.mHost.getContext(), "ba", eventKey);
    }
}
