/*
 * Shows a scrollable hourly forecast for one city, with a weather background and optional banner
 * ad. The city id, name and starting background code come in through the Intent extras that show()
 * writes. loadData() fetches the forecast on the main thread and hands it to showView(), which
 * fills the list, the date header and the card colour. Each orientation callback rebuilds the list
 * through setRecyclerView() and, if data has already arrived, redraws it from mWeather. The scroll
 * listener keeps the date header in step with the first visible hour.
 */
package com.drarino.weather.ui.weather;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.android.material.snackbar.Snackbar;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpBannerAd;
import com.drarino.weather.databinding.ActivityHourlyDetailsBinding;
import com.drarino.weather.model.BackgroundBean;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.weather.adapter.DividerItemDecoration;
import com.drarino.weather.ui.weather.adapter.HourlyDetailAdapter;
import com.drarino.weather.ui.weather.data.DataDeal;
import com.drarino.weather.ui.weather.data.WeatherFetcher;
import com.drarino.weather.utils.BackgroundTypeUtil;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.RemoteConfig;
import com.drarino.weather.utils.StringUtils;
import com.drarino.weather.utils.TimeUtils;
import com.drarino.weather.widgets.BackgroundView;
import com.safedk.android.utils.Logger;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HourlyDetailsActivity extends BaseInteAdActivity {
    private static final String TAG = "HourlyDetailsActivity";
    private TextView mTextView;
    private RecyclerView mRecyclerView;
    private View mLoadingProgress;
    private IFakeWeather mWeather;
    private Subscription subscription;
    private String mCityId;
    private String mCityName;
    private String mInitBackCode;
    private HourlyDetailAdapter mHourlyDetailAdapter;
    private LinearLayoutManager mManager;

    private ActivityHourlyDetailsBinding mBinding;
    private BackgroundView mBackgroundView;

    private List<NowHourlyBean> mHourlyList;
    private OpBannerAd mOpBannerAd;
    private FrameLayout container;
    private boolean isRequestAd;

    /**
     * Destroys any existing banner before making a new one, so repeated calls do not stack banners
     * in the container. Nothing new is created when the "hourBanner" placement id is empty.
     */
    private void loadBannerAd() {
        if (container == null) {
            return;
        }
        if (mOpBannerAd != null) {
            mOpBannerAd.destroy();
        }
        String placementID = AdsSDKInfo.getPlacementID("hourBanner");
        if (!TextUtils.isEmpty(placementID)) {
            mOpBannerAd = new OpBannerAd(this);
            mOpBannerAd.setPlacementId(placementID);
            mOpBannerAd.showAd(this, container);
        }

    }


    @Override
    protected ViewBinding getLayoutViewBinding() {
        if (mBinding == null) {
            mBinding = ActivityHourlyDetailsBinding.inflate(getLayoutInflater());
        }
        return mBinding;
    }

    @Override
    protected String getAdSource() {
        // The landscape screen reports "horhour" and every other orientation reports "hour".
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return "horhour";
        }
        return "hour";
    }

    @Override
    protected EventParams.ADTYPE getAdType() {
        return EventParams.ADTYPE.AD_HOUR_INTE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.hourly_weather_72));
        setToolBarColor(R.color.white);
        Intent intent = getIntent();
        mCityName = intent.getStringExtra("cityName");
        mCityId = intent.getStringExtra("cityId");
        mInitBackCode = intent.getStringExtra("init_back_code");
        mTextView = mBinding.textDate;
        mRecyclerView = mBinding.rvList;
        // The loading view stays visible until showView() runs.
        mLoadingProgress = findViewById(R.id.loading);
        DrarinoStatsReporter.getInstance().createHourlyEvent(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only updates once scrolling stops, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = mManager.findFirstVisibleItemPosition();
                    NowHourlyBean nowHourlyBean = mHourlyList.get(firstVisibleItemPosition);
                    // fxTime is split at the "T" that separates date from time, and only the date
                    // part is kept to build the weekday and date header.
                    String data = RegexUtils.getSplits(nowHourlyBean.getFxTime(), "T")[0];
                    mTextView.setText(TimeUtils.changeWeekday(data) + "　" + StringUtils.getDate(HourlyDetailsActivity.this, data));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mBackgroundView = mBinding.backgroundview;
        mLoadingProgress.setVisibility(View.VISIBLE);
        container = mBinding.adBanner;
        // With this flag off, the banner loads once here; with it on, setRecyclerView() loads it
        // again on each orientation layout.
        isRequestAd = RemoteConfig.getInstance().getBoolean("ads.bannerAdRequest");
        if (!isRequestAd) {
            loadBannerAd();
        }
    }


    @Override
    protected void loadData() {
        WeatherFetcher fetcher = new WeatherFetcher(this);
        // Results are observed on the main thread because onNext and onError touch views directly.
        subscription = fetcher.requestZipFetchHourData(mCityId, mCityName).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IFakeWeather>() {
            @Override
            public void onCompleted() {
                // Clearing the field on completion or error means onDestroy() only unsubscribes a
                // request that is still running.
                subscription = null;
            }

            @Override
            public void onError(Throwable e) {
                View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                Snackbar snackbar = Snackbar.make(contentView, getString(R.string.getweatherfail), Snackbar.LENGTH_LONG);
                snackbar.setAction(getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry starts a fresh request and replaces the stored subscription.
                        loadData();
                    }
                }).setActionTextColor(ContextCompat.getColor(HourlyDetailsActivity.this, R.color.actionColor)).show();
                subscription = null;
            }

            @Override
            public void onNext(IFakeWeather weather) {
                // Stored so that a later orientation rebuild in setRecyclerView() can redraw
                // without fetching again.
                mWeather = weather;
                showView(weather);
            }
        });

    }

    private void showView(IFakeWeather weather) {
        mLoadingProgress.setVisibility(View.GONE);
        // Reads from mWeather rather than the parameter; onNext assigns it just before calling
        // here, so both hold the same object.
        mHourlyList = mWeather.getFakeForecastHourly();
        if (mHourlyList != null && mHourlyList.size() > 0) {
            // The header date comes from the first hour, which is the item shown at the top before
            // any scroll.
            mHourlyDetailAdapter.setNewData(mHourlyList);
            String data = RegexUtils.getSplits(mHourlyList.get(0).getFxTime(), "T")[0];
            mTextView.setText(TimeUtils.changeWeekday(data) + "　 " + StringUtils.getDate(HourlyDetailsActivity.this, data));
        }
        if (mWeather.getFakeNow() != null) {
            // The icon code from the current conditions sets both the animated background and,
            // through its background type, the card colour.
            mBackgroundView.setBackground(DataDeal.dealIcon(mWeather.getFakeNow().getIcon()));
            LogUtils.d(TAG, "backCode2:" + DataDeal.dealIcon(mWeather.getFakeNow().getIcon()));
            BackgroundBean backgroundBean = BackgroundTypeUtil.getType(this, DataDeal.dealIcon(mWeather.getFakeNow().getIcon()));
            mBinding.hourlyCard.setCardBackgroundColor(backgroundBean.getCardBgColor());
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DrarinoStatsReporter.getInstance().clickHourBackEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending result from reaching views after the activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (mOpBannerAd != null) {
            mOpBannerAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DrarinoStatsReporter.getInstance().startHourlyEvent(this);
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void verticalUI() {
        super.verticalUI();
        setRecyclerView(this, true, 1, R.layout.item_hourly_detail);
    }

    @Override
    protected void horizontalUI() {
        super.horizontalUI();
        setRecyclerView(this, false, 0, R.layout.item_hourly_detail_hor);
    }

    /**
     * A new layout manager and adapter are created each time, so the scroll listener's mManager
     * always matches the current list. Existing decorations are all removed first; otherwise every
     * rotation would add another divider. Before data arrives, the background comes from the code
     * passed in the Intent and the card stays transparent.
     */
    private void setRecyclerView(Context context, boolean hasDecoration, int orientation, int layoutId) {
        // Orientation 1 is vertical and 0 is horizontal, matching the values passed by
        // verticalUI() and horizontalUI().
        mManager = new LinearLayoutManager(context, orientation, false);
        mRecyclerView.setLayoutManager(mManager);
        mHourlyDetailAdapter = new HourlyDetailAdapter(layoutId, null);
        mHourlyDetailAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mHourlyDetailAdapter);
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        if (hasDecoration) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1, R.drawable.custom_divider_hourly_details, ConvertUtils.dp2px(10));
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        if (mWeather != null) {
            showView(mWeather);
        } else {
            mBackgroundView.setBackground(mInitBackCode);
            LogUtils.d(TAG, "backCode:" + mInitBackCode);
            mBinding.hourlyCard.setCardBackgroundColor(Color.TRANSPARENT);
        }
        // When the flag is off, the banner made in initViews() is kept and only laid out again for
        // the new orientation.
        if (isRequestAd) {
            loadBannerAd();
        } else {
            if (mOpBannerAd != null) {
                mOpBannerAd.requestLayout();
            }
        }
    }

    /**
     * Writes the extras that initViews() reads back under the same keys, and sets "show_inter_ad"
     * to true.
     */
    public static void show(Context context, String cityId, String cityName, String backCode) {
        Intent intent = new Intent(context, HourlyDetailsActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        intent.putExtra("init_back_code", backCode);
        intent.putExtra("show_inter_ad", true);
        startActivitySafely(context, intent);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored rather than passed to startActivity.
        if (intent == null) return;
        context.startActivity(intent);
    }

}
