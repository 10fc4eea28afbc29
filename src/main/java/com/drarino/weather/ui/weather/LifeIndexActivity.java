/*
 * Shows life-index data for one city as swipeable pages, one per date group, with a date tab strip
 * above them and a native ad below. show() packs the city id, name and starting page into the
 * intent, and initViews reads them back. loadData() requests the data and, on the main thread,
 * hands it to showView(), which builds the pager adapter, jumps to the starting page and attaches
 * the tabs. The page-change callback restyles every tab on each selection. onDestroy releases the
 * tab mediator, the callback and any pending request before destroying the ad.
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

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.databinding.ActivityLifeIndexBinding;
import com.drarino.weather.databinding.IndexChooseTabBgBinding;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.heweather.LifeListBean;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.weather.data.WeatherFetcher;
import com.drarino.weather.utils.StringUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LifeIndexActivity extends BaseInteAdActivity {

    private static final String TAG = LifeIndexActivity.class.getSimpleName();
    private ActivityLifeIndexBinding mBinding;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private TabLayoutMediator mTabLayoutMediator;
    private String mCityName;
    private String mCityId;
    private IFakeWeather mWeather;
    private View mLoadingProgress;
    private Subscription subscription;
    /**
     * Page currently shown; -1 until showView copies the jump position in, then updated by the
     * page-change callback.
     */
    private int mCurrentPosition = -1;
    /**
     * Starting page read from the intent extra "jump_position"; stays -1 when the extra is absent.
     */
    private int mJumpPosition = -1;

    protected OpNativeAd mNativeAd;

    /**
     * Maps each group to its date string in list order, so tab i and page i refer to the same
     * group; an empty list gives no tabs and no pages.
     */
    private List<String> dealDate(List<LifeListBean> lifeData) {
        List<String> dateList = new ArrayList<>();
        for (LifeListBean lifeListBean : lifeData) {
            dateList.add(lifeListBean.getGroupDate());
        }
        return dateList;
    }

    /**
     * Restyles all tabs on every selection, not just the old and new ones. Each tab's custom view
     * must have a GradientDrawable background, because it is cast without a check.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            int tabCount = mTabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                View customView = tab.getCustomView();
                TextView dateTv = customView.findViewById(R.id.date);
                setTextSize(dateTv, tab.getPosition(), position);
                GradientDrawable gradientDrawable = (GradientDrawable) customView.getBackground();
                if (tab.getPosition() == position) {
                    gradientDrawable.setColor(ContextCompat.getColor(getApplicationContext(), R.color.select_bg));
                    gradientDrawable.setCornerRadius(10);
                    dateTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.select_text));
                } else {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                    dateTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_gray));
                }
            }
        }
    };

    /**
     * The selected tab gets 14sp bold and all others 12sp regular; for example, with target 2, tab
     * 2 becomes 14sp bold and tabs 0, 1 and 3 become 12sp.
     */
    private void setTextSize(TextView view, int position, int target) {
        if (position == target) {
            view.setTextSize(14f);
            view.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            view.setTextSize(12f);
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    protected String getAdSource() {
        // The ad source tag follows the current orientation, so the same screen reports "horLife"
        // in landscape and "life" in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return "horLife";
        } else {
            return "life";
        }
    }

    @Override
    protected EventParams.ADTYPE getAdType() {
        return EventParams.ADTYPE.AD_LIFE_INTE;
    }

    @Override
    protected void verticalUI() {
        super.verticalUI();

        // Re-selects the remembered tab after the base class sets up the portrait layout;
        // positions 0 and -1 are skipped.
        if (mCurrentPosition > 0) {
            mTabLayout.getTabAt(mCurrentPosition).select();
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void logStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Starts this screen for one city; jumpPosition chooses the first page shown, and
     * show_inter_ad is always set to true.
     */
    public static void show(Context context, String cityId, String cityName, int jumpPosition) {
        Intent intent = new Intent(context, LifeIndexActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        intent.putExtra("jump_position", jumpPosition);
        intent.putExtra("show_inter_ad", true);
        logStartActivity(context, intent);
    }

    @Override
    protected ViewBinding getLayoutViewBinding() {
        // Inflated once and cached, so repeated calls return the same binding that initViews takes
        // its views from.
        if (mBinding == null) {
            mBinding = ActivityLifeIndexBinding.inflate(getLayoutInflater());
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
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().setTitle(getString(R.string.life_index));
        setToolBarColor(R.color.black);
        mCityName = getIntent().getStringExtra("cityName");
        mCityId = getIntent().getStringExtra("cityId");
        mJumpPosition = getIntent().getIntExtra("jump_position", -1);

        mTabLayout = mBinding.tablayout;
        mViewPager = mBinding.viewPager;
        // The loading indicator stays visible until showView receives data; after a failure it
        // stays up behind the retry snackbar.
        mLoadingProgress = findViewById(R.id.loading);
        mLoadingProgress.setVisibility(View.VISIBLE);
        DrarinoStatsReporter.getInstance().createLifeEvent(this);
        loadNativeAd(R.id.ad_container, "warnNative1");
    }

    @Override
    protected void loadData() {
        WeatherFetcher fetcher = new WeatherFetcher(this);
        // Results are observed on the main thread because showView touches views. The field is
        // cleared on completion or error, so onDestroy only unsubscribes from a request that is
        // still running.
        subscription = fetcher.requestFetchLifeData(mCityId, mCityName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IFakeWeather>() {
                    @Override
                    public void onCompleted() {
                        subscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a long snackbar offers retry, which calls loadData again and
                        // stores the new request in subscription.
                        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.getweatherfail), Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadData();
                                    }
                                })
                                .setActionTextColor(ContextCompat.getColor(LifeIndexActivity.this, R.color.actionColor))
                                .show();
                        subscription = null;
                    }

                    @Override
                    public void onNext(IFakeWeather weather) {
                        showView(weather);
                    }
                });
    }


    private void showView(IFakeWeather weather) {
        mLoadingProgress.setVisibility(View.GONE);
        mWeather = weather;
        List<String> tabs = dealDate(mWeather.getFakeLifeIndex());
        // Each result gets a new adapter whose page count is the number of date groups. Each page
        // receives its position and the city id, or a fixed fallback string when the id is null.
        mViewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return LifeFragment.newInstance(position, mWeather.getFakeBasic().getCityId() == null ? "116.384644,39.959149" : mWeather.getFakeBasic().getCityId());
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });

        mViewPager.registerOnPageChangeCallback(changeCallback);
        // mCurrentPosition is preset to the jump position so verticalUI can reselect it before any
        // swipe; setCurrentItem without smooth scrolling jumps straight to that page.
        mCurrentPosition = mJumpPosition;
        mViewPager.setCurrentItem(mJumpPosition, false);

        // Each tab is built from its date string. It gets the selected style only when the jump
        // position is positive and equals the tab's position; all other tabs start transparent.
        // For example, jump_position 2 highlights tab 2 with 14sp bold text, while 0 or -1
        // highlights none here.
        mTabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                IndexChooseTabBgBinding chooseTabBgBinding = IndexChooseTabBgBinding.inflate(getLayoutInflater());
                chooseTabBgBinding.date.setText(StringUtils.getDate(LifeIndexActivity.this, tabs.get(position)));
                tab.setCustomView(chooseTabBgBinding.getRoot());
                GradientDrawable gradientDrawable = (GradientDrawable) tab.getCustomView().getBackground();
                if (mJumpPosition > 0 && mJumpPosition == position) {
                    gradientDrawable.setColor(ContextCompat.getColor(getApplicationContext(), R.color.select_bg));
                    gradientDrawable.setCornerRadius(10);
                    setTextSize(chooseTabBgBinding.date, mJumpPosition, position);
                } else {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                }
            }
        });

        // Attaching creates one tab per adapter page and keeps tabs and pages in step, so it has
        // to come after setAdapter.
        mTabLayoutMediator.attach();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DrarinoStatsReporter.getInstance().clickLifeBackEvent(this);
    }

    @Override
    protected void onDestroy() {
        // The mediator, page callback and any live request are released before super.onDestroy,
        // and the native ad is destroyed last. The mediator is still null if data never arrived.
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
        }
        mViewPager.unregisterOnPageChangeCallback(changeCallback);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    /**
     * Destroys any previous ad first, then resolves the placement name through AdsSDKInfo and
     * returns without creating an ad if the result is empty. Otherwise the new ad is shown in the
     * given container as soon as it finishes loading.
     */
    protected void loadNativeAd(final int container, String placementID) {
        final FrameLayout adContainer = findViewById(container);
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        String placementIDAd = AdsSDKInfo.getPlacementID(placementID);
        if (TextUtils.isEmpty(placementIDAd)) {
            return;
        }
        mNativeAd = new OpNativeAd(this, placementIDAd);

        mNativeAd.setListener(new OpNativeAd.NativeAdListener() {
            @Override
            public void adLoad() {
                mNativeAd.showAd(LifeIndexActivity.this, adContainer);
            }
        });
        mNativeAd.loadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to the ad so it follows the activity's lifecycle.
        if (mNativeAd != null) {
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
        DrarinoStatsReporter.getInstance().startLifeEvent(this);
    }
}
