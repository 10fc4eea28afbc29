/*
 * Welcome screen that decides, at launch, whether to show a splash ad before handing off to the
 * main screen. onCreate first checks whether a "data" extra should go to IntentDispatcherActivity.
 * Otherwise it builds the layout and calls requestPreloadAd, which either jumps on at once, shows
 * an ad that is already loaded, or runs a progress-bar countdown until the ad loads or the time
 * runs out. Every path ends in jumpMain, which finishes this activity and posts a
 * ShowInterAdEvent. Cleanup for the countdown and the shown ad is queued in mDestroyTasks and run
 * in onDestroy.
 */
package com.selrelia.android.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.anythink.core.api.AdError;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.google.android.gms.ads.AdActivity;
import com.drarino.weather.ads.AdsPreloadUtil;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.AdsSplashUtil;
import com.drarino.weather.ads.entity.BaseAd;
import com.drarino.weather.ads.entity.OpInterstitialAd;
import com.drarino.weather.ads.entity.OpSplashAd;
import com.drarino.weather.databinding.ActivityWelcomeBinding;
import com.drarino.weather.notifi.NotificationManage;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.IntentDispatcherActivity;
import com.drarino.weather.ui.MainActivity;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.drarino.weather.ui.setting.WebViewActivity;
import com.drarino.weather.ui.weather.event.ShowInterAdEvent;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtils;
import com.safedk.android.utils.Logger;
import com.selrelia.android.common.bean.SetBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.utils.ProcessUtils;
import com.zimi.weather.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @ Description:启动页面
 */

public class MainWeatherActivity extends AppCompatActivity {
    private static final String TAG = "MainWeatherActivity";
    /**
     * Inflated lazily by getLayoutViewBinding, and read by initViews and the ad-shown callback.
     */
    private ActivityWelcomeBinding binding;

    /**
     * Countdown timer started by showProgressBar; it is null when no countdown is running, and
     * cancelInterval resets it to null.
     */
    private Subscription mSubscription;
    /**
     * Cleanup actions queued by showProgressBar and tryShowSplashAd; onDestroy runs each one once.
     */
    private List<Runnable> mDestroyTasks = new ArrayList<>();
    private ProgressBar mProgressBar;

    /**
     * Hook that runs when the countdown ends without an ad being shown, just before
     * jumpMain(false).
     */
    private interface ProgressListener {
        void onCompleted();
    }

    /**
     * Stops the countdown so its onCompleted can no longer call jumpMain; calling it again after
     * the first call does nothing.
     */
    private void cancelInterval() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * Common exit for every path. adShown is true only when a splash ad was dismissed, and the
     * event posted at the end carries !adShown.
     */
    private void jumpMain(boolean adShown) {
        LogUtils.d(TAG, "jumpMain, adShown:" + adShown);
        cancelInterval();

        // Fills the bar so it reads complete whether the countdown ran out or was cut short.
        mProgressBar.setProgress(mProgressBar.getMax());
        // MainActivity is started only when this is the root of its task. Otherwise an existing
        // task is already underneath, and finish() simply returns to it.
        if (isTaskRoot()) {
            // Copies the launching intent so its extras reach MainActivity.
            Intent intent = new Intent(getIntent());
            intent.setClass(getBaseContext(), MainActivity.class);
            ActivityUtils.finishOtherActivities(MainActivity.class);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
        }
        // push内容webview单独启动
        if (tryStartWebviewActivity()) {
            // tryStartWebviewActivity has already confirmed that extras exist and that
            // "webview_data" is non-empty, so requireNonNull passes here.
            Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
            intent.putExtra("url", Objects.requireNonNull(getIntent()
                    .getExtras()).getString("webview_data"));
            intent.putExtra("key", "FIRBASE_PUSH_NEWS");
            intent.putExtra(ConstUtils.KEY_EVENT, "news");
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
        }
        finish();
        LiveDataBus.get().with("ShowInterAdEvent").setValue(new ShowInterAdEvent(TAG, "", "", !adShown));
    }

