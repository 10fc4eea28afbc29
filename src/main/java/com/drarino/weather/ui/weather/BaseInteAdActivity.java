/*
 * Base activity that shows an interstitial ad when launched or re-launched with the
 * "show_inter_ad" extra, or when a ShowInterAdEvent asking for an ad arrives on LiveDataBus.
 * requestInterAd applies a per-type pause interval stored in SPUtils and resolves a placement ID
 * for the current orientation. It then shows the ad if it is ready, or loads it and shows it once
 * loaded, reporting each outcome under a key built from the class name. An event kept after a
 * failed request is posted back on the bus when the user presses back.
 */
package com.drarino.weather.ui.weather;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.anythink.core.api.ATAdInfo;
import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.ads.AdsPreloadUtil;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpInterstitialAd;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.base.BaseActivity;
import com.drarino.weather.ui.weather.event.ShowInterAdEvent;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtils;

import java.util.Locale;

public abstract class BaseInteAdActivity extends BaseActivity {
    /**
     * Both are set in initViews, so subclasses must call super before any ad request.
     */
    private String TAG;
    private String AD_REPORT_KEY;
    private OpInterstitialAd mInterstitialAd;
    /**
     * Pending request, set only in the final else branch of requestInterAd. It is cleared when an
     * ad shows or a false event arrives, and re-posted on back press.
     */
    private ShowInterAdEvent mShowInterAdEvent;

    protected abstract EventParams.ADTYPE getAdType();

    protected abstract String getAdSource();

