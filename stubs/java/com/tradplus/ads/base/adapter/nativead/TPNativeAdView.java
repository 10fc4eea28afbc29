// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;

/** A native ad's assets for TPNativeAdRender: all empty in the stand-in's ads. */
public class TPNativeAdView {
    public String getTitle() {
        return null;
    }

    public String getSubTitle() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Drawable getIconImage() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }
}