    /**
     * Debug-only dump of every launch extra; it returns at once when debug logging is off.
     */
    private void printAllIntentParam() {
        if (!LogUtils.isDebug) return;

        LogUtils.d(TAG, "printAllIntentParam, start");
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            LogUtils.d(TAG, "printAllIntentParam, end");
            return;
        }
        for (String key : extras.keySet()) {
            LogUtils.d(TAG, "printAllIntentParam, key:" + key + ", value:" + extras.get(key));
        }
        LogUtils.d(TAG, "printAllIntentParam, end");
    }

    /**
     * Timeouts under 100 ms, or a splash ad that should not be shown, skip the ad flow entirely.
     */
    private void requestPreloadAd() {
        int timeLength = AdsSDKInfo.getSplashInterFetchTimeout();
        if (!OpSplashAd.shouldShow() || timeLength < 100) {
            jumpMain(false);
            return;
        }
        DrarinoStatsReporter.getInstance().createSplashEvent(this);

        BaseAd ad = AdsPreloadUtil.preloadAdForSplash(this, new AdsPreloadUtil.PreloadListener() {
            @Override
            public void adLoaded() {
                LogUtils.d(TAG, "adLoaded");
                tryShowSplashAd();
            }

            @Override
            public void adLoadFail(AdError adError) {
                LogUtils.d(TAG, "adLoadFail, adError:" + adError);
                jumpMain(false);
            }
        });
        // A null ad means nothing can load in time, so only the countdown runs. A ready ad is
        // shown at once. A loading ad gets a countdown whose listener clears the ad's listener
        // before moving on.
        if (ad == null) {
            showProgressBar(null, timeLength);
        } else if (ad.isAdReady()) {
            tryShowSplashAd();
        } else {
            ProgressListener listener = null;
            if (ad instanceof OpSplashAd) {
                listener = new ProgressListener() {
                    public void onCompleted() {
                        ((OpSplashAd) ad).setListener(null);
                    }
                };
            } else if (ad instanceof OpInterstitialAd) {
                listener = new ProgressListener() {
                    public void onCompleted() {
                        ((OpInterstitialAd) ad).setListener(null);
                    }
                };
            }
            showProgressBar(listener, timeLength);
        }
    }

    /**
     * Logs a fixed message and then starts the activity, skipping null intents.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }

    /**
     * Splits the timeout into 200 ms ticks. For example, 3000 ms gives a max of 15, with ticks 0
     * to 14 and completion after about 3 s. A timeout of 100 to 199 ms gives 0 ticks, so take(0)
     * completes at once.
     */
    private void showProgressBar(ProgressListener listener, int timeLength) {
        mProgressBar.setVisibility(View.VISIBLE);
        int intervalCount = timeLength / 200;
        mProgressBar.setMax(intervalCount);
        LogUtils.d(TAG, "along, timeLength= " + timeLength);
        // Observed on the main thread because the callbacks touch views and finish the activity.
        mSubscription = Observable.interval(200, TimeUnit.MILLISECONDS)
                .take(intervalCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        if (listener != null) {
                            listener.onCompleted();
                        }
                        jumpMain(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long number) {
                        // Ticks only reach max minus one; jumpMain sets the bar to full.
                        mProgressBar.setProgress(number.intValue(), true);
                    }
                });
        // Queued so the timer stops if the activity is destroyed before the countdown ends.
        mDestroyTasks.add(new Runnable() {
            @Override
            public void run() {
                cancelInterval();
            }
        });
    }

    /**
     * Reached either straight from requestPreloadAd when the ad is ready, or from the load
     * callback while the countdown runs.
     */
    private void tryShowSplashAd() {
        LogUtils.d(TAG, "tryShowSplashAd");
        // When launched over an existing task, no splash ad is shown.
        if (!isTaskRoot()) {
            jumpMain(false);
            return;
        }
        // Stops the countdown so its timeout cannot call jumpMain while the ad is on screen.
        cancelInterval();
        mProgressBar.setProgress(mProgressBar.getMax());

        BaseAd ad = AdsSplashUtil.tryShowSplashAd(this, (ViewGroup) findViewById(R.id.splash_view_container),
                new AdsSplashUtil.Listener() {
                    @Override
                    public void onAdDismiss() {
                        LogUtils.d(TAG, "onAdDismiss");
                        jumpMain(true);
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.d(TAG, "onAdShow");
                        // Hides the welcome layout while the ad is visible.
                        if (binding.getRoot() != null) {
                            binding.getRoot().setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        LogUtils.d(TAG, "onAdShowFailed");
                        jumpMain(false);
                    }
                });
        // A null result means no ad could be shown, so the screen moves on without one.
        if (ad == null) {
            LogUtils.d(TAG, "aaaa");
            jumpMain(false);
        } else {
            LogUtils.d(TAG, "cccc");
            // The shown ad is released only when this activity is destroyed.
            mDestroyTasks.add(new Runnable() {
                @Override
                public void run() {
                    if (ad != null) {
                        ad.destroy();
                    }
                }
            });
        }
    }

    /**
     * 用来分发intent数据
     * @return 是否起跳到IntentDispatcherActivity
     */
    private boolean tryStartIntentDispatcherActivity() {
        // Launches whose extras hold a non-empty "data" string are handed off before any layout or
        // ad work starts.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null || TextUtils.isEmpty(bundle.getString("data"))) {
            return false;
        }

        Intent i = new Intent(this, IntentDispatcherActivity.class);
        // NEW_TASK with CLEAR_TASK starts the dispatcher in a fresh task, with the existing
        // activities of that task cleared.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtras(bundle);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, i);
        finish();
        return true;
    }

    /**
     * Reports only whether a non-empty "webview_data" extra exists; jumpMain does the actual
     * launch.
     */
    private boolean tryStartWebviewActivity() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null || TextUtils.isEmpty(bundle.getString("webview_data"))) {
            return false;
        }
        return true;
    }

    /**
     * 关闭当前通知栏的通知
     */
    protected void closeNotifi(Intent intent) {
        // The extra defaults to 0, so only a positive id cancels a notification.
        int mNotificationId = intent.getIntExtra("closeNotifi", 0);
        // 关闭本地通知
        if (mNotificationId > 0) {
            NotificationManage.getInstance().cancalNotification(this, mNotificationId);
        }

        // 通知栏，点击监控
        String mNotifiStr = intent.getStringExtra(ConstUtils.KEY_EVENT);
        // Maps the notification's event string to its statistics call; unknown strings record
        // nothing.
        if (!TextUtils.isEmpty(mNotifiStr)) {
            switch (mNotifiStr) {
                case "news":
                    DrarinoStatsReporter.logEvent(this, EventParams.TYPE.notifi_news_view
                            .name(), EventParams.TYPE.notifi_news_view.name());
                    break;

                case "forecast":
                    DrarinoStatsReporter.getInstance().notifiForecastViewEvent(this);
                    break;

                case "sportIndex":
                    DrarinoStatsReporter.getInstance().notifiSportIndexViewEvent(this);
                    break;

                case "clothIndex":
                    DrarinoStatsReporter.getInstance().notifiClothIndexViewEvent(this);
                    break;

                case "ultravioletIndex":
                    DrarinoStatsReporter.getInstance().notifiUvIndexViewEvent(this);
                    break;

                case "clothWarn":
                    DrarinoStatsReporter.getInstance().notifiClothWarnViewEvent(this);
                    break;

                case "warn":
                    DrarinoStatsReporter.getInstance().notifiWarnViewEvent(this);
                    break;

                case "game_earth":
                    DrarinoStatsReporter.notifiGame1ViewEvent(this);
                    break;

                case "game_forest":
                    DrarinoStatsReporter.notifiGame2ViewEvent(this);
                    break;

                case "tomorrowUltra":
                    DrarinoStatsReporter.getInstance().notifiTomUltraViewEvent(this);
                    break;

                case "todayUltra":
                    DrarinoStatsReporter.getInstance().notifiTodayUltraViewEvent(this);
                    break;

                case "tomorrow_horosocpe":
                    // Both horoscope cases also report whether a constellation is included; the
                    // boolean before it is true for today and false for tomorrow.
                    boolean isHasStartOpen = StarChartFetcher.isIncludeConstellation();
                    DrarinoStatsReporter.notifiHoroscopeViewEvent(this,
                            false, isHasStartOpen);
                    break;

                case "today_horosocpe":
                    boolean isHasStartOpen2 = StarChartFetcher.isIncludeConstellation();
                    DrarinoStatsReporter.notifiHoroscopeViewEvent(this,
                            true, isHasStartOpen2);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Inflates the layout once and reuses it; onCreate calls this before initViews reads the
     * progress bar from it.
     */
    protected ViewBinding getLayoutViewBinding() {
        if (binding == null) {
            binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    protected void initViews(Bundle savedInstanceState) {
        // Closes fullscreen ad activities left over from an earlier session.
        ActivityUtils.finishActivity(AppLovinFullscreenActivity.class);
        ActivityUtils.finishActivity(AdActivity.class);
        mProgressBar = binding.progressBarH;
        // 提前加载全部插屏广告
        AdsPreloadUtil.preloadAllInterAd(this);
        requestPreloadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreate, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onCreate(savedInstanceState);
        // When the intent goes to the dispatcher, nothing else in onCreate runs.
        if (tryStartIntentDispatcherActivity()) {
            return;
        }
        setContentView(getLayoutViewBinding().getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setNavBarLightMode(this, false);
        BarUtils.setStatusBarLightMode(this, false);
        initViews(savedInstanceState);

        // A launch carrying an event extra (from a notification) records an extra entry event with
        // true, before the one with false that every launch records below.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(ConstUtils.KEY_EVENT))) {
            DrarinoStatsReporter.getInstance().intoAppTimeEvent(this, true);
        }
        closeNotifi(getIntent());
        // 用户从桌面进入了应用：像 SplashActivity.setHadShowTips 那样记下，自动更新的广播从此不再被忽略
        if (!ProcessUtils.isAppEntered(this)) {
            // Writes a setting of type "app_intial" with value "1".
            SetBean setBean = new SetBean();
            setBean.setType("app_intial");
            setBean.setValue("1");
            setBean.setNote("App has initial");
            DbManager.getInstance(this).createSetting(setBean);
        }

        DrarinoStatsReporter.getInstance().intoAppTimeEvent(this, false);
        // The app-time event starts only when this activity roots its task.
        if (isTaskRoot()) {
            DrarinoStatsReporter.getInstance().startAppTimeEvent(this);
        }
        AppUtil.printAllActivities(TAG + ":create");
        printAllIntentParam();
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        super.onDestroy();
        // Each task is removed before it runs, so it runs only once and the list ends empty.
        Iterator<Runnable> iter = mDestroyTasks.iterator();
        while (iter.hasNext()) {
            Runnable task = iter.next();
            iter.remove();
            task.run();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.d(TAG, "onNewIntent, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        LogUtils.d(TAG, "onResume, intent:" + getIntent() + ",extras:" + getIntent().getExtras());
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records the splash event on every start, including returns from the background.
        DrarinoStatsReporter.getInstance().startSplashEvent(this);
    }
}
