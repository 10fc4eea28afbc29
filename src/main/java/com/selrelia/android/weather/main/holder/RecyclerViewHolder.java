/*
 * Builds and refreshes the home-screen card list for one city. setData runs on a background
 * executor and picks weather from DataManager or, if that has not loaded successfully, from
 * DbManager. createItems then rebuilds the shared items list under this object's lock, and update
 * posts a copy of it to the adapter on the UI thread. updateNewstream swaps only the trailing news
 * and advert entries without recomputing the weather cards. Ad view types are registered and ad
 * items created only if ads were allowed at construction time. shotRecyclerView renders the
 * weather cards alone into one tall bitmap.
 */
package com.selrelia.android.weather.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmHourDataBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;
import com.selrelia.android.weather.DataManager;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.advert.AdvertManager;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.config.AppRemoteConfig;
import com.selrelia.android.weather.main.item.Center2AdvertItem;
import com.selrelia.android.weather.main.item.CenterAdvertItem;
import com.selrelia.android.weather.main.item.FeedsAdvertItem;
import com.selrelia.android.weather.main.item.ForecastItem;
import com.selrelia.android.weather.main.item.HourWeatherItem;
import com.selrelia.android.weather.main.item.Item;
import com.selrelia.android.weather.main.item.LifeIndexItem;
import com.selrelia.android.weather.main.item.SunRiseItem;
import com.selrelia.android.weather.main.item.WeatherActualItem;
import com.selrelia.android.weather.main.newstream.NewsBinder;
import com.selrelia.android.weather.main.newstream.NewsHeaderItem;
import com.selrelia.android.weather.main.newstream.NewsItem;
import com.selrelia.android.weather.main.newstream.NewsMoreBinder;
import com.selrelia.android.weather.main.newstream.NewstreamHelper;
import com.selrelia.android.weather.ui.WebViewActivity;
import com.selrelia.android.weather.utils.ModuleUploadUtils;
import com.selrelia.android.weather.utils.MultipleExecutor;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.utils.ZMConstants;
import com.selrelia.android.weather.view.HourWeatherView;
import com.selrelia.android.weather.view.WeatherTrendView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 主页面 recyclerview.
 */
public class RecyclerViewHolder {
    
    /**
     * Log tag for setData, updateNewstream and updateItems; the isFirstFresh log in createItems
     * uses the "advert" tag instead.
     */
    private static String TAG = "WeatherRecyclerViewHolder";

    private Context mContext;
    
    private RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    
    private MultiTypeAdapter mAdapter;

    /**
     * Master list of cards in display order. createItems and updateItems change it while holding
     * this instance's lock, and the adapter only ever receives copies taken under that same lock.
     */
    Items items = new Items();

    private MyCityBean mCityBean;

    /**
     * Weather used for the most recent build. setData assigns it on the executor thread before
     * calling createItems.
     */
    private CityWeatherInfoBean mCityWeatherInfoBean;

    /**
     * Read once in the constructor. When false, no ad binders are registered and centerItem,
     * center2Item and feedsItem stay null, so every later insertion of an ad is gated on this
     * flag.
     */
    boolean canshowAd=true;

    /**
     * One instance of each ad item is created and reused across rebuilds, so a rebuild puts the
     * same object back at its slot rather than a new one.
     */
    CenterAdvertItem centerItem;
    Center2AdvertItem center2Item;
    FeedsAdvertItem feedsItem;

    /**
     * While true, createItems leaves out both center ads. createItems clears it at the end of its
     * first non-null build, so center ads appear from the second build onward. The constructor
     * clears it up front when the first-init setting reads "1".
     */
    public boolean isFirstFresh=true;

    public boolean hasFreshAd=false;

