// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;
import java.util.List;

/** Lays out a native ad; the views it marks clickable click the ad. */
public abstract class TPNativeAdRender {
    final List<View> clickViews = new ArrayList<>();

    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView nativeAdView);

    public void setIconView(View view, boolean clickable) {
        addClickView(view, clickable);
    }

    public void setTitleView(View view, boolean clickable) {
        addClickView(view, clickable);
    }

    public void setSubTitleView(View view, boolean clickable) {
        addClickView(view, clickable);
    }

    public void setCallToActionView(View view, boolean clickable) {
        addClickView(view, clickable);
    }

    public void setAdChoicesContainer(ViewGroup view, boolean clickable) {
        addClickView(view, clickable);
    }

    private void addClickView(View view, boolean clickable) {
        if (view != null && clickable) clickViews.add(view);
    }
}
