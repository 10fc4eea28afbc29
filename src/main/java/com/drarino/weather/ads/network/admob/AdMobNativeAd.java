/*
 * Wraps an AdMob native ad for an OpNativeAd host. loadAd builds an AdLoader for the host's
 * placement id; on success it stores the NativeAd and tells the host through notifyAdLoad. show
 * then inflates a NativeAdView, fills it from the stored ad and places it in the caller's
 * container, at a height worked out from screen width and orientation. Load, request, click,
 * impression and error events go to DrarinoStatsReporter under one event key, computed at the
 * start of loadAd.
 */
package com.drarino.weather.ads.network.admob;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drarino.weather.R;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.ads.network.PrivateNativeAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LogUtils;

public class AdMobNativeAd implements PrivateNativeAd {

    private static final String TAG = "OpNativeAd:AdMobNativeAd";
    private OpNativeAd mHost;
    /**
     * Latest ad delivered by the loader, null until the first success; each new load destroys the
     * previous one before replacing it.
     */
    private NativeAd mAdMobAativeAd;
    /**
     * View built by the most recent show call; destroy and the next show both release it.
     */
    private NativeAdView mAdMobAdView;
    /**
     * Statistics key built from the placement id at the start of loadAd, before the request goes
     * out, so every callback of that load reports under it.
     */
    private String mEventKey;

    public AdMobNativeAd(OpNativeAd host) {
        mHost = host;
    }

    @Override
    public void destroy() {
        if (mAdMobAativeAd != null) {
            mAdMobAativeAd.destroy();
        }
        if (mAdMobAdView != null) {
            // This clears every child of the parent container, not just the ad view, so any
            // sibling views there are removed as well.
            if (mAdMobAdView.getParent() != null) {
                ((ViewGroup) mAdMobAdView.getParent()).removeAllViews();
            }
            mAdMobAdView.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        return mAdMobAativeAd != null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestLayout() {

    }

    @Override
    public void loadAd() {

        String placementId = mHost.getPlacementId();
        LogUtils.d(TAG, "loadAd, placementId:" + placementId);
        // An id containing "weather_" keeps the text after it, e.g. "pub/weather_home" gives
        // "admob_home". Any other id longer than 8 characters keeps its last 8, e.g.
        // "pub/4567890123" gives "admob_67890123". Shorter ids are used whole.
        if(placementId.contains("weather_")) {
            mEventKey = "admob_"+RegexUtils.getSplits(placementId,"weather_")[1];
        }else {
            if (placementId.length() > 8) {
                mEventKey = "admob_"+placementId.substring(placementId.length() - 8);
            } else {
                mEventKey = "admob_"+placementId;
            }
        }

        AdLoader.Builder builder = new AdLoader.Builder(mHost.getContext(), placementId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                LogUtils.i(TAG, "onNativeAdLoaded, nativeAd:" + nativeAd.getResponseInfo());
                // Destroying the old ad first keeps at most one NativeAd held at a time; the host
                // is notified before the load is reported.
                if (null != mAdMobAativeAd) {
                    mAdMobAativeAd.destroy();
                }
                mAdMobAativeAd = nativeAd;
                mHost.notifyAdLoad();

                // The returned instance is unused; the reporter call after it is static.
                DrarinoStatsReporter.getInstance();
                DrarinoStatsReporter.onAdLoaded(mHost.getContext(), "na", mEventKey);
            }
        });

        // Video ads start muted, and media is requested in landscape aspect ratio.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .build();

        builder.withNativeAdOptions(adOptions);

        // A successful load is reported from the native-ad listener above. In this listener only
        // clicks, failures and impressions are reported; close, load and open are just logged.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                LogUtils.d(TAG, "onAdClicked");
                DrarinoStatsReporter.getInstance();
                DrarinoStatsReporter.onAdClick(mHost.getContext(), "na", mEventKey);
            }

