/*
 * Defines the common base for the ad wrappers: it keeps the Context given at construction and a
 * placement id that can be changed later. Loading, readiness, showing and teardown are left to
 * subclasses.
 */
package com.drarino.weather.ads.entity;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAd {
    private final Context mContext;
    private String placementId;

    public BaseAd(Context context) {
        mContext = context;
    }

    public abstract void destroy();

    public Context getContext() {
        return mContext;
    }

    public String getPlacementId() {
        return placementId;
    }

    public abstract boolean isAdReady();

    public abstract void loadAd();

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public abstract void showAd(Activity activity, ViewGroup container);

    /**
     * The scaled variant does nothing here, so a scale only has an effect in subclasses that
     * override it, such as OpNativeAd.
     */
    public void showAd(Activity activity, ViewGroup container, float scale) {
    }
}
