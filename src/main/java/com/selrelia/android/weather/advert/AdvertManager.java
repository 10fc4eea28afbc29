/*
 * Routes each ad slot (splash, center, center2, feeds, exit) to one of three provider wrappers,
 * and sends interstitial calls to ironSourceAdvert. Each slot keeps an AdvertSource and an
 * AdvertType. initAdvertData fills them, and the show and load methods switch on the source to
 * call the matching wrapper, passing the type along. AppRemoteConfig flags gate the splash,
 * center, center2, feeds and exit slots. A disabled center, center2 or feeds slot still calls the
 * caller's close listener.
 */
package com.selrelia.android.weather.advert;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.config.AppRemoteConfig;

public class AdvertManager implements BaseAdvertManager {

    private static String TAG = "AdvertManager";

    /**
     * Only the constants named in each switch's cases do anything, so a source without a case
     * makes that call a no-op.
     */
    enum AdvertSource {
        ADMOB,
        IRONSOURCE,
        TRADPLUS,
    }

    /**
     * volatile, so the double-checked getInstance never hands another thread a half-built object.
     */
    private static volatile AdvertManager instance;
    boolean hasShowInterstital = false;
    private boolean isSplashOpen;
    private GoogleAdvertUtils googleAdvertUtils = new GoogleAdvertUtils();
    private IronSourceAdvert ironSourceAdvert = new IronSourceAdvert();
    private TradPlusUtils tradPlusUtils = new TradPlusUtils();

    /**
     * Sources default to TRADPLUS so the switches have a non-null value before initAdvertData
     * runs, while the types stay null until then.
     */
    private AdvertSource splashAdSource = AdvertSource.TRADPLUS;
    private CommonAdvertUtils.AdvertType splashAdType;

    private AdvertSource centerAdSource = AdvertSource.TRADPLUS;
    private CommonAdvertUtils.AdvertType centerAdType;

    private AdvertSource center2AdSource = AdvertSource.TRADPLUS;
    private CommonAdvertUtils.AdvertType center2AdType;

    /**
     * Private and not assigned anywhere in this class, so it stays null and showFeedsAd takes its
     * early-return branch.
     */
    private AdvertSource feedsAdSource;
    private CommonAdvertUtils.AdvertType feedsAdType;

    private AdvertSource exitAdSource = AdvertSource.TRADPLUS;
    private CommonAdvertUtils.AdvertType exitAdType;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each building one.
     */
    public static AdvertManager getInstance() {
        if (instance == null) {
            synchronized (AdvertManager.class) {
                if (instance == null) {
                    instance = new AdvertManager();
                }
            }
        }
        return instance;
    }

    private AdvertManager() {

    }

    @Override
    public void initAdvert(Context context) {
        if (!canShowAd()) {
            return;
        }
        LogUtils.d(TAG, "initAdvert: start");
        tradPlusUtils.initAdSDK(context);
        LogUtils.d(TAG, "initAdvert: end");
    }

    public void initAdvertByActivity(Activity activity) {
        if (!canShowAd()) {
            return;
        }
    }

    @Override
    public void initAdvertData() {

        // 闪屏页配置
        splashAdSource = AdvertSource.TRADPLUS;
        splashAdType = CommonAdvertUtils.AdvertType.SPLASH;

        // 中心位广告
        centerAdSource = AdvertSource.TRADPLUS;
        centerAdType = CommonAdvertUtils.AdvertType.NATIVE_BANNER;

        // 中心位广告2
        center2AdSource = AdvertSource.TRADPLUS;
        center2AdType = CommonAdvertUtils.AdvertType.NATIVE;

        exitAdSource = AdvertSource.TRADPLUS;
        exitAdType = CommonAdvertUtils.AdvertType.NATIVE;
    }

    @Override
    public boolean canShowAd() {
        return true;
    }

    public boolean canShowSplash() {
        return AppRemoteConfig.getInstance().enableSplashAd;
    }

    @Override
    public boolean canShowCenterAd() {
        return AppRemoteConfig.getInstance().enableMainCenterAd;
    }

    @Override
    public boolean canShowCenter2Ad() {
        return AppRemoteConfig.getInstance().enableMainCenter2Ad;
    }

    @Override
    public boolean canShowFeedsAd() {
        return AppRemoteConfig.getInstance().enableMainFeedsAd;
    }

    public boolean canShowExitAd() {
        return AppRemoteConfig.getInstance().enableMainExitAd;
    }

    public boolean canShowInterstital() {
        return true;
    }

    public void setInterstitalState(boolean state) {
        this.hasShowInterstital = state;
    }
    
