/*
 * Wraps an AnyThink ATInterstitial so a host OpInterstitialAd can load, query and show a
 * full-screen ad. loadAd derives a short event key from the host's placement id and replaces any
 * earlier interstitial. It installs a listener that forwards SDK events to the host's notify
 * methods and records load, error, click and show counts in DrarinoStatsReporter with the host's
 * source appended, then starts loading. isAdReady and isLoading read the SDK status of the current
 * instance. show needs loadAd to have run first and otherwise does nothing.
 */
package com.drarino.weather.ads.network.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.blankj.utilcode.util.RegexUtils;
import com.drarino.weather.ads.entity.OpInterstitialAd;
import com.drarino.weather.ads.network.PrivateInterstitialAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

public class TopOnInterstitialAd implements PrivateInterstitialAd {
    private static final String TAG = "OpInterstitialAd:TopOnInterstitialAd";
    private OpInterstitialAd mHost;
    /**
     * The current interstitial; each loadAd replaces it, and it is null before the first load and
     * after destroy.
     */
    private ATInterstitial mInterstitialAd;

    public TopOnInterstitialAd(OpInterstitialAd host) {
        mHost = host;
    }

    @Override
    public void destroy() {
        if (mInterstitialAd != null) {
            // Clearing the listener stops a still-pending load from calling back into the host.
            mInterstitialAd.setAdListener(null);
        }
        mInterstitialAd = null;
    }

    @Override
    public boolean isAdReady() {
        if (mInterstitialAd != null) {
            ATAdStatusInfo atAdStatusInfo = mInterstitialAd.checkAdStatus();
            if (atAdStatusInfo != null) {
                return atAdStatusInfo.isReady();
            }
        }
        return false;
    }

    @Override
    public boolean isLoading() {
        // Reports loading only while an instance exists and the SDK returns a status; otherwise
        // false.
        if (mInterstitialAd != null) {
            ATAdStatusInfo atAdStatusInfo = mInterstitialAd.checkAdStatus();
            if (atAdStatusInfo != null) {
                return atAdStatusInfo.isLoading();
            }
        }
        return false;
    }

    @Override
    public void loadAd() {
        // eventKey: the part after "weather_", otherwise the last 10 characters of the placement id
        String placementId = mHost.getPlacementId();
        String eventKey = "";
        String NOT_SPLITS = "weather_";
        if (placementId.contains(NOT_SPLITS)) {
            // getSplits treats "weather_" as a regex, and index 1 is the piece after its first
            // occurrence, e.g. "a_weather_home" gives "home".
            String[] id_split = RegexUtils.getSplits(placementId, NOT_SPLITS);
            eventKey = id_split[1];
        } else if (placementId.length() > 10) {
            // Ids without the marker keep their last ten characters, e.g. "abcdefghijkl" gives
            // "cdefghijkl"; ids of ten or fewer characters leave eventKey empty.
            eventKey = placementId.substring(placementId.length() - 10);
        }
        LogUtils.d(TAG, "方法：loadAd"+": getPlacementId() ="+placementId+"\teventKey:\t"+  eventKey);
        // Each call destroys and replaces any earlier interstitial, so its callbacks no longer
        // reach the host.
        destroy();
        mInterstitialAd = new ATInterstitial(mHost.getContext(), placementId);
        // A final copy is needed because eventKey is reassigned above, and the anonymous listener
        // may only capture effectively final locals.
        String finalEventKey = eventKey;
        mInterstitialAd.setAdListener(new ATInterstitialExListener() {
            /*
             * 广告素材加载成功，调用show方法之前可通过接口isAdReady来判断广告的有效性
             * */
            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.i(TAG, "onInterstitialAdLoaded");
                mHost.notifyAdLoad();
                // Stats keys concatenate the host's mSource directly after the event key, so
                // eventKey "home" with source "X" gives "homeX".
                DrarinoStatsReporter.getInstance().onAdLoaded(mHost.getContext(), "i", finalEventKey+mHost.mSource);

            }

            /*
             * 广告加载失败回调，error为错误详情
             * */
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogUtils.i(TAG, "onInterstitialAdLoadFail:\n" + adError.getFullErrorInfo());
                mHost.notifyAdLoadFail(adError);
                // The error key is the platform code, the SDK error code and the event key joined
                // by underscores, followed by the source.
                String errorKey = adError.getPlatformCode() + "_" + adError.getCode() + "_" + finalEventKey + mHost.mSource;
                DrarinoStatsReporter.getInstance().onAdError(mHost.getContext(), "i", errorKey);
            }

            /*
             * 广告点击回调
             * */
            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdClicked:\n" + entity.toString());
                mHost.notifyAdClick(entity);
                // Click and show keys put the SDK's ad source id and an underscore in front of the
                // event key.
                DrarinoStatsReporter.getInstance().onAdClick(mHost.getContext(),"i",entity.getAdsourceId()+"_"+finalEventKey+mHost.mSource);

            }

            /*
             * 广告展示回调
             * */
            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdShow:\n" + entity.toString());
                mHost.notifyAdShow(entity);
                DrarinoStatsReporter.getInstance().onAdShow(mHost.getContext(),"i",entity.getAdsourceId()+"_"+finalEventKey+mHost.mSource);

            }

            /*
             * 广告关闭回调
             * */
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdClose:\n" + entity.toString());
                // From close onward, events are only forwarded to the host or logged, and none of
                // them is counted in stats.
                mHost.notifyAdClose(entity);
            }

            /*
             * 视频广告开始播放回调
             * */
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdVideoStart:\n" + entity.toString());
                mHost.notifyAdVideoStart(entity);
            }

            /*
             * 视频广告播放结束回调
             * */
            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                LogUtils.i(TAG, "onInterstitialAdVideoEnd:\n" + entity.toString());
                mHost.notifyAdVideoEnd(entity);
            }

            /*
             * 视频广告播放失败回调
             * */
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LogUtils.i(TAG, "onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());
                mHost.notifyAdVideoError(adError);
            }

            /*
             * deeplink 回调
             * */
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                LogUtils.i(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
            }

            /*
             * Download 二次确认框
             * */
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
                LogUtils.i(TAG, "onDownloadConfirm");
            }
        });

        // The listener is installed before load so that load callbacks reach it.
        mInterstitialAd.load();
        // The request key appends the source only when it is non-empty, whereas the listener keys
        // concatenate it as is.
        DrarinoStatsReporter.getInstance().onAdRequest(mHost.getContext(),"i",eventKey+(!TextUtils.isEmpty(mHost.mSource)?mHost.mSource:""));
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        // Without a prior loadAd, or after destroy, this does nothing; the container argument is
        // not used.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }
}
