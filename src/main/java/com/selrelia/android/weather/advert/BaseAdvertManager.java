/*
 * Contract implemented by AdvertManager: app-wide setup, global and per-slot enable checks, and
 * showing the center, center2 and feeds slots into a caller-supplied ViewGroup with a close
 * listener.
 */
package com.selrelia.android.weather.advert;

import android.content.Context;
import android.view.ViewGroup;

public interface BaseAdvertManager {

    public void initAdvert(Context context);

    public void initAdvertData();

    public boolean canShowAd();

    public void showCenterAd(ViewGroup viewGroup, CommonAdvertUtils.OnAdCloseListener onAdCLoseListener);

    public void showCenter2Ad(ViewGroup viewGroup, CommonAdvertUtils.OnAdCloseListener onAdCLoseListener);

    public boolean canShowCenter2Ad();

    public void showFeedsAd(ViewGroup viewGroup, CommonAdvertUtils.OnAdCloseListener onAdCLoseListener);

    public boolean canShowFeedsAd();

    public boolean canShowCenterAd();

    public void setSplashOpen(boolean open);
}
