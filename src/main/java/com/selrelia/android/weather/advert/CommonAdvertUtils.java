/*
 * Abstract base for per-provider ad code. Subclasses implement SDK setup and the splash, center,
 * center2, feeds, exit and interstitial slots, and share the enums, listener interfaces and
 * helpers declared here. Show requests can be parked with pushAdRequestParams and replayed later
 * by tiggerAdRequest on whichever instance calls it.
 */
package com.selrelia.android.weather.advert;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.selrelia.android.utils.LogUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class CommonAdvertUtils {

    private static final String TAG = "commonAdvert";

    public void setCloseListener(OnAdCloseListener closeListener) {
        mCloseListener = closeListener;
    }

    /**
     * Package-private, so subclasses in this package read the listener stored by setCloseListener
     * directly.
     */
    OnAdCloseListener mCloseListener;

    public void setAdStateListener(OnAdStateListener adStateListener) {
        mAdStateListener = adStateListener;
    }

    OnAdStateListener mAdStateListener;

    enum BannerStyle {
        BANNER,
        FULL_BANNER,
        LARGE_BANNER,
        LEADERBOARD,
        MEDIUM_RECTANGLE,
        WIDE_SKYSCRAPER,
        SMART_BANNER,
        FLUID,
    }

    enum NativeStyle {
        SMALL,
        MEDIUM,
        FEEDS
    }

    enum AdvertType {
        BANNER,
        NATIVE,
        NATIVE_BANNER,
        SPLASH
    }

    /**
     * Selects which show method tiggerAdRequest calls for a queued request.
     */
    enum ADSolt {
        center,
        center2,
        feeds
    }

    /**
     * Static, so every subclass instance shares one queue, and a request pushed through one
     * wrapper can be drained by another. ConcurrentLinkedQueue keeps offer and poll thread-safe.
     */
    private static ConcurrentLinkedQueue<AdRequestParams> mAdRequestParamsList = new ConcurrentLinkedQueue<>();

    public void pushAdRequestParams(AdRequestParams adRequestParams) {
        mAdRequestParamsList.offer(adRequestParams);
    }

    private AdRequestParams popAdRequestParams() {
        return mAdRequestParamsList.poll();
    }

    /**
     * Drains in FIFO order, calling this instance's show method for each slot with the stored
     * view, type and listener. A null adSolt matches no branch and is dropped. Example: push
     * center, then feeds, trigger once, and center shows first, then feeds, leaving the queue
     * empty.
     */
    public void tiggerAdRequest() {
        if (mAdRequestParamsList.size() > 0) {
            while (!mAdRequestParamsList.isEmpty()) {
                AdRequestParams adRequestParams = popAdRequestParams();
                LogUtils.d(TAG, "tiggerAdRequest " + adRequestParams);
                if (adRequestParams.adSolt == ADSolt.center) {
                    showCenterAd(adRequestParams.viewGroup, adRequestParams.advertType, adRequestParams.onAdCloseListener);
                } else if (adRequestParams.adSolt == ADSolt.center2) {
                    showCenter2Ad(adRequestParams.viewGroup, adRequestParams.advertType, adRequestParams.onAdCloseListener);
                } else if (adRequestParams.adSolt == ADSolt.feeds) {
                    showFeedsAd(adRequestParams.viewGroup, adRequestParams.advertType, adRequestParams.onAdCloseListener);
                }
            }
        }
    }

    // 初始化广告SDK
    abstract void initAdSDK(Context context);

    // 显示插页广告
    abstract void showInterstitial();

    // 加载插页广告
    abstract void loadInterstitial(final OnAdStateListener onAdStateListener);

    // 闪屏页广告
    abstract void loadSplashAd(ViewGroup viewGroup, OnAdCloseListener onAdCLoseListener);

    abstract void showSplashAd();

    abstract void destorySplashAd();

    // 显示中心位广告
    abstract void showCenterAd(ViewGroup viewGroup, AdvertType supportType, OnAdCloseListener onAdCLoseListener);

    // 显示中心位广告2
    abstract void showCenter2Ad(ViewGroup viewGroup, AdvertType supportType, OnAdCloseListener onAdCLoseListener);

    // 显示信息流
    abstract void showFeedsAd(ViewGroup viewGroup, AdvertType supportType, OnAdCloseListener onAdCLoseListener);

    // 加载退出广告
    abstract void loadExitAd(Context context);

    // 显示退出广告
    abstract boolean showExitAd(ViewGroup ll_exit_ad);

    // 是否有缓存的闪屏广告
    abstract boolean hasCachedSplashAd();

    // 暂停广告
    abstract void onPause(Context context);

    // 继续广告
    abstract void onResume(Context context);

    // 销毁广告
    abstract void destoryAd();

    // 插页广告是否就绪
    public abstract boolean isInterstitalReady();

    /**
     * AdvertManager calls onClose with -1 and null when a slot is disabled.
     */
    public interface OnAdCloseListener {
        void onClose(int type, Object object);

        void onLoad(int type, Object object);

        void onClick();
    }

    public interface OnAdStateListener {
        void onLoadSuccess();

        void onLoadFail(String errorMsg);

        void onShowSuccess();

        void onShowFail(String errorMsg);

        void onReady();

        void onOpen();

        void onClosed();
    }

    /**
     * A non-static inner class, so creating one needs an enclosing CommonAdvertUtils instance. Its
     * fields are set directly.
     */
    public class AdRequestParams {
        ViewGroup viewGroup;
        AdvertType advertType;
        OnAdCloseListener onAdCloseListener;
        ADSolt adSolt;
    }

    /**
     * Recursively unwraps ContextWrapper base contexts until it finds an Activity. It returns null
     * when the chain ends without one, as with an Application context, so callers must handle
     * null.
     */
    public Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }

        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public void printLog(String method, String msg) {
        LogUtils.d(TAG, method + " " + msg);
    }
}
