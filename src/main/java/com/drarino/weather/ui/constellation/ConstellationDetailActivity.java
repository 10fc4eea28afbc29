/*
 * Shows a horoscope detail screen for the constellation chosen in StarChartFetcher: it fetches the
 * data with WeatherFetcher, fills four tabs (today, tomorrow, week, month) in a ViewPager2 and up
 * to three happiness values, and may cover the content with a lock view. Tapping the lock view, or
 * a fragment reporting a click, starts a rewarded ad. An empty placement, a load failure, a reward
 * or a close then reach resetUnlockLoading, which hides the lock, posts an unlocked event and
 * records the unlock time; the ad callbacks do this only while no reward has been recorded. A
 * configuration change rebuilds the page callback and tab mediator before showView runs again.
 * Pull-to-refresh is switched by the pager, the app bar and the unlock state, and isRefresh holds
 * whether it may come back on.
 */
package com.drarino.weather.ui.constellation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.applovin.mediation.MaxReward;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpRewardedAd;
import com.drarino.weather.databinding.ActivityConstellationDetailBinding;
import com.drarino.weather.databinding.ConstellationChooseTabBgBinding;
import com.drarino.weather.event.UnlockEvent;
import com.drarino.weather.model.constellation.Constellation;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.constellation.adapter.ViewpagerAdapter;
import com.drarino.weather.ui.constellation.data.OnFragmentInteractionListener;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.drarino.weather.ui.weather.BaseInteAdActivity;
import com.drarino.weather.ui.weather.data.WeatherFetcher;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.views.ItemLockView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ConstellationDetailActivity extends BaseInteAdActivity implements OnFragmentInteractionListener {

    public static final String KEY_TABPOSITION = "tabposition";
    private ActivityConstellationDetailBinding mBinding;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private TabLayoutMediator mTabLayoutMediator;


    private LottieAnimationView mLoadingProgress;

    private Subscription subscription;
    private String constellationTag;
    private Constellation mConstellation;
    private String name;
    private int srcBgId;
    private ItemLockView mItemLockView;
    private int mCurrentPosition = -1;//选中tab索引
    /**
     * Keeps the tab index passed in at launch, apart from mCurrentPosition, which follows every
     * page selection.
     */
    private int mJumpPosition = -1;

    private ViewpagerAdapter mViewpagerAdapter;
    private ViewPager2.OnPageChangeCallback changeCallback;
    /**
     * Gate for setLimiteClick: false for five seconds after an unlock tap, so repeated taps start
     * only one ad flow.
     */
    private boolean isFirstClick = true;
    /**
     * Whether pull-to-refresh may be turned back on; false from the start of an ad unlock until
     * resetUnlockLoading runs.
     */
    private boolean isRefresh = true;
    /**
     * Set by the first reward callback and never cleared here, so later close or reward callbacks
     * skip resetUnlockLoading.
     */
    private boolean isGetReward = false;

    /**
     * Builds a fresh callback each time, because onConfigurationChanged replaces the registered
     * one rather than reusing it.
     */
    private ViewPager2.OnPageChangeCallback getChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            //解决tab与viewpager联动滑动切换时禁止swipeRefresh与viewpager横向滑动的冲突
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Horizontal drags of more than 40 px turn pull-to-refresh off so a tab swipe is
                // not taken as a refresh. In portrait the app bar offset listener (when fully
                // expanded) or resetUnlockLoading turns it back on; in landscape the idle state does.
                if (Math.abs(positionOffsetPixels) > 40) {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only landscape restores refresh here; in portrait the app bar offset listener in
                // verticalUI decides instead.
                if (state == ViewPager2.SCROLL_STATE_IDLE && isLandspace()) {
                    mSwipeRefreshLayout.setEnabled(isRefresh);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that showView and a rebuilt tab mediator can restore the same page and
                // highlight after a reload or rotation.
                mCurrentPosition = position;
                int tabsCount = mTabLayout.getTabCount();
                // Restyles every tab's custom view from the binding made in onConfigureTab: the
                // selected tab gets black bold text and a visible underline, the rest white
                // regular text with no underline.
                for (int i = 0; i < tabsCount; i++) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                    View view = tab.getCustomView();
                    TextView textView = view.findViewById(R.id.text);
                    View line = view.findViewById(R.id.view);
                    if (tab.getPosition() == position) {
                        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        line.setVisibility(View.VISIBLE);
                    } else {
                        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        line.setVisibility(View.GONE);
                        textView.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        };
    }


    private String getPlacementID() {
        // The placement ID depends on orientation, so an ad preloaded in one orientation is looked
        // up under another ID after rotation.
        return AdsSDKInfo.getRewardPlacementID(isLandspace());
    }

    private boolean isLandspace() {
        //屏幕方向
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns null when no placement ID is configured; otherwise starts loading a new ad and
     * returns it before the load completes.
     */
    private OpRewardedAd preloadRewardAd() {
        String placementID = getPlacementID();
        if (TextUtils.isEmpty(placementID)) {
            return null;
        }

        OpRewardedAd rewardedAd = OpRewardedAd.newOpRewardedAd(this, placementID);
        rewardedAd.loadAd();
        return rewardedAd;
    }

    /**
     * Shared end point of every unlock path: hides and stops the lock view, lets the adapter's
     * fragments refresh through notifyObservers, re-enables refresh, and tells listeners on the
     * bus that content is unlocked.
     */
    private void resetUnlockLoading() {
        isRefresh = true;
        mItemLockView.setVisibility(View.GONE);
        mItemLockView.stopAnim();
        mViewpagerAdapter.notifyObservers();
        mSwipeRefreshLayout.setEnabled(true);
        setLiveBus(true);
        // Records the unlock for this constellation so that StarChartFetcher.getIsShowLockView can
        // report whether the lock should show on later loads.
        StarChartFetcher.setUnlockTime(constellationTag);
    }

    // 记录调用后启动Activity，intent为空时忽略
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Shared by both orientation layouts; it must run after the new content view exists, since
     * every view field is looked up again from it.
     */
    private void setCommonLayout() {
        toolbar = findViewById(R.id.toolbar);
        mLoadingProgress = findViewById(R.id.animation_view);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        setDisplayHomeAsUpEnabled(true);
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().setTitle(name);
        mTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.view_pager);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The refresh circle stops at once; loadData shows the Lottie spinner while the request
        // runs.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadData();
            mSwipeRefreshLayout.setRefreshing(false);
        });
        TextView mTextName = findViewById(R.id.name);
        mTextName.setText("Hi," + name + "~");
        ImageView backImage = (ImageView) findViewById(R.id.image);
        backImage.setImageResource(srcBgId);

        mItemLockView = findViewById(R.id.item_lock_view);
    }

    /**
     * Debounce: a tap at 0 s runs setUnlock, taps until 5 s are ignored, and the delayed runnable
     * reopens the gate.
     */
    private void setLimiteClick(boolean isTouchBg) {
        if (isFirstClick) {
            isFirstClick = false;
            setUnlock(isTouchBg);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstClick = true;
                }
            }, 5000);
        }
    }

    /**
     * LiveData.setValue must be called on the main thread, which holds for the showView and ad
     * callback paths here.
     */
    private void setLiveBus(boolean isUnlock) {
        UnlockEvent event = new UnlockEvent();
        event.setUnlock(isUnlock);
        LiveDataBus.get().with("unlock_event").setValue(event);
    }

    /**
     * The ad flow starts first; the stats event only tells the background or gift tap apart from
     * the lock view tap.
     */
    private void setUnlock(boolean isTouchBg) {
        showRewardedAd();
        if (isTouchBg) {
            DrarinoStatsReporter.clickGiftEvent(this);
        } else {
            DrarinoStatsReporter.clickUnlockEvent(this);
        }
    }

    /**
     * Disables refresh restoration until resetUnlockLoading sets isRefresh back to true.
     */
    private void setUnlockLoading() {
        mLoadingProgress.setVisibility(View.VISIBLE);
        isRefresh = false;
    }

    /**
     * Creates the adapter only once, so reloads and rotations attach the same instance and its
     * count from the first call.
     */
    private void setViewPagerAdapter(int count) {
        if (mViewpagerAdapter == null) {
            mViewpagerAdapter = new ViewpagerAdapter(getSupportFragmentManager(), getLifecycle(), count);
        }
        mViewPager.setAdapter(mViewpagerAdapter);
    }

    public static void show(Context context) {
        startActivityLogged(context, new Intent(context, ConstellationDetailActivity.class));
    }

    /**
     * Uses a cached ad when one is ready; otherwise it loads a new one and shows it from adLoaded.
     * Without any placement it unlocks at once, so the user is never left behind the spinner.
     */
    private void showRewardedAd() {
        setUnlockLoading();
        String placementId = getPlacementID();
        if (TextUtils.isEmpty(placementId)) {
            unLock();
            return;
        }
        OpRewardedAd rewardedAd = OpRewardedAd.useOpRewardedAd(this, placementId, false);
        if (rewardedAd == null) {
            rewardedAd = preloadRewardAd();
        } else if (!rewardedAd.isAdReady()) {
            rewardedAd = preloadRewardAd();
        } else {
            rewardedAd.showAd(this, null);
        }
        if (rewardedAd == null) {
            unLock();
            return;
        }
        // The listener needs an effectively final reference to show and destroy this same
        // instance.
        OpRewardedAd finalRewardedAd = rewardedAd;
        rewardedAd.setListener(new OpRewardedAd.InterstitialListener() {
            @Override
            public void adShow(ATAdInfo entity) {
                LogUtils.d("OpRewardedAd", "InterstitialAd, adShow");
                // The spinner from setUnlockLoading stays until the ad actually appears.
                mLoadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void adLoadFail(AdError adError) {
                LogUtils.d("OpRewardedAd", "InterstitialAd, adLoadFail");
                unLock();
            }

            @Override
            public void adLoaded() {
                LogUtils.d("OpRewardedAd", "InterstitialAd, adLoaded");
                finalRewardedAd.showAd(ConstellationDetailActivity.this, null);
            }

            @Override
            public void adClose(ATAdInfo entity) {
                LogUtils.d("OpRewardedAd", "OpRewardedAd, adClose");
                // Closing without a reward still unlocks; closing after a reward only destroys the
                // ad, since adRewarded already unlocked.
                if (!isGetReward) {
                    resetUnlockLoading();
                }
                finalRewardedAd.destroy();
            }

            @Override
            public void adRewarded(MaxReward reward) {
                LogUtils.d("OpRewardedAd", "OpRewardedAd, adRewarded");
                if (!isGetReward) {
                    resetUnlockLoading();
                    isGetReward = true;
                }
            }
        });

    }

    /**
     * Runs after each successful fetch and after rotation, so every step that registers or builds
     * something checks a field first to avoid doing it twice.
     */
    private void showView() {
        mLoadingProgress.setVisibility(View.GONE);
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.today));
        tabs.add(getString(R.string.tomorrow));
        tabs.add(getString(R.string.weeks));
        tabs.add(getString(R.string.month));

        setViewPagerAdapter(tabs.size());
        //在onconfig后无效 重新注册
        if (changeCallback == null) {
            changeCallback = getChangeCallback();
            mViewPager.registerOnPageChangeCallback(changeCallback);
        }
        // ViewPager2 clamps the index into the adapter range, so the default of -1 opens the first
        // tab.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tab));
        //mediator在onConfig后有一些问题，旋转屏幕下将成员mTabLayoutMediator 设置为Null 并重新build
        if (mTabLayoutMediator == null) {
            // Each tab gets an inflated custom view holding the text and underline that
            // onPageSelected later restyles.
            mTabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    ConstellationChooseTabBgBinding headerViewBinding = ConstellationChooseTabBgBinding.inflate(getLayoutInflater());
                    if (mCurrentPosition == position) {
                        headerViewBinding.text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                        headerViewBinding.text.setTypeface(Typeface.DEFAULT_BOLD);
                        headerViewBinding.view.setVisibility(View.VISIBLE);
                    } else {
                        headerViewBinding.text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        headerViewBinding.text.setTypeface(Typeface.DEFAULT);
                        headerViewBinding.view.setVisibility(View.GONE);
                    }
                    headerViewBinding.text.setText(tabs.get(position));
                    tab.setCustomView(headerViewBinding.getRoot());
                }
            });
            mTabLayoutMediator.attach();
        }

        // Maps happiness index to its text view; only indices 0 to 2 exist.
        Map<Integer, TextView> map = new HashMap<>();
        map.put(0, (TextView) findViewById(R.id.horoscope_text));
        map.put(1, (TextView) findViewById(R.id.horoscope_text2));
        map.put(2, (TextView) findViewById(R.id.horoscope_text3));
        if (mConstellation != null && mConstellation.getHappiness() != null && !mConstellation.getHappiness().isEmpty()) {
            // With five values, the first three are shown; for indices 3 and 4 map.get returns
            // null, requireNonNull throws, and the catch logs it and moves on.
            for (int i = 0; i < mConstellation.getHappiness().size(); i++) {
                try {
                    TextView textView;
                    textView = map.get(i);
                    Objects.requireNonNull(textView).setText(String.valueOf(mConstellation.getHappiness().get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // When locked, the lock view covers the content, listeners on the bus receive a locked
        // event, and a tap goes through the debounce as a non-gift click.
        if (mConstellation != null && StarChartFetcher.getIsShowLockView(constellationTag)) {
            mItemLockView.setVisibility(View.VISIBLE);
            setLiveBus(false);
            mItemLockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setLimiteClick(false);
                }
            });
        } else {
            setLiveBus(true);
        }
    }

    /**
     * Unlocks without an ad being shown, so the spinner is hidden here rather than by adShow.
     */
    private void unLock() {
        mLoadingProgress.setVisibility(View.GONE);
        resetUnlockLoading();
    }


    @Override
    protected String getAdSource() {
        // Orientation picks the ad source label: "horhour" in landscape, "hour" in portrait.
        return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? "horhour" : "hour";
    }

    @Override
    protected EventParams.ADTYPE getAdType() {
        //小时详情
        return EventParams.ADTYPE.AD_HOUR_INTE;
    }

    @Override
    protected ViewBinding getLayoutViewBinding() {
        // Inflated lazily once, so repeated calls return the same binding.
        if (mBinding == null) {
            mBinding = ActivityConstellationDetailBinding.inflate(getLayoutInflater());
        }
        return mBinding;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void horizontalUI() {
        super.horizontalUI();
        setCommonLayout();
        ImageView cleanerImage = findViewById(R.id.cleaner_image);
        // Picks one of six drawables, cleaner_ad_0 to cleaner_ad_5, by name at random each time
        // the landscape layout is built.
        int index = new Random().nextInt(6);
        cleanerImage.setImageResource(getResources().getIdentifier("cleaner_ad_" + index, "drawable", AppUtils.getAppPackageName()));
        cleanerImage.setOnClickListener(view -> {
            // The catch covers failures to start the view intent, such as no app on the device
            // that can handle it.
            try {
                startActivityLogged(this, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + ("xxxx"))));
                DrarinoStatsReporter.clickToCleanEvent(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        name = StarChartFetcher.getConstellationName();
        constellationTag = StarChartFetcher.getConstellationTag();
        srcBgId = StarChartFetcher.getStarChartBgId();
        // The launch extra picks the first tab; -1 when absent.
        mCurrentPosition = getIntent().getIntExtra("jump_position", -1);
        mJumpPosition = mCurrentPosition;

        DrarinoStatsReporter.createHoroscopeDetailEvent(this);

        // Starts loading an ad early only when the lock will show, so it is more likely to be
        // ready when the user taps.
        if (StarChartFetcher.getIsShowLockView(constellationTag)) {
            preloadRewardAd();
        }
    }

    @Override
    protected void loadData() {
        mLoadingProgress.setVisibility(View.VISIBLE);
        // Results are delivered on the main thread because onNext touches views through showView.
        subscription = new WeatherFetcher(this).requestHoroscopeData(constellationTag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Constellation>() {
                    @Override
                    public void onCompleted() {
                        // Cleared on completion or error so that onDestroy only unsubscribes a
                        // request still in flight.
                        subscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscription = null;
                        mLoadingProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Constellation data) {
                        mConstellation = data;
                        showView();
                    }
                });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Detaching the adapter before the layout is replaced lets the old pager release its
        // fragments.
        mViewPager.setAdapter(null);
        setContentView(R.layout.activity_constellation_detail);
        super.onConfigurationChanged(newConfig);
        if (changeCallback != null) {
            mViewPager.unregisterOnPageChangeCallback(changeCallback);
        }
        // The old callback is removed first so that a pager never holds two callbacks that both
        // restyle tabs.
        changeCallback = getChangeCallback();
        mViewPager.registerOnPageChangeCallback(changeCallback);
        // Nulling the mediator makes showView build and attach a new one.
        mTabLayoutMediator = null;//置空

        if (mViewPager != null) {
            // Forces the pager to fill its parent after the layout swap.
            ViewGroup.LayoutParams params = mViewPager.getLayoutParams();//把ViewPager的宽高设置为填满父布局
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mViewPager.setLayoutParams(params);
        }
        showView();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing drops a pending result that would otherwise call showView after the
        // activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
        mViewPager.unregisterOnPageChangeCallback(changeCallback);
        changeCallback = null;
    }


    @Override
    public void onFragmentClicked() {
        setLimiteClick(true);
    }

    @Override
    protected void verticalUI() {
        super.verticalUI();
        setCommonLayout();
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        // The app bar's first child is sized from screen height: on a 2400 px screen that gives
        // 600 px on a tablet and 800 px on a phone.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
        if (DeviceUtils.isTablet()) {
            params.height = ScreenUtils.getScreenHeight() / 4;
        } else {
            params.height = ScreenUtils.getScreenHeight() / 3;
        }
        appBarLayout.getChildAt(0).setLayoutParams(params);

        //这里采取双滑动 一个获取appbar的滑动距离 一个使SRL滑动
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, i) -> {
            // With a scroll range of 600 and an offset of -300, rate is 0.5 and the collapsing
            // branch runs; a range of 0 gives NaN, which also falls to the last branch.
            float rate = (float) Math.abs(i) / appBarLayout1.getTotalScrollRange();
            float ONT_HUNDRED = 1.0f;
            // Only a fully expanded bar shows the gradient and may allow refresh, and even then
            // only when no ad unlock is pending.
            if (rate == 0) {
                appBarLayout1.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.constellation_gradient));
                mSwipeRefreshLayout.setEnabled(isRefresh);
            } else if (rate == ONT_HUNDRED) {
                appBarLayout1.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_tab));
                mSwipeRefreshLayout.setEnabled(false);
            } else {
                appBarLayout1.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_tab));
                mSwipeRefreshLayout.setEnabled(false);
            }
        });
        //与Viewpager2 协作 解决易冲突问题 只用在竖屏进行 同时展示Appbar
        mSwipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // Refresh can start only when the pager cannot scroll further up, so an upward
                // scroll inside a page is not taken as a pull.
                return mViewPager.canScrollVertically(-1);
            }
        });
    }
}