    public boolean isInterstitalReady() {
        return ironSourceAdvert.isInterstitalReady();
    }

    /**
     * Returns silently when the splash flag is off, without notifying the listener, unlike the
     * center slots. Wrapper exceptions are printed and swallowed.
     */
    public void loadSplashAd(final ViewGroup viewGroup, CommonAdvertUtils.OnAdCloseListener onAdCLoseListener) {
        try {
            if (!canShowSplash()) {
                return;
            }
            switch (splashAdSource) {
                case TRADPLUS:
                    tradPlusUtils.loadSplashAd(viewGroup, onAdCLoseListener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSplashAd() {
        try {
            if (!canShowSplash()) {
                return;
            }
            switch (splashAdSource) {
                case TRADPLUS:
                    tradPlusUtils.showSplashAd();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the flag check of loadSplashAd, so when the flag reads false the wrapper is not asked
     * to destroy its splash ad.
     */
    public void destorySplashAd() {
        try {
            if (!canShowSplash()) {
                return;
            }
            switch (splashAdSource) {
                case TRADPLUS:
                    tradPlusUtils.destorySplashAd();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCenterAd(ViewGroup viewGroup, CommonAdvertUtils.OnAdCloseListener onAdCLoseListener) {
        try {
            if (!canShowCenterAd()) {
                if (onAdCLoseListener != null) {
                    onAdCLoseListener.onClose(-1, null);
                }
                return;
            }
            switch (centerAdSource) {
                case TRADPLUS:
                    tradPlusUtils.showCenterAd(viewGroup, centerAdType, onAdCLoseListener);
                    break;
                case ADMOB:
                    googleAdvertUtils.showCenterAd(viewGroup, centerAdType, onAdCLoseListener);
                    break;
                case IRONSOURCE:
                    ironSourceAdvert.showCenterAd(viewGroup, centerAdType, onAdCLoseListener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCenter2Ad(ViewGroup viewGroup, CommonAdvertUtils.OnAdCloseListener onAdCLoseListener) {
        try {
            if (!canShowCenter2Ad()) {
                if (onAdCLoseListener != null) {
                    onAdCLoseListener.onClose(-1, null);
                }
                return;
            }
            switch (center2AdSource) {
                case TRADPLUS:
                    tradPlusUtils.showCenter2Ad(viewGroup, center2AdType, onAdCLoseListener);
                    break;
                case ADMOB:
                    googleAdvertUtils.showCenter2Ad(viewGroup, center2AdType, onAdCLoseListener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFeedsAd(ViewGroup viewGroup, CommonAdvertUtils.OnAdCloseListener onAdCLoseListener) {
        try {
            if (!canShowFeedsAd() || feedsAdSource == null) {
                if (onAdCLoseListener != null) {
                    onAdCLoseListener.onClose(-1, null);
                }
                return;
            }
            switch (feedsAdSource) {
                case ADMOB:
                    googleAdvertUtils.showFeedsAd(viewGroup, feedsAdType, onAdCLoseListener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSplashOpen(boolean open) {
        isSplashOpen = true;
    }

    /**
     * Goes to ironSourceAdvert with no remote-config check, whatever the slot sources are set to.
     */
    public void showInterstitial() {
        ironSourceAdvert.showInterstitial();
    }

    public void loadInterstitial(final CommonAdvertUtils.OnAdStateListener onAdStateListener) {
        ironSourceAdvert.loadInterstitial(onAdStateListener);
    }

    /**
     * Unlike the other slots, the exit load and show have no try/catch, so wrapper exceptions
     * reach the caller.
     */
    public void loadExitAd(Context context) {
        if (!canShowExitAd()) {
            return;
        }
        switch (exitAdSource) {
            case TRADPLUS:
                tradPlusUtils.loadExitAd(context);
                break;
            case ADMOB:
                googleAdvertUtils.loadExitAd(context);
                break;
        }
    }

    /**
     * Returns false when the flag is off or the source has no case, so callers can tell that
     * nothing was shown.
     */
    public boolean showExitAd(ViewGroup ll_exit_ad) {
        boolean showState = false;
        if (!canShowExitAd()) {
            return showState;
        }
        switch (exitAdSource) {
            case TRADPLUS:
                showState = tradPlusUtils.showExitAd(ll_exit_ad);
                break;
            case ADMOB:
                showState = googleAdvertUtils.showExitAd(ll_exit_ad);
                break;
        }
        return showState;
    }

    /**
     * Releases ads held by googleAdvertUtils and tradPlusUtils; ironSourceAdvert is not called.
     */
    public void destoryAd() {
        googleAdvertUtils.destoryAd();
        tradPlusUtils.destoryAd();
    }
}
