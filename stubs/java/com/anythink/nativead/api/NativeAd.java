// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/** A loaded native ad: renders its material into an ATNativeAdView and reports clicks and impressions. */
public class NativeAd {
    private final CustomNativeAd material;
    private final ATAdInfo adInfo;
    private ATNativeAdView adView;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(CustomNativeAd material, ATAdInfo adInfo) {
        this.material = material;
        this.adInfo = adInfo;
        material.setEventListener(new CustomNativeAd.EventListener() {
            @Override
            public void onAdClicked() {
                if (eventListener != null) eventListener.onAdClicked(adView, adInfo);
            }

            @Override
            public void onAdImpressed() {
                if (eventListener != null) eventListener.onAdImpressed(adView, adInfo);
            }
        });
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public boolean isNativeExpress() {
        return material.isNativeExpress();
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /** Puts the self-render view (an express ad: its media view) into adView, inside the ad's own container if it has one. */
    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        this.adView = adView;
        View content = selfRenderView != null ? selfRenderView : material.getAdMediaView(adView);
        ViewGroup container = material.getCustomAdContainer();
        if (content != null && container != null) {
            container.addView(content);
            content = container;
        }
        if (content != null) adView.addView(content);
    }

    /** Makes the click views click the ad and the close view close it, lets the ad register its views, and counts the impression. */
    public void prepare(ATNativeAdView adView, ATNativePrepareInfo info) {
        this.adView = adView;
        if (info != null) {
            if (info.getClickViewList() != null) {
                for (View v : info.getClickViewList()) v.setOnClickListener(c -> material.notifyAdClicked());
            }
            if (info instanceof ATNativePrepareExInfo && ((ATNativePrepareExInfo) info).creativeClickViewList != null) {
                for (View v : ((ATNativePrepareExInfo) info).creativeClickViewList) v.setOnClickListener(c -> material.notifyAdClicked());
            }
            if (info.getCloseView() != null) {
                info.getCloseView().setOnClickListener(c -> {
                    if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, adInfo);
                });
            }
        }
        material.prepare(adView, info);
        material.notifyAdImpression();
    }

    // The blank ad holds no video, so there is nothing to pause or resume.
    public void onResume() {
    }

    public void onPause() {
    }

    public void destory() {
        if (adView != null) material.clear(adView);
        material.destroy();
    }
}
