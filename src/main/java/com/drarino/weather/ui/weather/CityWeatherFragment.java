/*
 * Shows the weather for the city named in this fragment's arguments as a list of typed cards in a
 * RecyclerView. lazyFetchData starts each load: it calls fetchWeather, or calls fetchCity first
 * when cityId is "0" and hasFetchData is set. The weather result goes to showWeather, which
 * replaces the whole adapter list and inserts the game cards. loadWarnModule and two native ads
 * then add more cards by index once their own callbacks return. cityId, cityName and
 * currentWeather are shared by the fetches, the click handler and the bus events. Fragments for
 * different cities mirror each other's vertical scrolling through one LiveDataBus channel.
 */
package com.drarino.weather.ui.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.databinding.FragmentCityWeatherBinding;
import com.drarino.weather.event.NotifiEvent;
import com.drarino.weather.model.BackgroundBean;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.WeatherCity;
import com.drarino.weather.model.heweather.DrarinoWeather;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.notifi.data.NotificationDataFetcher;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.base.BaseContentFragment;
import com.drarino.weather.ui.constellation.StarChartActivity;
import com.drarino.weather.ui.setting.WebViewActivity;
import com.drarino.weather.ui.weather.adapter.StaggeredGridSpacingItemDecoration;
import com.drarino.weather.ui.weather.adapter.HomeAdapter;
import com.drarino.weather.ui.weather.data.CityFetcher;
import com.drarino.weather.ui.weather.data.DataDeal;
import com.drarino.weather.ui.weather.data.WeatherFetcher;
import com.drarino.weather.ui.weather.event.CityWeatherEvent;
import com.drarino.weather.ui.weather.event.LocationChangedEvent;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.BackgroundTypeUtil;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * lazyFetchData overrides BaseContentFragment, which also supplies hasFetchData and
 * initRefreshLayout, used here for the swipe container.
 */
public class CityWeatherFragment extends BaseContentFragment {


    private static final String TAG = "CityWeatherFragment";
    /**
     * Read from the arguments in onCreateView and overwritten by fetchCity with the first city it
     * returns. The value "0" sends lazyFetchData to fetchCity once hasFetchData is set. Scroll
     * events are compared by this id.
     */
    private String cityId;
    private String cityName;
    private FragmentCityWeatherBinding binding;
    /**
     * Taken from the arguments. Only position 0 publishes a NotifiEvent after each weather result.
     */
    private int mPosition;
    private HomeAdapter mAdapter;
    /**
     * Created once and kept when the view is recreated, so the staggered layout adds the same
     * instance that the linear layout removes.
     */
    private RecyclerView.ItemDecoration mItemDecoration;
    /**
     * showWeather destroys both previous ads before assigning new ones, so each refresh replaces
     * the pair instead of accumulating loads.
     */
    private OpNativeAd mNativeAd;
    private OpNativeAd mNativeAd2;
    private RecyclerView mRecyclerView;
    /**
     * Non-null while a weather fetch is running. lazyFetchData drops new requests during that
     * time, so both terminal callbacks reset it to null.
     */
    private Subscription weatherSubscription;
    private Subscription mCityFetcherSubscription;
    /**
     * One channel shared by every CityWeatherFragment. Each scroll posts its delta here, and
     * fragments showing other cities replay it.
     */
    private static final String SCROLL_EVENT = "SCROLL_EVENT";
    /**
     * The last weather shown. The click handler reads its background key at click time, and
     * setUserVisibleHint republishes it.
     */
    private IFakeWeather currentWeather;

    /**
     * scrollY holds the sender's per-callback vertical delta in pixels, not an absolute offset, so
     * receivers call scrollBy with the same amount.
     */
    public static class ScrollEvent {
        public final String cityId;
        public final String cityName;
        public final int scrollY;