            @Override
            public void onAdClosed() {
                LogUtils.d(TAG, "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                LogUtils.d(TAG, "onAdFailedToLoad: loadAdError:"+loadAdError+"\tmEventKey="+mEventKey);
                String eventKeyError;
                // The error code is appended to the key, e.g. "admob_home_3"; a null error falls
                // back to the bare key.
                if(loadAdError != null) {
                    eventKeyError = mEventKey + "_" + loadAdError.getCode();
                }else {
                    eventKeyError = mEventKey;
                }
                DrarinoStatsReporter.getInstance();
                DrarinoStatsReporter.onAdError(mHost.getContext(), "na", eventKeyError);
            }

            @Override
            public void onAdImpression() {
                LogUtils.d(TAG, "onAdImpression\t"+placementId);
                DrarinoStatsReporter.getInstance();
                DrarinoStatsReporter.onAdShow(mHost.getContext(), "na", mEventKey);
            }

            @Override
            public void onAdLoaded() {
                LogUtils.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                LogUtils.d(TAG, "onAdOpened");
            }
        }).build();

        AdRequest adRequest = new AdRequest.Builder()
                .setContentUrl("https://weather.example/intro/index.html")
                .build();
        // The load is asynchronous, so the request is counted right away, even when the load later
        // fails.
        adLoader.loadAd(adRequest);
        DrarinoStatsReporter.getInstance();
        DrarinoStatsReporter.onAdRequest(mHost.getContext(), "na", mEventKey);
    }

    /**
     * Registers each asset view from the admob_native_ad layout with the NativeAdView, then fills
     * it from the ad. Optional assets the ad lacks are hidden with GONE; headline and media are
     * set without a null check. setNativeAd is called only after all asset views are registered
     * and filled.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // CENTER_INSIDE scales the image to fit inside the media view without cropping.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The lifecycle callback only forwards to super, so the end of a video triggers nothing
        // extra here.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    @Override
    public void show(ViewGroup adContainer, float heightPercent) {
        // Does nothing until an ad has loaded.
        if (null == mAdMobAativeAd) {
            return;
        }

        // Example: a 1080 px screen with 24 px left and right container padding gives a width of
        // 1032.
        DisplayMetrics metric = AppUtil.getDisplayMetrics(mHost.getContext());
        int screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        int padding = 0;
        if (null != adContainer) {
            padding = adContainer.getPaddingLeft() + adContainer.getPaddingRight();
        }
        int adViewWidth = screenWidth - padding;
        int adViewHeight = 0;
        Configuration configuration = mHost.getContext().getResources().getConfiguration();
        // Landscape ignores heightPercent: 1032 / 4 = 258. In portrait, heightPercent 0.5 gives
        // 516, and zero or a negative value falls back to 1032 * 11 / 30 = 378 after integer
        // division.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adViewHeight = adViewWidth / 4;
        } else {
            if (heightPercent > 0) {
                adViewHeight = (int) (adViewWidth * heightPercent);
            } else {
                adViewHeight = adViewWidth * 11 / 30;
            }
        }
        LogUtils.d(TAG, "loadNativeAd adViewWidth:" + adViewWidth + "  adViewHeight:" + adViewHeight);

        // The previous view is destroyed before a new one is built, so repeated show calls keep
        // only one live view; the container is cleared further down.
        if (mAdMobAdView != null) {
            mAdMobAdView.destroy();
        }

        // Inflating with a null parent means the layout's root params are not applied; width and
        // height are supplied at addView instead.
        mAdMobAdView = (NativeAdView) LayoutInflater.from(mHost.getContext()).inflate(R.layout.admob_native_ad, null);

        populateNativeAdView(mAdMobAativeAd, mAdMobAdView);

        // With a null container the view is built and filled but never attached.
        if (null != adContainer) {
            adContainer.removeAllViews();
            adContainer.addView(mAdMobAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adViewHeight));
        }
    }
}