    /**
     * The from value ("1_" for intent, "2_" for bus event) is appended to every report key. For
     * example, "secp_weath_try1_".
     */
    private void requestInterAd(String from) {
        LogUtils.d(TAG, "requestInterAd, from:" + from);
        EventParams.ADTYPE adType = getAdType();
        DrarinoStatsReporter.getInstance().onAdShow(getApplicationContext(), "i", AD_REPORT_KEY + "try" + from);

        if (!shouldShow(adType)) {
            DrarinoStatsReporter.getInstance().onAdShow(getApplicationContext(), "i", AD_REPORT_KEY + "limit" + from);
            return;
        }

        String placementId = AdsSDKInfo.getInterPlacementID(adType, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (TextUtils.isEmpty(placementId)) {
            DrarinoStatsReporter.getInstance().onAdShow(getApplicationContext(), "i", AD_REPORT_KEY + "noid" + from);
            return;
        }
        // The previous ad object is destroyed before it is replaced, so only one instance is held.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = OpInterstitialAd.useOpInterstitialAd(this, placementId, false);
        // Asks the preloader to fetch another interstitial of this type, so a later request has
        // one to take.
        AdsPreloadUtil.preloadSingleInterAd(this, adType, null);

        if (mInterstitialAd == null) {
            LogUtils.d(TAG, "no ad to show");
            DrarinoStatsReporter.getInstance().onAdShow(getApplicationContext(), "i", AD_REPORT_KEY + "noad" + from);
            return;
        }
        mInterstitialAd.setFromSource(getAdSource());

        mInterstitialAd.setListener(new OpInterstitialAd.InterstitialListener() {
            @Override
            public void adLoaded() {
                // A null check is needed because adClose or onDestroy may already have cleared the
                // field before loading finishes.
                if (mInterstitialAd != null) {
                    mInterstitialAd.showAd(BaseInteAdActivity.this, null);
                }
            }

            @Override
            public void adShow(ATAdInfo atadinfo) {
                LogUtils.d(TAG, "adShow, atadinfo:" + atadinfo);
                // Records the show time under the ad type name. shouldShow reads it back to
                // enforce the pause.
                SPUtils.getInstance().put(adType.toString(), System.currentTimeMillis());
                // The ad showed, so nothing is left to re-post on back press.
                mShowInterAdEvent = null;
                AdsPreloadUtil.preloadSingleInterAd(BaseInteAdActivity.this, adType, null);
                DrarinoStatsReporter.getInstance().onAdShow(getApplicationContext(), "i", AD_REPORT_KEY + "suc" + from);
            }

            @Override
            public void adClose(ATAdInfo atadinfo) {
                LogUtils.d(TAG, "adClose, atadinfo:" + atadinfo);
                if (mInterstitialAd != null) {
                    mInterstitialAd.destroy();
                    mInterstitialAd = null;
                }
            }
        });

        // A ready ad is shown at once. An idle one is loaded and shown through adLoaded. One that
        // is already loading is left to finish.
        if (mInterstitialAd.isAdReady()) {
            LogUtils.d(TAG, "ad is ready， to show the ad:" + mInterstitialAd);
            mInterstitialAd.showAd(this, null);
            DrarinoStatsReporter.getInstance().onAdShow(getApplicationContext(), "i", AD_REPORT_KEY + "toshow" + from);
        } else if (!mInterstitialAd.isLoading()) {
            LogUtils.d(TAG, "ad is not loading， to load the ad:" + mInterstitialAd);
            mInterstitialAd.loadAd();
            DrarinoStatsReporter.getInstance().onAdShow(getApplicationContext(), "i", AD_REPORT_KEY + "toload" + from);
        } else if (mInterstitialAd.isLoading()) {
            LogUtils.d(TAG, "ad is on loading， to load the ad, wait to load");
            DrarinoStatsReporter.getInstance().onAdShow(getApplicationContext(), "i", AD_REPORT_KEY + "loading" + from);
        } else {
            mShowInterAdEvent = new ShowInterAdEvent(TAG, adType.toString(), placementId, true);
            DrarinoStatsReporter.getInstance().onAdShow(getApplicationContext(), "i", AD_REPORT_KEY + "error" + from);
        }
    }

    @CallSuper
    @Override
    protected void initViews(Bundle savedInstanceState) {
        TAG = this.getClass().getSimpleName();
        // The class simple name needs at least 5 characters, or substring throws. For example,
        // "WeatherActivity" gives "secp_weath_".
        AD_REPORT_KEY = "secp_" + TAG.substring(0, 5).toLowerCase(Locale.ROOT) + "_";
        LogUtils.d(TAG, "onCreate, intent:" + getIntent() + ",extras:" + getIntent().getExtras());

        if (getIntent() != null && getIntent().getBooleanExtra("show_inter_ad", false)) {
            requestInterAd("1_");
        }

        // The observer is bound to this activity's lifecycle and is removed early in
        // onBackPressed.
        LiveDataBus.get().with("ShowInterAdEvent", ShowInterAdEvent.class).observe(this, new Observer<ShowInterAdEvent>() {
            @Override
            public void onChanged(ShowInterAdEvent event) {
                LogUtils.d(TAG, "ShowInterAdEvent, toShowAd:" + event.toShowAd);
                if (event.toShowAd) {
                    requestInterAd("2_");
                } else {
                    mShowInterAdEvent = null;
                }
            }
        });
        AppUtil.printAllActivities(TAG + ":create");
    }

    private boolean shouldShow(EventParams.ADTYPE adType) {
        int pauseInterval = AdsSDKInfo.getInterAdPauseInterval(adType);
        long shownTime = SPUtils.getInstance().getLong(adType.toString(), 0);
        // Takes the pause in seconds and converts it to milliseconds. For example, with a pause of
        // 30 and a last show at t, an ad is allowed once now ≥ t+30000. A stored 0 (never shown)
        // passes at once.
        boolean shouldShown = shownTime + pauseInterval * 1000L <= System.currentTimeMillis();
        LogUtils.d(TAG, "shouldShow, adType:" + adType + ",shouldShown:" + shouldShown + ",pauseInterval:" + pauseInterval
                + ",shownTime:" + shownTime
                + ",cur:" + System.currentTimeMillis());
        return shouldShown;
    }

    @Override
    protected void onStop() {
        LogUtils.d(TAG, "onStop, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onStop();
    }

    @Override
    protected void onStart() {
        LogUtils.d(TAG, "onStart, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onStart();
    }

    @Override
    protected void onResume() {
        LogUtils.d(TAG, "onResume, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtils.d(TAG, "onPause, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LogUtils.d(TAG, "onDestroy, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onDestroy();
        // Releases the ad here so it does not outlive the activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    @CallSuper
    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.d(TAG, "onNewIntent, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onNewIntent(intent);

        // Repeats the launch check for a re-delivered intent.
        if (getIntent() != null && getIntent().getBooleanExtra("show_inter_ad", false)) {
            requestInterAd("1_");
        }
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        LogUtils.d(TAG, "onBackPressed, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onBackPressed();
        // Stops observing first, so re-posting the pending event below does not re-trigger this
        // activity. Other observers still receive it.
        LiveDataBus.get().with("ShowInterAdEvent").removeObservers(this);
        if (mShowInterAdEvent != null) {
            LiveDataBus.get().with("ShowInterAdEvent").setValue(mShowInterAdEvent);
            mShowInterAdEvent = null;
        }
    }
}
