/*
 * Shows a multi-day forecast for one city as swipeable pages under a strip of date tabs, with a
 * native ad and an interstitial-ad timing check. show() packs the city id, name, background code
 * and start page into the launch Intent, and initViews reads them back, sets a first background
 * and shows the loading view. loadData fetches the daily data; on the main thread, showView builds
 * one DailyFragment page per forecast day and links the tabs to those pages. mCurrentPosition,
 * mJumpPosition and mWeather are shared by showView, the page-change callback and verticalUI.
 * onDestroy detaches the tabs, unregisters the callback, cancels a pending request and releases
 * the ad.
 */
package com.drarino.weather.ui.weather;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.databinding.ActivityDailyDetailBinding;
import com.drarino.weather.databinding.WidgetChooseTabBgBinding;
import com.drarino.weather.model.BackgroundBean;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.weather.data.DataDeal;
import com.drarino.weather.ui.weather.data.WeatherFetcher;
import com.drarino.weather.utils.BackgroundTypeUtil;
import com.drarino.weather.utils.LogUtil;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.StringUtils;
import com.drarino.weather.utils.TimeUtils;
import com.drarino.weather.widgets.BackgroundView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DailyDetailsActivity extends BaseInteAdActivity {

    private static final String TAG = "DailyDetailsActivity";
    private ViewPager2 mViewPager;
    private TabLayout mTabLayout;
    private ActivityDailyDetailBinding mBinding;
    private BackgroundView mBackgroundView;
    private IFakeWeather mWeather;
    private TabLayoutMediator mTabLayoutMediator;
    private String mInitBackCode;
    private String mCityName;
    private String mCityId;
    private View mLoadingProgress;
    private Subscription subscription;
    /**
     * Index of the page on screen; -1 until showView runs, then kept current by changeCallback so
     * verticalUI can reselect it.
     */
    private int mCurrentPosition = -1;
    /**
     * Page to open first, read from the launch Intent; -1 when the extra is absent.
     */
    private int mJumpPosition = -1;
    protected OpNativeAd mNativeAd;

    /**
     * Keeps only the part of each fxDate before the first "T", giving one tab label per day in
     * forecast order. The list size therefore sets the number of pages and tabs. A value with no
     * "T" is kept whole.
     */
    private List<String> dealDate(List<DailyBean> daily) {
        List<String> result = new ArrayList<>();
        for (DailyBean bean : daily) {
            String fxDate = bean.getFxDate();
            String[] split = RegexUtils.getSplits(fxDate, "T");
            result.add(split[0]);
        }
        return result;
    }

    /**
     * The extra keys here must match the ones initViews reads. The interstitial flag is always set
     * to true.
     */
    public static void show(final Context context, final String cityId,
                            final String cityName, final String backCode, int jumpPosition) {
        final Intent intent = new Intent(context, DailyDetailsActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        intent.putExtra("init_back_code", backCode);
        intent.putExtra("jump_position", jumpPosition);
        intent.putExtra("show_inter_ad", true);
        context.startActivity(intent);
    }

    /**
     * Inflates only on the first call, so every later call, and initViews through mBinding, works
     * with the same binding.
     */
    @Override
    protected ViewBinding getLayoutViewBinding() {
        if (mBinding == null) {
            mBinding = ActivityDailyDetailBinding.inflate(getLayoutInflater());
        }
        return mBinding;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        mCityName = getIntent().getStringExtra("cityName");
        mCityId = getIntent().getStringExtra("cityId");
        mInitBackCode = getIntent().getStringExtra("init_back_code");
        mJumpPosition = getIntent().getIntExtra("jump_position", -1);
        mTabLayout = mBinding.tablayout;
        mViewPager = mBinding.viewPager;
        mBackgroundView = mBinding.backgroundview;
        // The background from the caller's code stays on screen until showView replaces it with
        // one based on the fetched current weather.
        mBackgroundView.setBackground(mInitBackCode);
        LogUtils.d(TAG, "backCode:" + mInitBackCode);
        mLoadingProgress = findViewById(R.id.loading);
        // Only showView hides this again, so after a failed fetch the loading view stays up next
        // to the retry bar.
        mLoadingProgress.setVisibility(View.VISIBLE);
        DrarinoStatsReporter.getInstance().createDailyEvent(this);
        // Asks for the native ad under the "dayNative" placement key; loadNativeAd loads nothing
        // if that key has no placement id.
        loadNativeAd(R.id.ad_container, "dayNative");
    }

    @Override
    protected void verticalUI() {
        super.verticalUI();
        if (mCurrentPosition > 0) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(mCurrentPosition);
            tabAt.select();
        }
    }

    @Override
    protected void loadData() {
        WeatherFetcher weatherFetcher = new WeatherFetcher(this);
        // The result is delivered on the main thread because showView touches views. The
        // Subscription is kept so onDestroy can cancel a request that is still running.
        subscription = weatherFetcher.requestZipFetchDailyData(mCityId, mCityName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IFakeWeather>() {
                    @Override
                    public void onCompleted() {
                        // Cleared once the stream finishes, so onDestroy has nothing to
                        // unsubscribe.
                        subscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.getweatherfail), Snackbar.LENGTH_LONG).setAction(getString(R.string.retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Retry starts a fresh request, and its subscription replaces the
                                // field.
                                loadData();
                            }
                        }).setActionTextColor(ContextCompat.getColor(DailyDetailsActivity.this, R.color.actionColor)).show();
                        subscription = null;
                    }

                    @Override
                    public void onNext(IFakeWeather weather) {
                        showView(weather);
                    }
                });
    }

    /**
     * The tab whose position matches the selected one gets 14sp bold text and every other tab gets
     * 12sp regular text. The week and date labels always change together.
     */
    private void setTextSize(TextView week, TextView date, int currentSelectedPosition, int itemPosition) {
        if (currentSelectedPosition == itemPosition) {
            week.setTextSize(14f);
            week.setTypeface(Typeface.DEFAULT_BOLD);
            date.setTextSize(14f);
            date.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            week.setTextSize(12f);
            week.setTypeface(Typeface.DEFAULT);
            date.setTextSize(12f);
            date.setTypeface(Typeface.DEFAULT);

        }
    }

    private void showView(IFakeWeather weather) {
        // The loading view is hidden first, even when weather is null.
        mLoadingProgress.setVisibility(View.GONE);
        this.mWeather = weather;
        if (mWeather != null && mWeather.getFakeNow() != null) {
            LogUtils.d(TAG, "backCode2:" + DataDeal.dealIcon(mWeather.getFakeNow().getIcon()));
            mBackgroundView.setBackground(DataDeal.dealIcon(
                    mWeather.getFakeNow().getIcon()));
        }
        if (mWeather != null && mWeather.getFakeBasic() != null) {
            // Falls back to the generic forecast title when the city name is null.
            String cityname = mWeather.getFakeBasic().getCityName() == null ? getString(R.string.daily_weather_15d) : mWeather.getFakeBasic().getCityName();
            getSupportActionBar().setTitle(cityname);
            setToolBarColor(R.color.white);
        }
        final List<String> tabs = dealDate(mWeather.getFakeForecastDaily());

        mViewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                LogUtil.d(TAG, "方法：createFragment: " + (mWeather == null));
                // Every page receives the same weather object plus its index, and the fragment
                // picks that day out of the forecast by index.
                return DailyFragment.newInstance(position, mWeather);
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        mViewPager.registerOnPageChangeCallback(changeCallback);
        // Opens the requested page without animation; ViewPager2 clamps -1 to the first page. For
        // example, a jump position of 1 opens the second day.
        mCurrentPosition = mJumpPosition;
        mViewPager.setCurrentItem(mCurrentPosition, false);

        // Each tab gets a custom view showing the weekday and the date, both derived from the same
        // date string.
        mTabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                WidgetChooseTabBgBinding tab_item = WidgetChooseTabBgBinding.inflate(getLayoutInflater());
                tab_item.week.setText(TimeUtils.changeWeekday(tabs.get(position)));
                tab_item.date.setText(StringUtils.getDate(DailyDetailsActivity.this, tabs.get(position)));
                tab.setCustomView(tab_item.getRoot());
                // The custom view's background is cast to GradientDrawable and made transparent.
                GradientDrawable g = (GradientDrawable) tab.getCustomView().getBackground();
                g.setColor(Color.TRANSPARENT);
                // The page callback can run before attach() has created any tabs, so a starting
                // page after the first one is styled here. With 0 or -1, tabs keep the layout's
                // styling until a page is selected.
                if (mJumpPosition > 0) {
                    setTextSize(tab_item.week, tab_item.date, mJumpPosition, position);
                }
            }
        });
        // attach() creates the tabs, one per page, through the strategy above, and keeps them in
        // sync with the pager.
        mTabLayoutMediator.attach();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DrarinoStatsReporter.getInstance().clickDailyBackEvent(this);
    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Restyles every tab on each page change so that only the selected one is large and
            // bold.
            mCurrentPosition = position;
            int tabCount = mTabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                View customView = tab.getCustomView();
                TextView week = customView.findViewById(R.id.week);
                TextView date = customView.findViewById(R.id.date);
                GradientDrawable g = (GradientDrawable) customView.getBackground();
                int selectedTextColor = BackgroundTypeUtil.cardColors[0];
                if (mWeather.getFakeNow() != null) {
                    BackgroundBean type = BackgroundTypeUtil.getType(DailyDetailsActivity.this, DataDeal.dealIcon(
                            mWeather.getFakeNow().getIcon()));
                    selectedTextColor = type.getCardBgColor();
                }
                setTextSize(week, date, tab.getPosition(), position);
            }
        }
    };

    @Override
    protected void onDestroy() {

        // Teardown undoes what showView and loadData set up before the base class finishes
        // destroying the activity.
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
        }
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(changeCallback);
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (mNativeAd != null) {
            // An exception from the ad's destroy is only printed, and the field is cleared either
            // way.
            try {
                mNativeAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mNativeAd = null;
            }
        }

        super.onDestroy();

    }

    protected void loadNativeAd(int target, String adPlacementKey) {
        final FrameLayout container = (FrameLayout) findViewById(target);
        // A previous ad is destroyed before a new one is requested for the container.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        String placementId = AdsSDKInfo.getPlacementID(adPlacementKey);
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        mNativeAd = new OpNativeAd(this, placementId);
        OpNativeAd.NativeAdListener listener = new OpNativeAd.NativeAdListener() {

            @Override
            public void adLoad() {
                // The ad is shown into the container only once the listener reports it has loaded.
                mNativeAd.showAd(DailyDetailsActivity.this, container, 0.43333334f);
            }
        };
        mNativeAd.setListener(listener);
        mNativeAd.loadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNativeAd != null) {
            // Forwards the activity's pause and resume to the ad so it follows the screen's
            // lifecycle.
            mNativeAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported on every start, including a return to this screen from another one.
        DrarinoStatsReporter.getInstance().startDailyEvent(this);
    }

    /**
     * The interval is in seconds and the last show time is in milliseconds, stored under the ad
     * type's name, with 0 meaning never shown. For example, with a 60 s interval and a last show
     * at t ms, this returns true once the clock reaches t + 60000. It always returns true the
     * first time.
     */
    public boolean shouldShow() {
        int time = AdsSDKInfo.getDayilyAdPauseInterval();
        long lastShow = SPUtils.getInstance().getLong(EventParams.ADTYPE.AD_DAILY_INTE.toString(), 0);
        if (lastShow + time * 1000L <= System.currentTimeMillis())
            return true;
        else
            return false;
    }

    @Override
    protected EventParams.ADTYPE getAdType() {
        return EventParams.ADTYPE.AD_DAILY_INTE;
    }

    @Override
    protected String getAdSource() {
        // The source depends on orientation and on whether a later day was requested. Landscape
        // with a jump position of 2 gives "horTom"; portrait with -1 or 0 gives "day".
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mJumpPosition > 0) {
                return "horTom";
            } else {
                return "horDay";
            }
        } else {
            if (mJumpPosition > 0) {
                return "tom";
            } else {
                return "day";
            }
        }
    }
}