        public ScrollEvent(String cityId, String cityName, int scrollY) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.scrollY = scrollY;
        }
    }

    /**
     * Added in onResume and removed in onPause, so only a resumed fragment broadcasts. LiveData
     * setValue needs the main thread, which is where RecyclerView scroll callbacks run.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
            // For example, callbacks reporting dy 12 and then dy 30 post two events, and a
            // fragment for another city scrolls by 12 and then by 30.
            LiveDataBus.get().with(SCROLL_EVENT).setValue(new ScrollEvent(cityId, cityName, dy));
        }
    };

    //实时获取每个城市天气
    private void fetchWeather() {
        // Cancels any earlier stream so only one result updates this view. This path is also
        // reached from fetchCity, not only from lazyFetchData.
        if (weatherSubscription != null) {
            weatherSubscription.unsubscribe();
        }
        // Emissions are moved to the main thread because every callback touches views, the adapter
        // or LiveData setValue.
        weatherSubscription = new WeatherFetcher(getActivity())
                .requestFetchWeatherData(cityId, cityName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IFakeWeather>() {
                    @Override
                    public void onCompleted() {
                        weatherSubscription = null;
                        LogUtils.d(TAG, "fetchWeather：onCompleted: " +
                                ",cityName:" + cityName);
                        binding.swipeContainer.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "get weather onError: " + e +
                                ",cityName:" + cityName);
                        binding.swipeContainer.setRefreshing(false);
                        // The retry action goes back through lazyFetchData, which proceeds only
                        // because weatherSubscription is reset to null at the end of this
                        // callback.
                        Snackbar.make(getActivity().getWindow().getDecorView()
                                .findViewById(android.R.id.content), getString(R.string.getweatherfail),Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.retry), 
                                        new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        lazyFetchData();
                                    }
                                })
                                .setActionTextColor(getActivity().getResources().getColor(R.color.actionColor)).show();
                        weatherSubscription = null;

                    }

                    @Override
                    public void onNext(IFakeWeather weather) {

                        showWeather(weather);

                        // Only the fragment at position 0 sends the current conditions and the
                        // city name on the KEY_EVENT channel.
                        if (mPosition == 0) {
                            NotifiEvent event = new NotifiEvent(weather.getFakeNow());
                            event.setCityName(cityName);
                            LiveDataBus.get().with(ConstUtils.KEY_EVENT).setValue(event);
                        }
                    }
                });

    }

    /**
     * Called from each showWeather. The fetched notification data becomes one card inserted at
     * adapter position 1: type 7 when at least one warning is present, type 8 otherwise. Errors
     * are only logged, so no card is added in that case.
     */
    private void loadWarnModule() {
        NotificationDataFetcher.fetchNotificationData(getContext(), cityId, cityName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotificationDataFetcher.NotificationData>() {
                    @Override
                    public void call(NotificationDataFetcher.NotificationData notificationData) {
                        DrarinoWeather warnOW = new DrarinoWeather();
                        if (notificationData.warnings != null && !notificationData.warnings
                                .isEmpty()) {
                            for (WarningBean.Warning waring : notificationData.warnings
                            ) {
                                LogUtils.e(TAG, "-----" +
                                        notificationData.warnings.size() + "---" +
                                        waring.toString());
                            }
                            // When a type 7 card is clicked, WarnActivity receives the warnings of
                            // the weather captured by initClickView, not this fetch's list.
                            warnOW.setItemType(7);
                        } else {
                            warnOW.setItemType(8);
                        }
                        mAdapter.addData(1, warnOW);
                        // Rebinds from position 1 to the end so that shifted cards redraw. With 10
                        // items after the insert, this covers positions 1 through 9.
                        mAdapter.notifyItemRangeChanged(1, mAdapter.getItemCount() - 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.d(TAG, "loadWarnModule: error:" + throwable
                                .getMessage());
                    }
                });

    }

    /**
     * Replaces the adapter's single click listener on each showWeather. The weather argument is
     * captured for the warning screen, while the background key is read from currentWeather when
     * the click happens.
     */
    private void initClickView(IFakeWeather weather) {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Stays empty when no current conditions are known, and is passed to the detail
                // screens as is.
                String bgKey = "";
                if (currentWeather != null && currentWeather.getFakeNow() != null) {
                    bgKey = DataDeal.dealIcon(currentWeather.getFakeNow().getIcon());
                }
                // Dispatch is by item view type. Types without a case here, including the type 6
                // ad cards and type 12 game cards built in this class, do nothing on click. Daily
                // details gets -1 from type 2 cards and 1 from type 8 cards.
                switch (adapter.getItemViewType(i)) {
                    case 1:
                        HourlyDetailsActivity.show(getActivity(), cityId, cityName, bgKey);

                        DrarinoStatsReporter.getInstance().mainClickHourEvent(getContext());
                        break;
                    case 2:
                        DailyDetailsActivity.show(getActivity(), cityId, cityName,
                                bgKey, -1);
                        DrarinoStatsReporter.getInstance().mainClickDailyEvent(getContext());
                        break;
                    case 7:
                        WarnActivity.show(getActivity(), weather.getWaring());
                        DrarinoStatsReporter.getInstance().mainClickWarnEvent(getContext());
                        break;
                    case 8:
                        DailyDetailsActivity.show(getActivity(), cityId, cityName,
                                bgKey, 1);
                        DrarinoStatsReporter.getInstance().mainClickTomEvent(getContext());
                        break;
                    case 9:
                        LifeIndexActivity.show(getActivity(), cityId, cityName, -1);
                        // This event and the horoscope one go through static reporter methods and
                        // carry the screen orientation as a string, unlike the instance calls in
                        // the other cases.
                        DrarinoStatsReporter.mainClickLifeIndexEvent(getContext(), String.valueOf(getResources().getConfiguration().orientation));
                        break;
                    case 10:
                        String newsUrl = "https://h5news.operapps.com/?did=6&cty=" + SPUtils.getInstance().getString("country_code");
                        WebViewActivity.show(getActivity(), newsUrl, "NEWS");
                        DrarinoStatsReporter.getInstance().mainClickNewsEvent(getContext());
                        break;
                    case 11:
                        StarChartActivity.show(getActivity());
                        DrarinoStatsReporter.clickHomeHoroscopeEvent(getContext(), String.valueOf(getResources().getConfiguration().orientation));
                        break;
                }


            }
        });
    }

    //获取定位城市
    protected void fetchCity() {
        // Drops any pending city lookup so only the latest list is applied.
        if (mCityFetcherSubscription != null) {
            mCityFetcherSubscription.unsubscribe();
        }
        mCityFetcherSubscription = new CityFetcher().requestFetchCityList(getActivity(), true, false,false)
                .subscribe(new Observer<List<WeatherCity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.e(TAG, "fetchCity：onError: " + e +
                                ",cityName:" + cityName);
                        Snackbar.make(getActivity().getWindow().getDecorView()
                                .findViewById(android.R.id.content),
                                getString(R.string.getweatherfail), Snackbar.LENGTH_LONG).setAction(getString(R.string.retry),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        lazyFetchData();
                                    }
                                }).setActionTextColor(
                                getActivity().getResources().getColor(
                                        R.color.actionColor)).show();
                        binding.swipeContainer.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<WeatherCity> weatherCities) {
                        // Only the first city is used. An id of "0" shows the failure snackbar and
                        // stops the refresh spinner; any other id is published as a
                        // LocationChangedEvent.
                        if (weatherCities.size() > 0) {
                            LogUtils.d(TAG, "fetchCity：onNext: " + weatherCities.get(0).getCityName());
                            cityId = weatherCities.get(0).getCityId();
                            cityName = weatherCities.get(0).getCityName();
                            if (cityId.equals("0")) {
                                Snackbar.make(getActivity().getWindow()
                                        .getDecorView().findViewById(
                                                android.R.id.content),
                                        getString(R.string.getweatherfail),
                                        Snackbar.LENGTH_LONG)
                                        .setAction(getString(R.string.retry),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        lazyFetchData();
                                                    }
                                                }).setActionTextColor(
                                        getActivity().getResources()
                                                .getColor(R.color.actionColor))
                                        .show();
                                LogUtils.d(TAG, "fetchCity：onNext: ,cityName:" + cityName);
                                binding.swipeContainer.setRefreshing(false);
                            } else {
                                //通知当前定位城市发送变化
                                LiveDataBus.get().with("LocationChangedEvent").setValue(new LocationChangedEvent(cityId, cityName));
                            }
                            return;
                        }
                        fetchWeather();
                    }
                });
    }

    /**
     * Publishes only when current conditions exist, so this fragment never posts a
     * CityWeatherEvent without them.
     */
    private void notifyWeatherChanged(IFakeWeather weather) {
        if (weather.getFakeNow() != null) {
            LiveDataBus.get().with("CityWeatherEvent").setValue(new CityWeatherEvent(cityId, cityName, weather));
        }
    }

    /**
     * currentWeather is set before the background lookup that reads it. setNewData then replaces
     * the whole list, so the warning and ad cards requested here are inserted into whatever list
     * the adapter holds when their main-thread callbacks run.
     */
    private void showWeather(IFakeWeather fakeWeather) {
        LogUtils.d(TAG, "showWeather: cityName:" + cityName);
        loadWarnModule();
        initClickView(fakeWeather);
        currentWeather = fakeWeather;
        notifyWeatherChanged(fakeWeather);
        // With no current conditions, null is passed to DataDeal.dealIcon.
        BackgroundBean backgroundBean = BackgroundTypeUtil.getType(getContext(),
                DataDeal.dealIcon(currentWeather.getFakeNow() != null ? currentWeather.getFakeNow().getIcon() : null));
        mAdapter.setBackgroundBean(backgroundBean);
        List<DrarinoWeather> dataList = DataDeal.getMultipleItemData(fakeWeather);
        List<DrarinoWeather> games = getGameList();
        // 游戏入口插在生活指数前，没有则放在末尾
        boolean inserted = false;
        // Example: built types [1, 2, 9, 10] get the two game cards at index 2, giving [1, 2, 12,
        // 12, 9, 10]. If no type 9 card exists, the games are appended at the end.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getItemType() == 9) {
                dataList.addAll(i, games);
                inserted = true;
                break;
            }
        }
        if (!inserted) {
            dataList.addAll(games);
        }
        mAdapter.setNewData(dataList);
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        if (mNativeAd2 != null) {
            mNativeAd2.destroy();
        }
        mNativeAd = loadNativeAd("homeNative1");
        mNativeAd2 = loadNativeAd("homeNative2");
    }

    /**
     * The listener is attached after loadAd, and the card is added only in adLoad. The list layout
     * inserts at 2, or at 4 when position 2 already holds a type 6 card. The staggered grid
     * inserts at 4, or at 5. For example, in the list layout the first ad loaded lands at 2 and
     * the second at 4.
     */
    private OpNativeAd loadNativeAd(String placementKey) {
        OpNativeAd opNativeAd = new OpNativeAd(getContext(), AdsSDKInfo.getPlacementID(placementKey));
        opNativeAd.loadAd();
        opNativeAd.setListener(new OpNativeAd.NativeAdListener() {
            @Override
            public void adLoad() {
                DrarinoWeather w = new DrarinoWeather();
                w.setAd(opNativeAd);
                w.setItemType(6);

                int adIndex;
                if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    adIndex = 2;
                    if (mAdapter.getItem(2).getItemType() == 6)
                        adIndex = 4;
                } else {
                    adIndex = 4;
                    if (mAdapter.getItem(4).getItemType() == 6)
                        adIndex = 5;
                }
                LogUtils.d(TAG, "方法：adLoad: ");
                mAdapter.addData(adIndex, w);
                // Rebinds from the insertion point to the end. With adIndex 4 and 12 items, this
                // covers positions 4 through 11.
                mAdapter.notifyItemRangeChanged(adIndex, mAdapter.getItemCount() -
                        adIndex);

            }

            @Override
            public void adLoadClose() {
                LogUtils.d(TAG, "方法：adLoadClose: ");
            }
        });
        return opNativeAd;
    }

    /**
     * Builds two type 12 game cards, each pointing to a bundled asset page with its own
     * orientation flag. A fresh list is made on each call because showWeather inserts it into the
     * adapter's data.
     */
    private List<DrarinoWeather> getGameList() {
        List<DrarinoWeather> gameWeatherList = new ArrayList<>(2);
        DrarinoWeather.Game game1 = new DrarinoWeather.Game();
        game1.statisticKey = "virus";
        game1.gameBackgroundResId = R.drawable.game_entry_1_background;
        game1.gameTitle = getString(R.string.game_name_1);
        game1.gameUrl = "file:///android_asset/destroyvirus-h5/index.html";
        game1.gameScreenOrientation = "GAME_PORTRAIT";
        DrarinoWeather drarinoWeather1 = new DrarinoWeather();
        drarinoWeather1.setGame(game1);
        drarinoWeather1.setItemType(12);
        gameWeatherList.add(drarinoWeather1);

        DrarinoWeather.Game game2 = new DrarinoWeather.Game();
        game2.statisticKey = "animal";
        game2.gameBackgroundResId = R.drawable.game_entry_2_background;
        game2.gameTitle = getString(R.string.game_name_2);
        game2.gameUrl = "file:///android_asset/AnimalGame/index.html";
        game2.gameScreenOrientation = "GAME_LANDSCAPE";
        DrarinoWeather drarinoWeather2 = new DrarinoWeather();
        drarinoWeather2.setGame(game2);
        drarinoWeather2.setItemType(12);
        gameWeatherList.add(drarinoWeather2);
        return gameWeatherList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments "cityId", "cityName" and "position" are read from getArguments() without a
        // null check, so they must be supplied when the fragment is created.
        binding = FragmentCityWeatherBinding.inflate(inflater, container, false);
        initRefreshLayout(binding.swipeContainer);
        (cityId) = getArguments().getString("cityId");
        (cityName) = getArguments().getString("cityName");
        mPosition = getArguments().getInt("position");
        mRecyclerView = binding.recyclerView;
        if (mItemDecoration == null) {
            mItemDecoration = new StaggeredGridSpacingItemDecoration(2, ConvertUtils.dp2px(10), 0, true);
        }
        // Tablets not flagged by AppUtil.isLittePad get a two-column staggered grid with the
        // spacing decoration. Every other device gets a single-column list without it.
        if (DeviceUtils.isTablet() && !AppUtil.isLittePad()) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
                    // 有意不调用父类实现
                }
            };
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.addItemDecoration(mItemDecoration);
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.removeItemDecoration(mItemDecoration);
        }
        // The adapter starts empty and is bound before any fetch, so later inserts from
        // loadWarnModule and the ad callbacks have a list to write into.
        mAdapter = new HomeAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The observers are bound to the view lifecycle, so they go away with the view and are
        // registered again by the next onCreateView.
        initLiveDataBus();
        return binding.getRoot();
    }

    private void initLiveDataBus() {
        LiveDataBus.get().with(ConstUtils.APP_SETTING_UNIT, String.class)
                .observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        // Any change to the unit setting triggers a refetch. If a fetch is already
                        // running, lazyFetchData ignores the request.
                        lazyFetchData();
                    }
                });

        LiveDataBus.get().with(SCROLL_EVENT, ScrollEvent.class)
                .observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<ScrollEvent>() {
                    @Override
                    public void onChanged(ScrollEvent event) {
                        // Events carrying this fragment's own cityId are skipped, so a fragment
                        // does not scroll twice from its own posts. Two fragments with the same
                        // cityId do not mirror each other.
                        if (event.cityId.equals(cityId))
                            return;
                        binding.recyclerView.scrollBy(0, event.scrollY);
                    }
                });
    }

    @Override
    protected void lazyFetchData() {

        // A running fetch takes priority, and calls made while it runs are dropped.
        if (weatherSubscription != null) {
            return;
        }
        LogUtils.d(TAG, "lazyFetchData: ,cityName:" + cityName +
                ",refreshing:" + binding.swipeContainer.isRefreshing());
        binding.swipeContainer.setRefreshing(true);
        // With hasFetchData set and cityId equal to "0", the city is resolved through fetchCity
        // first. Otherwise weather is fetched for the current cityId.
        if (hasFetchData && cityId.equals("0")) {
            fetchCity();
        } else {
            fetchWeather();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops callbacks that would otherwise use the binding and getActivity()
        // after the fragment is destroyed.
        if (weatherSubscription != null && !weatherSubscription.isUnsubscribed()) {
            weatherSubscription.unsubscribe();
            weatherSubscription = null;
        }
        if (mCityFetcherSubscription != null) {
            mCityFetcherSubscription.unsubscribe();
            mCityFetcherSubscription = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so a paused fragment stops posting scroll deltas.
        binding.recyclerView.removeOnScrollListener(mOnScrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.addOnScrollListener(mOnScrollListener);
        LogUtils.d(TAG, "onResume: ,cityName:" + cityName);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart: ,cityName:" + cityName);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible again, its last weather is republished on
        // CityWeatherEvent. Nothing is sent before the first result arrives.
        if (isVisibleToUser && currentWeather != null) {
            notifyWeatherChanged(currentWeather);
        }
        LogUtils.d(TAG, "setUserVisibleHint: cityName:" + cityName);
    }
}
