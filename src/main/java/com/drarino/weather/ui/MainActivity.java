/*
 * Shows one swipeable page per city from CityFetcher and keeps the toolbar title, page indicator
 * and animated background in step with the current page. It also mirrors the city list into
 * DbManager for other components. loadCities is the single path for (re)loading: it runs at start,
 * on a location event, when the city manager returns a change, and after the first display if the
 * location check reports a change. Each load replaces mCities, rebuilds the pager and reselects a
 * page, while weather events fill mBackCodes so a background can be switched without a new
 * request. All subscriptions share one CompositeSubscription that is cleared on destroy.
 */
package com.drarino.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.drarino.weather.R;
import com.drarino.weather.databinding.FragmentWeatherBinding;
import com.drarino.weather.model.WeatherCity;
import com.drarino.weather.ui.base.BaseActivity;
import com.drarino.weather.ui.setting.SettingActivity;
import com.drarino.weather.ui.weather.CityManageActivity;
import com.drarino.weather.ui.weather.CityWeatherFragment;
import com.drarino.weather.ui.weather.data.CityFetcher;
import com.drarino.weather.ui.weather.data.DataDeal;
import com.drarino.weather.ui.weather.event.CityWeatherEvent;
import com.drarino.weather.ui.weather.event.LocationChangedEvent;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.PermissionUtil;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;
import com.selrelia.android.weather.http.RequestController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页：每个保存的城市一页 CityWeatherFragment（定位城市在第一页），背景随当前页城市的天气变化。
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Request code that ties the city manager's result back to onActivityResult.
     */
    private static final int REQUEST_CITY_MANAGE = 100;
    private FragmentWeatherBinding mBinding;
    private FragmentStateAdapter mAdapter;
    /**
     * Backing list of the pager adapter; pages are indexed by position in it, and it is replaced
     * as a whole only in showCities.
     */
    private final List<WeatherCity> mCities = new ArrayList<>();
    // cityId → 当前天气代码，切换页面时用来换背景
    private final Map<String, String> mBackCodes = new HashMap<>();
    /**
     * Collects every Rx subscription started here so onDestroy can drop them together.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Turns true on the first showCities and never resets, so the permission request and the
     * location check run once per activity instance.
     */
    private boolean mCitiesShown;

    @Override
    protected ViewBinding getLayoutViewBinding() {
        if (mBinding == null) {
            mBinding = FragmentWeatherBinding.inflate(getLayoutInflater());
        }
        return mBinding;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolBarColor(R.color.white);
        mAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Arguments are taken from the city at this position when the page is built; later
                // list changes reach a page only when its item id changes.
                Bundle args = new Bundle();
                args.putString("cityId", mCities.get(position).getCityId());
                args.putString("cityName", mCities.get(position).getCityName());
                args.putInt("position", position);
                CityWeatherFragment fragment = new CityWeatherFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return mCities.size();
            }

            // 城市或位置变了就换新页面
            @Override
            public long getItemId(int position) {
                // Example: the city with id "A" at position 1 gets the hash of "1:A". Moving it to
                // position 2 gives the hash of "2:A", so the pager creates a fresh fragment rather
                // than reusing the old one.
                return (position + ":" + mCities.get(position).getCityId()).hashCode();
            }

            @Override
            public boolean containsItem(long itemId) {
                // Needed alongside the custom getItemId so the pager can drop stale fragments: an
                // id is kept only if some current position still produces it.
                for (int i = 0; i < mCities.size(); i++) {
                    if (getItemId(i) == itemId) {
                        return true;
                    }
                }
                return false;
            }
        };
        mBinding.weatherViewPager.setAdapter(mAdapter);
        mBinding.weatherViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a swipe or from setCurrentItem, updates the
                // title, indicator and background through showCity.
                showCity(position);
            }
        });
        //定位城市变化，重新加载城市
        LiveDataBus.get().with(LocationChangedEvent.EVENT_KEY, LocationChangedEvent.class)
                .observe(this, event -> loadCities(null));
        LiveDataBus.get().with(CityWeatherEvent.EVENT_KEY, CityWeatherEvent.class)
                .observe(this, event -> {
                    // Records the processed icon code for the event's city, then redraws only the
                    // current page. An event for another page waits until that page is selected.
                    mBackCodes.put(event.cityId, DataDeal.dealIcon(event.weather.getFakeNow().getIcon()));
                    showCity(mBinding.weatherViewPager.getCurrentItem());
                });
    }

    @Override
    protected void loadData() {
        // 点桌面组件上的城市时启动页带着它的 cityId 转来，就打开那一页
        loadCities(getIntent().getStringExtra("cityId"));
    }

    /**
     * Each call starts a new fetch; earlier ones are not cancelled, so they can finish out of
     * order and the last result to arrive wins.
     */
    private void loadCities(String selectedCityId) {
        mSubscriptions.add(new CityFetcher().requestFetchCityList(this, false, true, false)
                .subscribe(cities -> showCities(cities, selectedCityId), e -> {
                    // On failure an existing list is left as it is; only an empty pager gets the
                    // placeholder.
                    LogUtils.e(TAG, "loadCities: " + e);
                    // 还没有城市时先放定位城市页（cityId 为 "0"），该页刷新时重新定位
                    if (mCities.isEmpty()) {
                        WeatherCity city = new WeatherCity();
                        city.setCityId("0");
                        city.setCityName("");
                        showCities(Collections.singletonList(city), null);
                    }
                }));
    }

    private void showCities(List<WeatherCity> cities, String selectedCityId) {
        // Keeps the current page if it is still in range, otherwise clamps to the last page; a
        // matching id then overrides this, and the last match wins. Example: on page 3 with a new
        // list of 2 cities and no id, position = min(3, 1) = 1. A null id never matches, and an
        // empty list gives -1.
        int position = Math.min(mBinding.weatherViewPager.getCurrentItem(), cities.size() - 1);
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getCityId().equals(selectedCityId)) {
                position = i;
            }
        }
        // The adapter reads mCities by position, so the list must be replaced before
        // notifyDataSetChanged.
        mCities.clear();
        mCities.addAll(cities);
        // Gets the incoming list rather than mCities, and the work happens on a background task.
        handOnCities(cities);
        mAdapter.notifyDataSetChanged();
        mBinding.pagerTitle.setCount(mCities.size());
        // Without animation, so the jump to the chosen city does not visibly scroll through the
        // other pages.
        mBinding.weatherViewPager.setCurrentItem(position, false);
        showCity(position);
        // 首次显示城市后（定位权限已处理）再申请通知权限、检查定位城市是否变化
        if (!mCitiesShown) {
            mCitiesShown = true;
            PermissionUtil.requestNotifiPermission(this, null);
            // Any reported change reloads the whole list from scratch.
            mSubscriptions.add(new CityFetcher().requestCheckLocationChanged(this).subscribe(changed -> {
                if (changed) {
                    loadCities(null);
                }
            }, e -> LogUtils.e(TAG, "requestCheckLocationChanged: " + e)));
        }
    }

    /**
     * 桌面组件与自动更新读的是 DbManager 的城市表：按首页顺序换成这些城市（首页删掉的城市随之删去），
     * 定位城市（cityIndex 为 Integer.MAX_VALUE）标为定位，第一个其余城市为默认城市（只有定位城市时就是它），
     * 再像 CityAdd 添加城市后那样取各城市的天气。
     */
    private void handOnCities(List<WeatherCity> cities) {
        // Taken here so the background task works with the application context, not the activity.
        Context context = getApplicationContext();
        TaskScheduler.execute(() -> {
            ArrayList<MyCityBean> beans = new ArrayList<>();
            MyCityBean defaultCity = null;
            for (WeatherCity city : cities) {
                // The placeholder location page with id "0" is never written to the table.
                if ("0".equals(city.getCityId())) {
                    continue;
                }
                MyCityBean bean = new MyCityBean();
                bean.city_id = city.getCityId();
                bean.city_name = city.getCityName();
                bean.city_hasLocated = city.getCityIndex() == Integer.MAX_VALUE ? "1" : "0";
                bean.city_is_default = "0";
                // Example: for [L (located), A, B], A is chosen. For [L] alone the loop picks
                // nothing and the fallback below marks L. An empty list marks none.
                if (defaultCity == null && "0".equals(bean.city_hasLocated)) {
                    defaultCity = bean;
                }
                beans.add(bean);
            }
            if (defaultCity == null && !beans.isEmpty()) {
                defaultCity = beans.get(0);
            }
            if (defaultCity != null) {
                defaultCity.city_is_default = "1";
            }
            // Runs even when beans is empty, for example when only the placeholder page exists.
            DbManager.getInstance(context).updateMyCitys(beans);
            for (MyCityBean bean : beans) {
                // One request per stored city, sent after the table update.
                RequestController.getInstance().sendGetCityWeatherReq(context, bean.city_id, 0, "6", 0);
            }
        });
    }

    private void showCity(int position) {
        // Makes out-of-range positions, such as -1 from an empty list, a no-op.
        if (position < 0 || position >= mCities.size()) {
            return;
        }
        WeatherCity city = mCities.get(position);
        getSupportActionBar().setTitle(city.getCityName());
        mBinding.pagerTitle.setCurrent(position);
        // There is no code until a CityWeatherEvent for this city arrives; until then the previous
        // background stays.
        String code = mBackCodes.get(city.getCityId());
        if (code != null) {
            mBinding.dynamicWeather.setAnimBackground(code);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_city) {
            // Started for a result so onActivityResult can reload the list if the cities were
            // changed there.
            startActivityForResult(new Intent(this, CityManageActivity.class), REQUEST_CITY_MANAGE);
            return true;
        } else if (item.getItemId() == R.id.action_setting) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY_MANAGE && resultCode == RESULT_OK && data != null) {
            String selectedCityId = data.getStringExtra(CityManageActivity.EXTRA_SELECTED_CITY);
            // Reloads when a city was picked or the list changed. A change without a picked city
            // keeps the current page, clamped to the new size.
            if (selectedCityId != null || data.getBooleanExtra(CityManageActivity.EXTRA_DATA_CHANGED, false)) {
                loadCities(selectedCityId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending fetches so their callbacks no longer reach the destroyed views.
        mSubscriptions.clear();
    }
}
