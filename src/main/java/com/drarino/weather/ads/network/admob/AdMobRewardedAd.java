/*
 * Wraps an AdMob rewarded ad for an OpRewardedAd host. loadAd sets a loading flag and starts an
 * asynchronous load. On success the callback stores the ad and its load time, clears the flag,
 * notifies the host and attaches a full-screen callback that forwards clicks, impressions,
 * dismissal and show failures to the host and to DrarinoStatsReporter. show presents the stored ad
 * and reports an earned reward. isAdReady treats a loaded ad as usable for one hour; dismissal or
 * destroy drops it, so it must be loaded again.
 */
package com.drarino.weather.ads.network.admob;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.drarino.weather.ads.entity.OpRewardedAd;
import com.drarino.weather.ads.network.PrivateRewardedAd;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.utils.LogUtils;

public class AdMobRewardedAd implements PrivateRewardedAd {

    private static final String TAG = "OpRewardedAd:AdMobRewardedAd";
    /**
     * True from loadAd until either load callback runs; exposed through isLoading.
     */
    private boolean mAdIsLoading;
    private RewardedAd mRewardedAd;
    private OpRewardedAd mHost;
    /**
     * Wall-clock milliseconds at the last successful load, used for the one-hour readiness window.
     */
    private long loadTime = 0;

    public AdMobRewardedAd(OpRewardedAd host) {
        mHost = host;
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "destroy, id:" + mHost.getPlacementId());
        if (null != mRewardedAd) {
            // The callback is detached before the reference is dropped, so a dropped ad no longer
            // forwards events to the host.
            mRewardedAd.setFullScreenContentCallback(null);
        }
        mRewardedAd = null;
    }

    @Override
    public boolean isAdReady() {
        // Example: an ad loaded at time T is ready at T+59 min but not at T+61 min, even though it
        // is still held.
        return mRewardedAd != null && wasLoadTimeLessThanNHoursAgo(1, loadTime);
    }

    @Override
    public boolean isLoading() {
        return mAdIsLoading;
    }


    @Override
    public void loadAd() {
        mAdIsLoading = true;
        AdRequest adRequest = new AdRequest.Builder().setContentUrl("https://weather.example/intro/index.html").build();
        // The load is asynchronous; the outcome arrives in one of the two callbacks below.
        RewardedAd.load(mHost.getContext(), getPlacementId(), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                loadTime = System.currentTimeMillis();
                mAdIsLoading = false;
                LogUtils.i(TAG, "onAdLoaded, id:" + getPlacementId() + "," + rewardedAd.getResponseInfo());
                mHost.notifyAdLoad();

                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        LogUtils.d(TAG, "onAdClicked(), id:" + getPlacementId());
                        mHost.notifyAdClick(null);
                        // The source is appended directly, e.g. "admob_home" plus "daily" gives
                        // "admob_homedaily"; a null source appends the text "null" here, unlike
                        // the request report.
                        DrarinoStatsReporter.onAdClick(mHost.getContext(), "wa", getEventKey()+(mHost.mSource));
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        mRewardedAd = null;

                        LogUtils.d(TAG, "onAdDismissedFullScreenContent(), id:" + getPlacementId());
                        mHost.notifyAdClose(null);
                        DrarinoStatsReporter.onAdDismiss(mHost.getContext(), "wa", getEventKey()+(mHost.mSource));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when ad fails to show.
                        super.onAdFailedToShowFullScreenContent(adError);
                        LogUtils.d(TAG, "onAdFailedToShowFullScreenContent(), id:" + getPlacementId() + ", error:" + adError);
                        mHost.notifyAdShowFailed(adError.getMessage());
                        // Show failures add the error code after the source, e.g.
                        // "admob_homedaily_1".
                        String eventKeyError = getEventKey()+(mHost.mSource) + "_"+adError.getCode();
                        DrarinoStatsReporter.onAdFailedToShow(mHost.getContext(), "wa", eventKeyError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        LogUtils.d(TAG, "onAdImpression(), id:" + getPlacementId());
                        mHost.notifyAdShow(null);
                        DrarinoStatsReporter.onAdShow(mHost.getContext(), "wa", getEventKey()+(mHost.mSource));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        LogUtils.d(TAG, "onAdShowedFullScreenContent(), id:" + getPlacementId());
                        DrarinoStatsReporter.onAdShowFull(mHost.getContext(), "wa", getEventKey()+(mHost.mSource));
                    }
                });
                DrarinoStatsReporter.onAdLoaded(mHost.getContext(), "wa", getEventKey()+(mHost.mSource));
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LogUtils.i(TAG, "onAdFailedToLoad, id:" + getPlacementId() + ", error:" + loadAdError);
                mRewardedAd = null;
                mAdIsLoading = false;
                mHost.notifyAdLoadFail(null);
                // Unlike the other keys, this one puts "_" between the event key and the source,
                // e.g. "admob_home_daily_3".
                String eventKeyError = getEventKey() +"_"+(mHost.mSource)  + "_"+ loadAdError.getCode();
                DrarinoStatsReporter.onAdError(mHost.getContext(), "wa", eventKeyError);
            }
        });
        // The request is counted as soon as the load starts. A null or empty source is replaced
        // with "" here only.
        DrarinoStatsReporter.onAdRequest(mHost.getContext(), "wa", getEventKey()+(TextUtils.isEmpty(mHost.mSource) ?"":mHost.mSource));
    }

    private String getPlacementId() {
        return mHost.getPlacementId();
    }

    @Override
    public void show() {
        LogUtils.d(TAG, "show, id:" + mHost.getPlacementId());
        // show does not check the one-hour window, only that an ad is held, and the host context
        // must be an Activity because it is cast.
        if (null != mRewardedAd) {
            mRewardedAd.show((Activity) mHost.getContext(),
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            LogUtils.d(TAG, "The user earned the reward.");
                            mHost.notifyAdRewarded(null);
                            DrarinoStatsReporter.onAdReward(mHost.getContext(), "wa", getEventKey()+(mHost.mSource));
                        }
                    });
        }
    }

    /**
     * numHours 1 gives a limit of 3,600,000 ms; a load 1,800,000 ms ago passes, one 3,600,000 ms
     * ago does not.
     */
    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours, long loadTime) {
        long dateDifference = System.currentTimeMillis() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    private String getEventKey() {
        String id = getPlacementId();
        String splits;
        // Same "weather_" rule as the native ad, but other ids keep their last 10 characters, e.g.
        // "pub/1234567890123" gives "admob_4567890123". Ids of 10 characters or fewer give just
        // "admob_". The id is logged on every call.
        if(id.contains("weather_")) {
            splits = RegexUtils.getSplits(id, "weather_")[1];
        }else {
            if (id.length() > 10) {
                splits = id.substring(id.length() - 10);
            } else {
                splits = "";
            }
        }
        LogUtils.d(TAG, "load, id:" + id);
        return "admob_"+splits;
    }

}