    /**
     * Wires the RecyclerView in a fixed order: layout manager, divider, adapter with every binder
     * registered, then the scroll reporter. The adapter has to know every item class before
     * setItems is called, or it cannot bind that class.
     */
    public RecyclerViewHolder(Context context, RecyclerView rv) {
        mContext = context;
        mRecyclerView = rv;
        // Layout may run while the adapter's item list is being replaced. An
        // IndexOutOfBoundsException during layout is logged here instead of crashing the screen.
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling of this list is switched off in the layout manager. The list
                // does not scroll its own items, but the scroll listener below still reacts to
                // scroll-state changes.
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // A vertical DividerItemDecoration draws the recycler_divider drawable between rows on
        // screen. shotRecyclerView does not use it and draws its own line between cards.
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.recycler_divider);
        ((DividerItemDecoration) dividerItemDecoration).setDrawable(drawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter = new MultiTypeAdapter();

        // 当前天气条目
        mAdapter.register(WeatherActualItem.class, new WeatherActualItemViewBinder());
        // 逐小时天气
        mAdapter.register(HourWeatherItem.class, new HourWeatherItemViewBinder());
        // 逐日预报
        mAdapter.register(ForecastItem.class, new ForecastItemViewBinder());
        // 日出日落
        mAdapter.register(SunRiseItem.class, new SunRiseItemViewBinder());
        // 生活指数
        mAdapter.register(LifeIndexItem.class, new LifeIndexItemViewBinder());

        //广告位
        canshowAd= AdvertManager.getInstance().canShowAd();

        // Ad binders are registered only in this branch. That is why every later place that adds
        // an ad item also checks canshowAd.
        if (canshowAd) {

            centerItem=new CenterAdvertItem();
            // 中部广告位
            mAdapter.register(CenterAdvertItem.class, new CenterAdvertItemViewBinder());

            // 中部广告位
            center2Item=new Center2AdvertItem();
            // 广告位
            mAdapter.register(Center2AdvertItem.class, new Center2AdvertItemViewBinder());

            feedsItem=new FeedsAdvertItem();

            // 广告位
            mAdapter.register(FeedsAdvertItem.class, new FeedsAdvertItemViewBinder());
        }

        // 新闻列表头部
        mAdapter.register(NewsHeaderItem.class, new NewsMoreBinder());
        // 新闻列表
        mAdapter.register(NewsItem.class, new NewsBinder());

        mRecyclerView.setAdapter(mAdapter);

        // When scrolling settles, the last visible row is mapped to an analytics module name. The
        // event is sent only if ModuleUploadUtils.itemMap does not already mark that module as
        // sent.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时，上报最后一个可见的模块（每个模块只上报一次）
                    try {
                        // If no row is visible, the position is NO_POSITION and the lookup below
                        // throws. The empty catch at the end absorbs that, so reporting never
                        // disturbs scrolling.
                        int lastItemPosition =layoutManager.findLastVisibleItemPosition();
                        Object obj = mAdapter.getItems().get(lastItemPosition);
                        String moduleName = "";

                        if (obj instanceof SunRiseItem) {
                            moduleName = "SunRiseItem";
                        } else if (obj instanceof WeatherActualItem) {
                            // The current-weather card is reported under the name
                            // "WeatherHeaderItem". Ad items and the news header map to no name, so
                            // they are never reported.
                            moduleName = "WeatherHeaderItem";
                        } else if (obj instanceof HourWeatherItem) {
                            moduleName = "HourWeatherItem";
                        } else if (obj instanceof ForecastItem) {
                            moduleName = "ForecastItem";
                        } else if (obj instanceof LifeIndexItem) {
                            moduleName = "LifeIndexItem";
                        } else if (obj instanceof NewsItem) {
                            moduleName = "NewsListItem";
                        }
                        if (!TextUtils.isEmpty(moduleName)) {
                            // itemMap is a static map shared with the rest of the app. The flag is
                            // set to true before the event goes out, so each module name is sent
                            // at most once for as long as the map keeps that entry.
                            Map<String, Boolean> itemMap = ModuleUploadUtils.itemMap;
                            boolean uploaded = itemMap.get(moduleName);
                            if (!uploaded) {
                                Map<String, String> uploadMap = new HashMap<>();
                                uploadMap.put("name",moduleName);
                                itemMap.put(moduleName, true);
                                DataAnalyticsUtils.onEvent(mContext,"main_upload_module", uploadMap);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

     // A first-init setting of "1" is consumed here. It is reset to "0" and isFirstFresh is
     // cleared, so center ads show even in the very first build.
     if  ("1".equals(  DbManager.getInstance(mContext).getSetValue(ZMConstants.KEY_FIRST_INIT))){
         isFirstFresh=false;
         DbManager.getInstance(mContext).updateSetValue(ZMConstants.KEY_FIRST_INIT,"0");
     }

    }

    /**
     * Does all loading and list building off the UI thread through MultipleExecutor. Only update
     * touches the adapter, and it does so on the UI thread.
     */
    public void setData(MyCityBean cityBean) {
        MultipleExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG,"setData: " + cityBean.city_id);
                // Memory is preferred once DataManager reports a successful load. Otherwise the
                // stored copy from DbManager is used. If neither has this city, createItems gets
                // null, leaves items unchanged and returns, and update republishes the previous
                // list.
                if (DataManager.obtain().isLoadingSuccess()) {
                    mCityWeatherInfoBean = DataManager.obtain().getWeather(cityBean.city_id);
                } else {
                    mCityWeatherInfoBean = DbManager.getInstance(mContext).getCityWthInfo(cityBean.city_id);
                }
                // This must come before createItems, because createItems and its helpers read
                // mCityBean.timeZone and may write a default into it.
                mCityBean = cityBean;
                createItems(mCityWeatherInfoBean);
                update();
                LogUtils.d(TAG,"setData: " + cityBean.city_id + " end");
            }
        });
    }

    /**
     * Copies items under the lock on the calling thread, then hands that frozen copy to the UI
     * thread. Later changes to items cannot change what the adapter is showing while it renders.
     */
    private void update() {
        final Items snapshot;
        synchronized (this) {
            snapshot = new Items(items);
        }
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The adapter receives a copy of items, so later edits to items reach the
                // screen only when a new copy is set.
                mAdapter.setItems(snapshot);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    
    /**
     * Refreshes only the news part after new feed data arrives. mContext must be an Activity. A
     * failed cast, or any failure inside the UI runnable, is only logged.
     */
    public void updateNewstream() {
        LogUtils.d(TAG,"updateNewstream: updateNewstream " + mCityBean.city_id);
        try {
            Activity activity = (Activity) mContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<NewsItem> newsList = createNewsList();
                        Items snapshot;
                        // This locks the same monitor as createItems and updateItems, so the
                        // trim-and-append and the copy happen atomically with respect to a
                        // background rebuild.
                        synchronized (RecyclerViewHolder.this) {
                            updateItems(newsList);
                            snapshot = new Items(items);
                        }
                        mAdapter.setItems(snapshot);
                        mAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the old news tail and then appends fresh news, the feeds ad and the header. The
     * weather cards before the tail are kept exactly as they are.
     */
    private synchronized void updateItems(List<NewsItem> newsItems) {

        LogUtils.d(TAG,"updateItems " + newsItems.size());
        try {
            // 删除后面的新闻
            for (int index=items.size()-1;index>=0;index--) {
                Object obj = items.get(index);
                if (obj instanceof NewsItem
                        || obj instanceof CenterAdvertItem
                        ||obj instanceof Center2AdvertItem
                        ||obj instanceof FeedsAdvertItem
                        || obj instanceof NewsHeaderItem) {
                    items.remove(index);
                } else {
                    break;
                }
            }

            // 添加新闻
            // feeds流广告
            insertAdvertToNews(newsItems);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the feeds ad inside the news. With more than three items it goes before the fourth
     * one, so five news items become n0, n1, n2, ad, n3, n4. With three or fewer it goes after
     * them, and an empty list yields the ad alone. Without ads the news is appended unchanged.
     */
    private void insertAdvertToNews(List<NewsItem> newsItems) {
        if (canshowAd&&AdvertManager.getInstance().canShowFeedsAd()){
             if (newsItems!=null&&newsItems.size()>3) {
                 for (int index=0;index<newsItems.size();index++) {
                     if(index==3) {
                         // 添加广告
                         items.add(feedsItem);
                     }
                     items.add(newsItems.get(index));
                 }
             } else {
                 items.addAll(newsItems);
                 items.add(feedsItem);
             }
        } else{
            items.addAll(newsItems);
        }
        
        // The header item, which uses NewsMoreBinder, is added after the news, not before it. It
        // is skipped when there is no news, even if the feeds ad was added.
        if (newsItems.size()>0) {
            items.add(new NewsHeaderItem());
        }
    }

    /**
     * Rebuilds the whole card list in a fixed order: actual, hourly, center ad, forecast, sunrise,
     * center2 ad, life index, then news with the feeds ad. Every builder that returns null leaves
     * its card out. A null weather argument returns null before clear, so the old list survives.
     */
    public synchronized Items createItems(CityWeatherInfoBean cityWeather) {

        if (cityWeather == null) {
            return null;
        }
        items.clear();
        // An empty time zone is replaced in the shared city bean itself, so the later date
        // formatters and the other builders all see the same zone.
        if(TextUtils.isEmpty(mCityBean.timeZone)){
            mCityBean.timeZone="Asia/Shanghai";
        }
        // 当前天气
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getLocale(mContext));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(mCityBean.timeZone));
        ForecastBean dayXForecast = null;
        if (cityWeather.mForecastBeans!=null&&cityWeather.mForecastBeans.size()>0) {
            String date = DateUtils.format(System.currentTimeMillis(), simpleDateFormat);
            String[] dateArray = null;
                // Picks the forecast whose date part, the text before the first space of
                // forecast_time, equals today. dateArray keeps the previous entry's split when
                // forecast_time is empty, and that split already failed to match.
                for (int index = 0; index < cityWeather.mForecastBeans.size(); index++) {
                  ForecastBean forecastBean = cityWeather.mForecastBeans.get(index);
                  if (!TextUtils.isEmpty(forecastBean.forecast_time)) {
                      dateArray = forecastBean.forecast_time.split(" ");
                  }
                  if (dateArray != null) {
                    if (date.equals(dateArray[0])) {
                        dayXForecast = forecastBean;
                        break;
                    }
                  }
                }
        }
        // The forecast for today, which may be null, is also given to the hourly and sunrise
        // builders for day and night icons and sun times.
        WeatherActualItem actualItem = createActualItem(cityWeather,dayXForecast);
        if (actualItem != null) {
            items.add(actualItem);
        }

        // 逐小时天气
        HourWeatherItem hourWeatherViewData = createHourViewData(cityWeather.mHourWeathers, dayXForecast);
        if (hourWeatherViewData != null) {
            items.add(hourWeatherViewData);
        }

        // 中间广告位
        if (canshowAd&&AdvertManager.getInstance().canShowCenterAd()) {
            if (!isFirstFresh ){
                items.add(centerItem);
            }
        }
        
        // 多日预报
        ForecastItem forecastItem = createForecastItem(cityWeather);
        if (forecastItem != null) {
            items.add(forecastItem);
        }
        // 日出日落
        SunRiseItem sunRiseItem = createSunRiseItem(cityWeather,dayXForecast);
        if (sunRiseItem != null) {
            items.add(sunRiseItem);
        }

        //中间广告位
        if (canshowAd&&AdvertManager.getInstance().canShowCenter2Ad()) {
            if (!isFirstFresh ){
               items.add(center2Item);
            }
        }

        // 生活指数
        LifeIndexItem lifeIndexItem = createLifeIndexItem(cityWeather);
        if (lifeIndexItem != null) {
            items.add(lifeIndexItem);
        }

        // News is taken from NewstreamHelper's current data only when the remote config enables
        // the main feed. Otherwise the list ends with the life index card.
        if(AppRemoteConfig.getInstance().enableMainFeeds){
             // feeds新闻
             List<NewsItem> newsItems = createNewsList();
             // feeds流广告
             insertAdvertToNews(newsItems);
         }

        LogUtils.d("advert", "isFirstFresh=" + isFirstFresh);
        // Cleared after the first non-null build, so every later call to setData includes the
        // center ads when they are allowed.
        isFirstFresh = false;
        
        return items;
    }

    /**
     * Returns null when there is no actual-conditions bean, and then createItems drops the card.
     * Only the first warning in mWarningBeans is attached.
     */
    public WeatherActualItem createActualItem(CityWeatherInfoBean cityWeather,ForecastBean forecastBean) {
        if (cityWeather != null && cityWeather.mActualBean != null) {
            WeatherActualItem data = new WeatherActualItem();
            data.actual = cityWeather.mActualBean;
            data.myCityBean = mCityBean;
            data.mPmBean = cityWeather.mPmBean;
            data.mRadarBean = cityWeather.mRadarBean;
            data.mForecastBean =forecastBean;

            if (cityWeather.mWarningBeans != null && cityWeather.mWarningBeans.size() > 0) {
                data.warning = cityWeather.mWarningBeans.get(0);
            }

            data.isDataChanged = true;
            return data;
        }

        return null;
    }

    /**
     * Returns null when the actual weather type is empty or "-1". Otherwise it fills sun times
     * from today's forecast plus humidity, pressure, visibility and feels-like temperature from
     * the actual conditions.
     */
    private SunRiseItem createSunRiseItem(CityWeatherInfoBean cityWeatherInfoBean,ForecastBean forecastBean) {
        SunRiseItem sunRiseItem = new SunRiseItem();
        if (cityWeatherInfoBean != null
                && cityWeatherInfoBean.mActualBean != null
                && !"-1".equals(cityWeatherInfoBean.mActualBean.actual_weather_type)
                && !TextUtils.isEmpty(cityWeatherInfoBean.mActualBean.actual_weather_type)) {

            // This formatter is built without an explicit locale and only ever produces HH:mm in
            // the city zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(mCityBean.timeZone));
            // 日出日落时间及小组件H5链接
            try {
                if (forecastBean != null) {
                    // sunrise 可能是 HH:mm 格式，也可能是时间戳，时间戳需转换成 HH:mm
                    if (!TextUtils.isEmpty(forecastBean.forecast_sunrise)) {
                        // Whether sunrise contains ':' decides how both times are read. With a
                        // colon, both strings are copied as they are. Without one, both are parsed
                        // as epoch milliseconds and shown as HH:mm. A failed parse is caught and
                        // logged, and the remaining fields are still filled.
                        if (forecastBean.forecast_sunrise.contains(":")) {
                            sunRiseItem.sunrise = forecastBean.forecast_sunrise;
                            sunRiseItem.sunset = forecastBean.forecast_sunset;
                        } else {
                            sunRiseItem.sunrise = simpleDateFormat.format(new Date(Long.valueOf(forecastBean.forecast_sunrise)));
                            sunRiseItem.sunset = simpleDateFormat.format(new Date(Long.valueOf(forecastBean.forecast_sunset)));
                        }
                    }
                    sunRiseItem.sunUrl = forecastBean.forecast_extend4;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // H5地址
            sunRiseItem.url = cityWeatherInfoBean.mActualBean.actual_extend6;
            // 体感温度
            sunRiseItem.feelTemper = cityWeatherInfoBean.mActualBean.actual_fell_temp;
            // 湿度
            sunRiseItem.humidity = cityWeatherInfoBean.mActualBean.actual_humidity;
            // 气压
            sunRiseItem.pressure = cityWeatherInfoBean.mActualBean.actual_pressure;
            // 能见度
            sunRiseItem.visibility = cityWeatherInfoBean.mActualBean.actual_vis;

            return sunRiseItem;
        }

        return null;
    }

    /**
     * Builds at most 16 days of trend data, starting one day before today when such a day exists,
     * and labels yesterday, today and tomorrow. Returns null when no forecasts are present.
     */
    private ForecastItem createForecastItem(CityWeatherInfoBean cityWeatherInfoBean) {
        ForecastItem forecastItem = new ForecastItem();

        if (cityWeatherInfoBean != null
                && cityWeatherInfoBean.mForecastBeans != null
                && !cityWeatherInfoBean.mForecastBeans.isEmpty()) {
            forecastItem.cityId =cityWeatherInfoBean.mCityId;
            SimpleDateFormat originSimpleDate = new SimpleDateFormat("yyyy-MM-dd",LanguageUtils.getLocale(mContext));
            originSimpleDate.setTimeZone(TimeZone.getTimeZone(mCityBean.timeZone));
            SimpleDateFormat dayWeekDate = new SimpleDateFormat("EEE",LanguageUtils.getLocale(mContext));
            dayWeekDate.setTimeZone(TimeZone.getTimeZone(mCityBean.timeZone));
            SimpleDateFormat settingDate = new SimpleDateFormat("MM/dd",LanguageUtils.getLocale(mContext));
            settingDate.setTimeZone(TimeZone.getTimeZone(mCityBean.timeZone));
            // 根据时区判断
            String date = DateUtils.format(System.currentTimeMillis(),originSimpleDate );
            int position = 0;

            String[] dateArray = null;
            // After this loop, position is today's index. If no day matches, it equals the list
            // size.
            for (; position < cityWeatherInfoBean.mForecastBeans.size(); position++) {
                String orginTime = cityWeatherInfoBean.mForecastBeans.get(position).forecast_time;
                if (!TextUtils.isEmpty(orginTime)) {
                    dateArray = orginTime.split(" ");
                }
                if (dateArray != null) {
                    if (date.equals(dateArray[0])) {
                        break;
                    }
                }
            }

            // Stepping back one day keeps yesterday in view. If today is at index 3, the window
            // starts at index 2, today lands at index 1, and at most 16 entries are kept. With no
            // match and 10 days, only the last day remains.
            int startPosition = position > 0 ? position - 1 : 0;
            List<ForecastBean> forecastBeanList = cityWeatherInfoBean.mForecastBeans.subList(startPosition, cityWeatherInfoBean.mForecastBeans.size());
            List<ForecastBean> forecastBeans = new ArrayList<>();
            if (forecastBeanList.size() > 16) {
                forecastBeans.addAll(forecastBeanList.subList(0, 16));
            } else {
                forecastBeans.addAll(forecastBeanList);
            }

            for (int index = 0; index < forecastBeans.size(); index++) {
                WeatherTrendView.Data data = new WeatherTrendView.Data();
                ForecastBean forecastBean = forecastBeans.get(index);
                PmHourDataBean pmFiveBean = null;
                // The air-quality entry is looked up only while index is smaller than the
                // mPmFiveBeans count. It is then matched by forecast_time starting with the
                // entry's mTime, so days beyond that count get no AQI badge.
                if (cityWeatherInfoBean.mPmFiveBeans != null && index < cityWeatherInfoBean.mPmFiveBeans.size()
                        && forecastBean.forecast_time != null) {
                    for (int i = 0; i < cityWeatherInfoBean.mPmFiveBeans.size(); i++) {
                        if (forecastBean.forecast_time.startsWith(cityWeatherInfoBean.mPmFiveBeans.get(i).mTime)) {
                            pmFiveBean = cityWeatherInfoBean.mPmFiveBeans.get(i);
                            break;
                        }
                    }
                }
                // The last entry whose time starts with today's date becomes the start index used
                // for the labels below.
                if (!TextUtils.isEmpty(forecastBean.forecast_time)) {
                    if (forecastBean.forecast_time.startsWith(date)) {
                        forecastItem.forecastDataStartIndex = index;
                    }
                }
                // 天气
                // 白天天气代码
                int dayWeatherCode = getForecastWeatherCode(forecastBean.forecast_vis, true);
                // 夜晚天气代码
                int nightWeatherCode = getForecastWeatherCode(forecastBean.forecast_vis, false);

                data.time =DateUtils.format(forecastBean.forecast_time,originSimpleDate,settingDate);
                data.week =DateUtils.format(forecastBean.forecast_time,originSimpleDate,dayWeekDate);
                data.highTemper = StringUtils.convertStringToInt(forecastBean.forecast_temp_high);
                data.lowTemper = StringUtils.convertStringToInt(forecastBean.forecast_temp_low);
                data.unit = mContext.getString(R.string.weather_str_smart_temperure_unit_simple);
                // 风级
                data.windPower = WeatherUtils.getWindPower(mContext, forecastBean.forecast_wind_power);
                // 风向
                String windDirection = WeatherUtils.getWindVane(mContext, forecastBean.forecast_wind_degree);
                // Wind direction is limited to 11 characters plus "...", and the weather text
                // below to 9 characters plus "...", to keep the trend columns narrow.
                if (windDirection.length() > 11) {
                    windDirection = windDirection.substring(0, 11) + "...";
                }
                data.windDirection = windDirection;
                data.itemSelector=(mContext.getResources().getDrawable(R.drawable.home_forecast_trend_selector));

                // 天气描述
                String dayWeather = WeatherUtils.getWeatherCNTrendFromExactCode(mContext, dayWeatherCode);
                if (dayWeather.length() > 9) {
                    dayWeather = dayWeather.substring(0, 9) + "...";
                }
                data.dayWeatherDesc = dayWeather;

                // 获取天气对应图标
                data.dayWeatherIcon = mContext.getResources().getDrawable(WeatherUtils.getForecastWeatherIconDay(mContext, dayWeatherCode));
                data.dayWeatherIconRes= WeatherUtils.getForecastWeatherIconDay(mContext, dayWeatherCode);
                // 夜晚
                String nightWeather = WeatherUtils.getWeatherCNTrendFromExactCode(mContext, nightWeatherCode );
                if (nightWeather.length() > 9) {
                    nightWeather = nightWeather.substring( 0, 9 ) + "..." ;
                }
                data.nightWeatherDesc = nightWeather;
                // 图标
                data.url = forecastBean.forecast_extend5;
                data.nightWeatherIcon = mContext.getResources().getDrawable(WeatherUtils.getForecastWeatherIconNight(mContext, nightWeatherCode));

                if (pmFiveBean != null) {
                    data.aqiLevelDesc = WeatherUtils.getPmLevelDescShort(mContext, pmFiveBean.extend1);
                    data.aqiLevelIcon = mContext.getResources().getDrawable(WeatherUtils.getAqiIconResId(pmFiveBean.extend1));
                    // The AQI dot is sized to 6dp square through setBounds, because
                    // Resources.getDrawable gives no size until bounds are set.
                    int padding = SizeUtils.dp2px(mContext, 6.0F);
                    data.aqiLevelIcon.setBounds(0, 0, padding, padding);
                    data.aqiLevelBackground =mContext.getResources().getDrawable(WeatherUtils.getPMIconID(pmFiveBean.extend1));
                    data.aqiLevelBackgroundRes=WeatherUtils.getPMIconID(pmFiveBean.extend1);
                    data.aqiValue = pmFiveBean.mHourAqi;
                }

                forecastItem.forecastDataSet.add(data);
            }

            // 设置昨天/今天/明天
            if (forecastItem.forecastDataStartIndex - 1 >= 0) {
                forecastItem.forecastDataSet.get(forecastItem.forecastDataStartIndex - 1).week = mContext.getString(R.string.yesterday);
            }
            // This relies on forecastDataStartIndex being a valid index into forecastDataSet,
            // because it has no bounds check like its neighbours.
            forecastItem.forecastDataSet.get(forecastItem.forecastDataStartIndex).week = mContext.getString(R.string.today);
            if (forecastItem.forecastDataStartIndex + 1 < forecastItem.forecastDataSet.size()) {
                forecastItem.forecastDataSet.get(forecastItem.forecastDataStartIndex + 1).week = mContext.getString(R.string.tomorrow);
            }

            if (cityWeatherInfoBean.mActualBean != null
                    && cityWeatherInfoBean.mActualBean.actual_weather_event != null) {
                forecastItem.desc = cityWeatherInfoBean.mActualBean.actual_weather_event.desc;
            }

            return forecastItem;
        }

        return null;
    }

    /**
     * 获取预报天气代码
     * 格式 122/122 || 999
     */
    private  int getForecastWeatherCode( String vis,boolean isDayCode) {
        if ( TextUtils.isEmpty( vis )) {
            return -1;
        }

        try {
            if (vis.contains("/")) {
                String[] codes = vis.split("/");
                if (codes != null && codes.length > 0) {
                    if (codes.length >= 2) {
                        // 两个都存在
                        if (isDayCode) {
                            try {
                                return Integer.parseInt(codes[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                return Integer.parseInt(codes[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            return Integer.parseInt(codes[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    return Integer.parseInt(vis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 创建逐小时的数据
     * @param hourWeathers 逐小时数据
     * @return HourWeatherItem
     */
    private HourWeatherItem createHourViewData(List<HourWeather> hourWeathers, ForecastBean forecastBean) {
        HourWeatherItem data = new HourWeatherItem();
        if (hourWeathers != null && !hourWeathers.isEmpty()) {

            SimpleDateFormat originSimpleDate = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.getDefault());
            originSimpleDate.setTimeZone(TimeZone.getTimeZone(mCityBean.timeZone));

            SimpleDateFormat settingDate = new SimpleDateFormat("MM/dd", Locale.getDefault());
            settingDate.setTimeZone(TimeZone.getTimeZone(mCityBean.timeZone));

            // 当前小时
            String currHour = DateUtils.format(
                    System.currentTimeMillis(), originSimpleDate);

            SimpleDateFormat dayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dayDate.setTimeZone(TimeZone.getTimeZone(mCityBean.timeZone));
            boolean isOtherDate=false;
            for (int i = 0; i < hourWeathers.size(); i++) {
                HourWeather hourWeather = hourWeathers.get(i);
                HourWeatherView.Data item = new HourWeatherView.Data();
                // 设置前端数据
                item.temper = hourWeather.mTemperature;
                item.url = hourWeather.mExtend3;
                item.unit = mContext.getString(R.string.weather_str_smart_temperure_unit_simple);
                String fullTimeStr ;
                // Codes "-1" and "-2" get the default icon directly, without the sun-time lookup.
                if ("-1".equals(hourWeather.mWeatherCode) || "-2".equals(hourWeather.mWeatherCode)) {
                    // 获取天气代码对应的天气图标
                    item.weatherIcon = AppCompatResources.getDrawable(mContext, R.drawable.ic_default);
                } else {
                    int icon=R.drawable.ic_default;
                    // Without a sunrise time, the icon is chosen from the code and hour alone.
                    // With one, sunrise, sunset and whether the hour falls on a day other than
                    // today in the city zone are passed as well.
                    if(forecastBean == null ||StringUtils.stringIsNull(forecastBean.forecast_sunrise)) {
                        // 没有日出日落时间,用原来的接口
                         icon=  WeatherUtils.getWeratherIcon(mContext,
                                   hourWeather.mWeatherCode, hourWeather.mTime);
                    } else{
                        // 添加根据日出日落时间计算图标
                        try {
                            // isOtherDate lives outside the loop, so if formatting here fails, the
                            // value from the previous hour is passed on.
                            String curDate= dayDate.format(new Date(hourWeather.mTime));
                            String currentDate =dayDate.format(System.currentTimeMillis());
                            isOtherDate=!StringUtils.stringIsEqual(currentDate,curDate);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        icon= WeatherUtils.getWeratherIcon(mContext,hourWeather.mWeatherCode,hourWeather.mTime,
                                forecastBean.forecast_sunrise,forecastBean.forecast_sunset,isOtherDate);
                    }
                    // 获取天气代码对应的天气图标
                    item.weatherIcon = AppCompatResources.getDrawable(mContext, icon);
                }

                // 获取天气代码的对应描述
                item.weatherDesc = WeatherUtils.getWeatherDescFromResource(mContext, hourWeather.mWeatherCode);
                // 时间
                // 如果当前小时 ,默认用当前小时
                fullTimeStr = DateUtils.format(hourWeather.mTime, originSimpleDate);
                // The format ends in "HH:00", so the comparison works at whole-hour precision. Any
                // entry in the current hour gets the "current hour" label and becomes startIndex.
                if (currHour.equals(fullTimeStr)) {
                    item.time = mContext.getString(R.string.weather_hour_current_hour);
                    data.startIndex = i;
                } else {
                    // Given the "HH:00" pattern, "00:00" appears only at midnight. That hour shows
                    // the date as MM/dd, and any other hour, say 14, shows "14:00".
                    if (fullTimeStr.contains("00:00")) {
                        item.time = DateUtils.format(hourWeather.mTime, settingDate);
                    } else {
                        String[] dateArray = fullTimeStr.split(" ");
                        if (dateArray != null && dateArray.length > 1) {
                            item.time = dateArray[1];
                        } else {
                            item.time = "00:00";
                        }
                    }
                }

                data.hourWeathers.add(item);
            }
            return data;
        }

        return null;
    }

    /**
     * 生活指数
     */
    private LifeIndexItem createLifeIndexItem(CityWeatherInfoBean cityWeatherInfoBean) {
        LifeIndexItem lifeIndexItem = new LifeIndexItem();
        if (cityWeatherInfoBean != null
                && cityWeatherInfoBean.mExpBeans != null
                && !cityWeatherInfoBean.mExpBeans.isEmpty()) {
            // 生活指数

            lifeIndexItem.cityWeather = cityWeatherInfoBean;
            lifeIndexItem.dataSet.clear();
            for (ExpBean lifeIndex : cityWeatherInfoBean.mExpBeans) {
                // INDEX_DISPLAY is filled with six codes, so this filter applies unless other code
                // shrinks the public set to five or fewer. In that case every index is kept.
                if (INDEX_DISPLAY.size() > 5) {
                    // 特定指数显示
                    if (!TextUtils.isEmpty(lifeIndex.exp_no)
                            && INDEX_DISPLAY.contains(lifeIndex.exp_no)) {
                        lifeIndexItem.dataSet.add(WeatherUtils.createLifeBean(mContext, lifeIndex));
                    }
                } else {
                    lifeIndexItem.dataSet.add(WeatherUtils.createLifeBean(mContext, lifeIndex));
                }
            }
            // subList returns a view of the built list, and that view becomes the card's data set.
            if (lifeIndexItem.dataSet.size() > LIFE_INDEX_DISPLAY_COUNT) {
                lifeIndexItem.dataSet = lifeIndexItem.dataSet.subList(0, LIFE_INDEX_DISPLAY_COUNT);
            }

            return lifeIndexItem;
        }

        return null;
    }
    
    /**
     * Sets isDataChanged on each item returned by NewstreamHelper, then returns the result of a
     * second getMainNews call.
     */
    private List<NewsItem> createNewsList() {
        // feeds新闻
        for (NewsItem newsItem:NewstreamHelper.obtain().getMainNews()) {
            newsItem.isDataChanged =true;
        }
        return NewstreamHelper.obtain().getMainNews();
    }

    /**
     * 生活指数最多显示数量
     */
    private static final int LIFE_INDEX_DISPLAY_COUNT = 6;

    /**
     * 需要显示的生活指数编号
     */
    public static final HashSet<String> INDEX_DISPLAY = new HashSet<>();

    static {
        INDEX_DISPLAY.add("2");
        INDEX_DISPLAY.add("5");
        INDEX_DISPLAY.add("3");
        INDEX_DISPLAY.add("4");
        INDEX_DISPLAY.add("55");
        INDEX_DISPLAY.add("16");
    }

    /**
     * Uses the app name as the page title.
     */
    public static void gotoWebView(Context mContext, String url) {
        gotoWebView(mContext,url, mContext.getString(R.string.app_name));
    }

    /**
     * Does nothing when the url is empty or the remote config disables H5 details. SINGLE_TOP
     * avoids stacking a second WebViewActivity when one is already on top.
     */
    public static void gotoWebView(Context mContext, String url, String title) {
        if (!TextUtils.isEmpty(url) && AppRemoteConfig.getInstance().enableDetailsH5) {
            Intent intent = new Intent();
            intent.setClass(mContext, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intent);
        }
    }

    /**
     * 截取recyclerview的长图：
     * 将天气相关条目逐个绑定、测量并绘制成bitmap，再按顺序拼接，条目之间画一条分割线。
     */
    public Bitmap shotRecyclerView() {
        try {
            Bitmap bitmap = null;
            // Iterates the adapter's current copy rather than items. A background rebuild changing
            // items therefore does not shift indices during the capture.
            int itemCount = mAdapter.getItemCount();
            if (itemCount == 0 || items.isEmpty()) return null;
            int h = 0;
            ArrayList<Bitmap> bitmaps = new  ArrayList<  >();
            int itemCountPic=0;
            for (int i = 0; i < itemCount; i++) {
                Object itemObj = mAdapter.getItems().get(i);

                // Only the five weather card types are rendered. Ads, news and the news header are
                // skipped.
                if (itemObj instanceof WeatherActualItem || itemObj instanceof HourWeatherItem || itemObj instanceof ForecastItem || itemObj instanceof SunRiseItem || itemObj instanceof LifeIndexItem) {
                    ((Item)itemObj).isDataChanged=true;
                    // A new, detached holder is created and bound, so the on-screen rows are not
                    // disturbed and rows scrolled off screen are still captured.
                    RecyclerView.ViewHolder holder = mAdapter.createViewHolder(mRecyclerView, mAdapter.getItemViewType(i));

                    mAdapter.onBindViewHolder(holder, i);

                    // Width is forced to the list width and height is left unspecified, so each
                    // card is measured at its full natural height.
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    Bitmap bt = Bitmap.createBitmap(holder.itemView.getWidth(), holder.itemView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas cn = new Canvas(bt);
                    holder.itemView.draw(cn);

                    if (null != bt) {
                        bitmaps.add(bt);
                        // The extra 1 reserves a pixel row for the divider. Cards 300 and 200
                        // pixels tall give h = 502, with lines drawn at rows 300 and 501.
                        h += holder.itemView.getMeasuredHeight() + 1;
                        itemCountPic=itemCountPic+1;
                    }

                }
            }

            // With no weather cards, h is 0 and createBitmap throws. The catch below then returns
            // null.
            bitmap = Bitmap.createBitmap(mRecyclerView.getMeasuredWidth(), h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            int iHeight = 0;
            for (int i = 0; i < itemCountPic; i++) {
                Bitmap bmp = bitmaps.get(i);
                try {
                paint.setColor(Color.WHITE);
                canvas.drawBitmap(bmp, 0, iHeight, paint);
                iHeight += bmp.getHeight();
                paint.setColor(ContextCompat.getColor(mContext,R.color.main_hh_black));
                // The line is drawn at the row just below each card. The increment that follows
                // moves the next card past that reserved row.
                canvas.drawLine(0f, iHeight, mRecyclerView.getMeasuredWidth(), iHeight, paint);
                ++iHeight;
                 }catch (Exception e) {
                    e.printStackTrace();
                }
                // Each card bitmap is recycled right after it is copied into the tall bitmap, to
                // release its pixels.
                bmp.recycle();
            }
            return bitmap;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
        catch (Error error){
            error.printStackTrace();
            return null;
        }
    }

}
