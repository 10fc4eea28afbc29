/*
 * Gathers weather data for one city and decides which weather notification to post next.
 * fetchCityNotification takes the first saved city, and fetchNotificationData zips four weather
 * requests (warnings, daily forecast, life indices, current weather) into one NotificationData.
 * The singleton keeps two static ordered queues of tasks, one for today and one for tomorrow.
 * setNotifiMap fills a queue, and each getNotifiTask call walks it in order, drops tasks whose
 * isShow fails, posts the first that passes, records the show time and removes it, so repeated
 * calls step down the queue. Task subclasses override initNotifi, isShow and setStaticEvent, and
 * shouldShow compares the stored show time with an interval from remote config.
 */
package com.drarino.weather.notifi.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.R;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.WeatherCity;
import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.model.heweather.LifeListBean;
import com.drarino.weather.model.heweather.LifeTypeBean;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.notifi.NotificationManage;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.weather.data.CityFetcher;
import com.drarino.weather.ui.weather.data.DataDeal;
import com.drarino.weather.ui.weather.data.WeatherFetcher;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.RemoteConfig;
import com.drarino.weather.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func4;

public class NotificationDataFetcher {
    private static final String TAG = "NotificationDataFetcher";
    /**
     * IndexNotifi and UltraNotifi read this field directly instead of calling getInstance, so
     * getInstance must already have run before their isShow is called.
     */
    private static volatile NotificationDataFetcher sInstance;

    /**
     * LinkedHashMap keeps insertion order, and that order is the priority order used by
     * getTodayFirstTask. Keys are task mapKeys, so putting an existing key again replaces the task
     * but keeps its old position. Both maps are static and shared by every caller.
     */
    private static Map<String, BaseNotifiTask> sTodayTagMap = new LinkedHashMap<>();
    private static Map<String, BaseNotifiTask> sTomorrowTagMap = new LinkedHashMap<>();

    /**
     * Only the first city in the fetched list is used; the three false flags are passed through to
     * CityFetcher unchanged.
     */
    public static Observable<NotificationData> fetchCityNotification(final Context context) {
        return new CityFetcher().requestFetchCityList(context, false, false, false)
                .flatMap(new Func1<List<WeatherCity>, Observable<NotificationData>>() {
                    @Override
                    public Observable<NotificationData> call(List<WeatherCity> weatherCities) {
                        // With no cities the result is an empty NotificationData whose CityBean
                        // still has a null id and name and mJumpPosition -1.
                        if (weatherCities.isEmpty()) {
                            return Observable.just(new NotificationData());
                        }
                        WeatherCity city = weatherCities.get(0);
                        return fetchNotificationData(context, city.getCityId(), city.getCityName());
                    }
                });
    }

    /**
     * A new WeatherFetcher is made on every call; the emitted IFakeWeather is read in the zip
     * through getFakeForecastDaily.
     */
    private static Observable<IFakeWeather> fetchDailyData(Context context, String cityId, String cityName) {
        LogUtils.d(TAG, "fetchDailyData cityId:" + cityId + ",cityName:" + cityName);
        WeatherFetcher fetcher = new WeatherFetcher(context);
        return fetcher.requestFetchDailyData(cityId, cityName);
    }

    private static Observable<IFakeWeather> fetchLifeData(Context context, String cityId, String cityName) {
        LogUtils.d(TAG, "fetchLifeData cityId:" + cityId + ",cityName:" + cityName);
        WeatherFetcher fetcher = new WeatherFetcher(context);
        return fetcher.requestFetchLifeData(cityId, cityName);
    }

    /**
     * zip emits only after all four sources have emitted, pairing their items in order, and an
     * error from any source ends the combined stream with that error. Warning, daily and life
     * results may be null or have null lists and are then left as empty lists, but the
     * current-weather result is dereferenced without a check.
     */
    public static Observable<NotificationData> fetchNotificationData(final Context context, final String cityId, final String cityName) {
        LogUtils.d(TAG, "fetchNotificationData cityId:" + cityId + ",cityName:" + cityName);
        Observable<NotificationData> notificationDataObservable = Observable.zip(fetchWarningData(context, cityId, cityName), fetchDailyData(context, cityId, cityName), fetchLifeData(context, cityId, cityName), fetchNowData(context, cityId, cityName), new Func4<IFakeWeather, IFakeWeather, IFakeWeather, IFakeWeather, NotificationData>() {
            @Override
            public NotificationData call(IFakeWeather warningWeather, IFakeWeather dailyWeather, IFakeWeather lifeWeather, IFakeWeather iFakeWeather) {
                NotificationData allData = new NotificationData();
                // getWaring is the accessor name on IFakeWeather; its list is copied into the
                // fresh data object instead of being stored by reference.
                if (warningWeather != null && warningWeather.getWaring() != null) {
                    allData.warnings.addAll(warningWeather.getWaring());
                }
                if (dailyWeather != null && dailyWeather.getFakeForecastDaily() != null) {
                    allData.dailys.addAll(dailyWeather.getFakeForecastDaily());
                }

                if (lifeWeather != null && lifeWeather.getFakeLifeIndex() != null) {
                    allData.lifeTypes.addAll(lifeWeather.getFakeLifeIndex());
                }

                // The city id and name come from the arguments, not from the weather responses, so
                // they are set even when all lists stay empty.
                allData.citybean.mCityId = cityId;
                allData.citybean.mCityName = cityName;
                // The background code is the current weather icon passed through
                // DataDeal.dealIcon; an exception thrown here reaches the subscriber as an error
                // of the zipped stream.
                allData.citybean.mInitBackCode = DataDeal.dealIcon(iFakeWeather.getFakeNow().getIcon());
                return allData;
            }
        });
        return notificationDataObservable;
    }

    /**
     * Unlike the other three fetch helpers this one writes no debug log.
     */
    private static Observable<IFakeWeather> fetchNowData(Context context, String cityId, String cityName) {
        WeatherFetcher fetcher = new WeatherFetcher(context);
        return fetcher.requestFetchNowWeatherData(cityId, cityName);
    }

    private static Observable<IFakeWeather> fetchWarningData(Context context, String cityId, String cityName) {
        LogUtils.d(TAG, "fetchWarningData cityId:" + cityId + ",cityName:" + cityName);
        WeatherFetcher fetcher = new WeatherFetcher(context);
        return fetcher.requestFetchWarningData(cityId, cityName);
    }

    /**
     * The method is already synchronized, so the inner null check under the class lock repeats a
     * check made while holding the lock; the result is still one lazily created instance.
     */
    public static synchronized NotificationDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (NotificationDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new NotificationDataFetcher();
                }
            }
        }
        return sInstance;
    }

    private NotificationDataFetcher() {
    }

    /**
     * 找到当前可显示的下标最小的任务
     */
    private BaseNotifiTask getTodayFirstTask(NotificationData data, boolean isToday) {
        // The same walk serves both queues, chosen by isToday. Tasks are checked in insertion
        // order; the first whose isShow is true is returned and left in the map, while every task
        // checked before it that fails isShow is deleted. Example: a tomorrow queue with no
        // warnings drops WarningNotifi, then returns UltraNotifi if tomorrow's icon is not in the
        // excluded set. An empty queue, or one where every task fails, returns null.
        Iterator<BaseNotifiTask> iterator;
        if (isToday) {
            if (sTodayTagMap.isEmpty()) {
                return null;
            }
            iterator = sTodayTagMap.values().iterator();
        } else {
            if (sTomorrowTagMap.isEmpty()) {
                return null;
            }
            iterator = sTomorrowTagMap.values().iterator();
        }
        while (iterator.hasNext()) {
            BaseNotifiTask task = iterator.next();
            if (task.isShow(data)) {
                return task;
            }
            //把不符合显示的条件的都从map中清掉
            if ((isToday && sTodayTagMap.containsKey(task.mapKey)) ||
                    (!isToday && sTomorrowTagMap.containsKey(task.mapKey))) {
                // Removing through the iterator is what allows deletion during the loop; calling
                // remove on the map here would throw ConcurrentModificationException on the next
                // step.
                iterator.remove();
            }
        }
        return null;
    }

    /**
     * The order is: build and post the notification, log the stats event, store the show time,
     * then drop the task from its queue so the next call reaches the following task. When no task
     * qualifies nothing is posted and nothing is stored.
     */
    public void getNotifiTask(Context context, NotificationData data, boolean isToday) {
        BaseNotifiTask task = getTodayFirstTask(data, isToday);
        if (task != null) {
            task.initNotifi(context, data);
            task.setStaticEvent(context);
            task.updateNotifiShowTime(data);

            LogUtils.d("DrarinoStatsReporter", task.mapKey);
            // Removal happens only after the notification was posted, so an exception in
            // initNotifi leaves the task queued for the next call.
            removeNotifiMap(task.mapKey, isToday);
        }
    }

    /**
     * Whatever task was shown, the time is always written under SHOWN_WEATHER_FORCAST; the data
     * argument only stops the write when it is null. shouldShow reads this value back.
     */
    public static void setNotificationShown(NotificationData data) {
        if (data == null) {
            return;
        }
        SPUtils.getInstance().put(ConstUtils.SHOWN_WEATHER_FORCAST, System.currentTimeMillis());
    }

    /**
     * Fewer than two daily entries give false; parseInt throws on a max temperature that is not
     * an integer. Example: 25 today and 21 tomorrow gives |4| >= 3, so true; 25 and 23 gives 2,
     * so false.
     */
    public boolean isShowClothing(NotificationData data) {
        //判断是否应该推送明日穿衣推送(前两天的最高温度之差≥3℃)
        if (data != null && data.dailys != null && data.dailys.size() > 1) {
            int todayTemp = Integer.parseInt(data.dailys.get(0).getTempMax());
            int tomorrowTemp = Integer.parseInt(data.dailys.get(1).getTempMax());
            if (Math.abs(todayTemp - tomorrowTemp) >= 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Today reads lifeTypes[0] and tomorrow lifeTypes[1]; the size check of more than 0 or more
     * than 1 makes sure that index exists. The result is true when some entry has a type equal to
     * indexTag and a non-empty level. Example: indexTag "3" with a tomorrow entry of type "3" and
     * a non-empty level gives true, and an empty level gives false.
     */
    public boolean isShowIndex(NotificationData data, boolean isToday, String indexTag) {
        if (data != null && data.lifeTypes != null && data.lifeTypes.size() > (isToday ? 0 : 1)) {
            List<LifeTypeBean> typelist = new ArrayList<>();
            if (isToday) {
                typelist = data.lifeTypes.get(0).getTypeList();
            } else {
                typelist = data.lifeTypes.get(1).getTypeList();
            }
            for (LifeTypeBean bean : typelist) {
                if (bean.getType().equals(indexTag) && !TextUtils.isEmpty(bean.getLevel())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Today uses dailys[0] and tomorrow dailys[1], guarded by the same size check as isShowIndex.
     * The day icon goes through DataDeal.dealIcon and is compared with a fixed set of codes: a
     * match gives false and any other code gives true. Example: tomorrow's code "101" gives false,
     * while "305" gives true.
     */
    public boolean isShowUltra(NotificationData data, boolean isToday) {
        if (data != null && data.dailys != null && data.dailys.size() > (isToday ? 0 : 1)) {
            List<DailyBean> dailyBeans = data.dailys;
            String tag = "";
            if (isToday) {
                tag = DataDeal.dealIcon(dailyBeans.get(0).getIconDay());   //获取今日天气的图标
            } else {
                tag = DataDeal.dealIcon(dailyBeans.get(1).getIconDay());   //获取明日天气的图标
            }
            if (tag.equals("100") || tag.equals("101") || tag.equals("102")
                    || tag.equals("103") || tag.equals("150") || tag.equals("151")
                    || tag.equals("152") || tag.equals("153")) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Both bounds come from remote config as strings, and the comparison with the current time is
     * left to TimeUtils.isNowBetween.
     */
    public boolean isShowTodayNotifi() {
        //判断当前时间是否在今日推送的开始时间与结束时间之间
        String startTime = RemoteConfig.getInstance().getString("todayNotifiStartTime");
        String endTime = RemoteConfig.getInstance().getString("todayNotifiEndTime");
        if (TimeUtils.isNowBetween(startTime, endTime)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when there is at least one warning; WarningNotifi.initNotifi relies on this to
     * read warnings[0].
     */
    public boolean isShowWarn(NotificationData data) {
        if (data == null || data.warnings == null) {
            return false;
        }
        List<WarningBean.Warning> warnings = data.warnings;
        // 有预警信息时显示预警通知栏
        return (warnings != null && !warnings.isEmpty());
    }

    /**
     * Besides reporting emptiness, this clears the other queue. Example: mapIsEmpty(true) empties
     * the tomorrow queue and returns whether today's queue is empty, so switching between today
     * and tomorrow discards what was left of the previous queue.
     */
    public boolean mapIsEmpty(boolean isToday) {
        if (isToday) {
            sTomorrowTagMap.clear();
            return sTodayTagMap.isEmpty();
        } else {
            sTodayTagMap.clear();
            return sTomorrowTagMap.isEmpty();
        }
    }

    /**
     * A tag that is not present leaves the map unchanged; the same tag is a no-op when given with
     * the wrong isToday flag.
     */
    public void removeNotifiMap(String tag, boolean isToday) {
        if (isToday) {
            if (!sTodayTagMap.isEmpty() && sTodayTagMap.containsKey(tag)) {
                sTodayTagMap.remove(tag);
            }
        } else {
            if (!sTomorrowTagMap.isEmpty() && sTomorrowTagMap.containsKey(tag)) {
                sTomorrowTagMap.remove(tag);
            }
        }
    }

    /**
     * Insertion order here is the display priority. Today: today_ultra, UV index "5", today
     * horoscope, sport index "1", game 2, game 1. Tomorrow: warning, tomorrow_ultra, clothing,
     * cloth index "3", tomorrow horoscope, game 2, tomorrow weather, game 1. Calling again with
     * the same flag replaces tasks still queued in place and appends those already removed at the
     * end of the order.
     */
    public void setNotifiMap(boolean isToday) {
        if (isToday) {
            UltraNotifi task1 = new UltraNotifi();
            task1.isToday = true;
            task1.mapKey = EventParams.NOTIFITYPE.today_ultra.name();
            sTodayTagMap.put(task1.mapKey, task1);
            IndexNotifi task2 = new IndexNotifi();
            task2.isToday = true;
            // The tag string must match the literal checks in IndexNotifi and the type values
            // returned by getTypeList, or the task is neither shown nor logged.
            task2.indexTag = "5";
            task2.mapKey = EventParams.NOTIFITYPE.ultraviolet_index.name();
            sTodayTagMap.put(task2.mapKey, task2);
            HoroscopeNotifi task3 = new HoroscopeNotifi();
            task3.isToday = true;
            task3.mapKey = EventParams.NOTIFITYPE.today_horoscope.name();
            sTodayTagMap.put(task3.mapKey, task3);
            IndexNotifi task4 = new IndexNotifi();
            task4.isToday = true;
            task4.indexTag = "1";
            task4.mapKey = EventParams.NOTIFITYPE.sport_index.name();
            sTodayTagMap.put(task4.mapKey, task4);
            // GameNotifi never reads isToday, so the today game tasks leave it false.
            GameNotifi task5 = new GameNotifi();
            task5.gameTag = 2;
            task5.mapKey = EventParams.NOTIFITYPE.game_name_2_today.name();
            sTodayTagMap.put(task5.mapKey, task5);
            GameNotifi task6 = new GameNotifi();
            task6.gameTag = 1;
            task6.mapKey = EventParams.NOTIFITYPE.game_name_1_today.name();
            sTodayTagMap.put(task6.mapKey, task6);
        } else {
            // Tomorrow tasks keep the default isToday of false, which is what selects the tomorrow
            // branch in UltraNotifi, IndexNotifi and HoroscopeNotifi.
            WarningNotifi task1 = new WarningNotifi();
            task1.mapKey = EventParams.NOTIFITYPE.warning.name();
            sTomorrowTagMap.put(task1.mapKey, task1);
            UltraNotifi task2 = new UltraNotifi();
            task2.mapKey = EventParams.NOTIFITYPE.tomorrow_ultra.name();
            sTomorrowTagMap.put(task2.mapKey, task2);
            ClothingNotifi task3 = new ClothingNotifi();
            task3.mapKey = EventParams.NOTIFITYPE.tomorrow_clothing.name();
            sTomorrowTagMap.put(task3.mapKey, task3);
            IndexNotifi task4 = new IndexNotifi();
            task4.indexTag = "3";
            task4.mapKey = EventParams.NOTIFITYPE.cloth_index.name();
            sTomorrowTagMap.put(task4.mapKey, task4);
            HoroscopeNotifi task5 = new HoroscopeNotifi();
            task5.mapKey = EventParams.NOTIFITYPE.tomorrow_horoscope.name();
            sTomorrowTagMap.put(task5.mapKey, task5);
            GameNotifi task6 = new GameNotifi();
            task6.gameTag = 2;
            task6.mapKey = EventParams.NOTIFITYPE.game_name_2_tomor.name();
            sTomorrowTagMap.put(task6.mapKey, task6);
            // The tomorrow forecast reads the second daily entry, so it shows only when there is
            // one; the task queued after it is reached once this one has been shown and removed.
            BaseNotifiTask task7 = new BaseNotifiTask() {
                @Override
                public boolean isShow(NotificationData data) {
                    return data != null && data.dailys != null && data.dailys.size() > 1;
                }
            };
            task7.mapKey = EventParams.NOTIFITYPE.tomorrow_weather.name();
            sTomorrowTagMap.put(task7.mapKey, task7);
            GameNotifi task8 = new GameNotifi();
            task8.gameTag = 1;
            task8.mapKey = EventParams.NOTIFITYPE.game_name_1_tomor.name();
            sTomorrowTagMap.put(task8.mapKey, task8);
        }
    }

    /**
     * The interval is in seconds from remote config and is turned into milliseconds; the 1000L
     * literal makes the product a long, so a large interval cannot overflow int. Any tag other
     * than the warn and forecast tags uses an interval of 0. A tag never stored reads 0, which
     * always gives true. Example: stored 1,000,000 ms with an interval of 3600 gives 4,600,000,
     * and the result is true once the current time reaches that.
     */
    public boolean shouldShow(String constTag) {

        int interval = 0;
        if (constTag.equals(ConstUtils.SHOWN_WEATHER_WARN)) {
            interval = RemoteConfig.getInstance().getInt("warnShowInterval");
        } else if (constTag.equals(ConstUtils.SHOWN_WEATHER_FORCAST)) {
            interval = RemoteConfig.getInstance().getInt("tomorrowShowInterval");
        }
        long nextTime = SPUtils.getInstance().getLong(constTag, 0L) + interval * 1000L;
        boolean result = nextTime <= System.currentTimeMillis();
        LogUtils.d(TAG, "方法：shouldShow: " + interval + "\t是否满足展示条件：" + result);
        return result;
    }

    /**
     * Every list starts empty, so readers here only meet null if a caller assigns it, since the
     * fields are public and mutable.
     */
    public static class NotificationData {
        public List<WarningBean.Warning> warnings = new ArrayList<>();
        public List<DailyBean> dailys = new ArrayList<>();
        public List<LifeListBean> lifeTypes = new ArrayList<>();
        public CityBean citybean = new CityBean();
    }

    /**
     * Default behaviour: always showable, posts the forecast notification and logs the forecast
     * event. The anonymous tomorrow_weather task uses this behaviour, overriding only isShow.
     */
    public static class BaseNotifiTask {

        public String mapKey;
        public boolean isToday;

        public BaseNotifiTask() {
            // Only the today branch of setNotifiMap sets this to true.
            isToday = false;
        }

        public void initNotifi(Context context, NotificationData data) {
            NotificationManage.getInstance().initForecastNotifi(context, data);
        }

        public boolean isShow(NotificationData data) {
            return true;
        }

        public void setStaticEvent(Context context) {
            DrarinoStatsReporter.notifiForecastTimeEvent(context);
        }

        /**
         * No subclass overrides this, so every posted task, including games and horoscopes,
         * updates the forecast timestamp.
         */
        public void updateNotifiShowTime(NotificationData data) {
            NotificationDataFetcher.setNotificationShown(data);
        }
    }

    /**
     * mJumpPosition stays -1 here since nothing in this class assigns it; id, name and background
     * code are filled by fetchNotificationData.
     */
    public static class CityBean {
        public String mCityId;
        public String mCityName;
        public int mJumpPosition = -1;
        public String mInitBackCode;
    }

    /**
     * The isToday flag and indexTag together choose the notification and event: today with "5" or
     * "1", tomorrow with "3". Any other pairing passes isShow but posts nothing and logs nothing.
     * indexTag must be non-null because equals is called on it.
     */
    public static class IndexNotifi extends BaseNotifiTask {

        public String indexTag;

        public void initNotifi(Context context, NotificationData data) {
            if (isToday) {
                if (indexTag.equals("5")) {
                    NotificationManage.getInstance().initUltravioletIndexNotifi(context, data, "5");
                }
                if (indexTag.equals("1")) {
                    NotificationManage.getInstance().initSportIndexNotifi(context, data, "1");
                }
            } else {
                if (indexTag.equals("3")) {
                    NotificationManage.getInstance().initClothIndexNotifi(context, data, "3");
                }
            }
        }

        /**
         * Goes through sInstance, so this needs getInstance to have been called first.
         */
        public boolean isShow(NotificationData data) {
            return sInstance.isShowIndex(data, isToday, indexTag);
        }

        public void setStaticEvent(Context context) {
            if (isToday) {
                if (indexTag.equals("5")) {
                    DrarinoStatsReporter.notifiUvIndexTimeEvent(context);
                }
                if (indexTag.equals("1")) {
                    DrarinoStatsReporter.notifiSportIndexTimeEvent(context);
                }
            } else {
                if (indexTag.equals("3")) {
                    DrarinoStatsReporter.notifiClothIndexTimeEvent(context);
                }
            }
        }
    }

    /**
     * isShow is inherited and always true, so reaching this task in a queue always posts it;
     * setStaticEvent is overridden empty, so no stats event is logged for it.
     */
    public static class HoroscopeNotifi extends BaseNotifiTask {

        public void initNotifi(Context context, NotificationData data) {
            if (isToday) {
                NotificationManage.getInstance().initTodayHoroscopeNotifi(context, -1);
            } else {
                NotificationManage.getInstance().initTomorrowHoroscopeNotifi(context, 1);
            }
        }

        public void setStaticEvent(Context context) {
        }
    }

    /**
     * Today and tomorrow differ only in which NotificationManage and stats methods are called; the
     * show rule is isShowUltra for the same day.
     */
    public static class UltraNotifi extends BaseNotifiTask {

        public void initNotifi(Context context, NotificationData data) {
            if (isToday) {
                NotificationManage.getInstance().initTodayUltraNotifi(context, data);
            } else {
                NotificationManage.getInstance().initTomorrowUltraNotifi(context, data);
            }

        }

        public boolean isShow(NotificationData data) {
            return sInstance.isShowUltra(data, isToday);
        }

        public void setStaticEvent(Context context) {
            if (isToday) {
                DrarinoStatsReporter.notifiTodayUltraTimeEvent(context);
            } else {
                DrarinoStatsReporter.notifiTomUltraTimeEvent(context);
            }
        }
    }

    /**
     * gameTag 1 and 2 each choose their own asset page, orientation string, name and pair of icon
     * arrays; any other value posts nothing and logs nothing. isShow is inherited, so a game task
     * is always shown when reached.
     */
    public static class GameNotifi extends BaseNotifiTask {

        public int gameTag;

        @SuppressLint("DiscouragedApi")
        public void initNotifi(Context context, NotificationData data) {
            if (gameTag == 1) {
                String[] retractNotifiGame1 = context.getResources()
                        .getStringArray(R.array.retract_notifi_game1);
                String[] notifiGame1 = context.getResources()
                        .getStringArray(R.array.notifi_game1);
                // A random icon index is used only when both arrays are non-empty and of equal
                // length; otherwise arrayNum stays 1 and the index is always 0. Example: lengths 3
                // and 3 give nextInt(3), an index of 0 to 2; lengths 3 and 2 give 0.
                int arrayNum = 1;
                if (retractNotifiGame1.length > 0 && retractNotifiGame1.length == notifiGame1.length) {
                    arrayNum = retractNotifiGame1.length;
                }
                int iconNum = new Random().nextInt(arrayNum);
                // Each array entry is a resource name looked up as a mipmap in the app package,
                // and getIdentifier returns 0 when no such resource exists. The same index picks
                // the collapsed and the expanded icon, keeping the pair matched.
                NotificationManage.getInstance()
                        .initGameNotifi(context, "file:///android_asset/destroyvirus-h5/index.html", "GAME_PORTRAIT",
                                "game_earth", context.getResources().getIdentifier(retractNotifiGame1[iconNum], "mipmap", context.getPackageName()),
                                context.getResources().getIdentifier(notifiGame1[iconNum], "mipmap", context.getPackageName()));
            }

            if (gameTag == 2) {
                String[] retractNotifiGame2 = context.getResources()
                        .getStringArray(R.array.retract_notifi_game2);
                String[] notifiGame2 = context.getResources()
                        .getStringArray(R.array.notifi_game2);
                int arrayNum = 1;
                if (retractNotifiGame2.length > 0 && retractNotifiGame2.length == notifiGame2.length) {
                    arrayNum = retractNotifiGame2.length;
                }
                // Same selection as game 1, with the second pair of arrays.
                int iconNum = new Random().nextInt(arrayNum);
                NotificationManage.getInstance()
                        .initGameNotifi(context, "file:///android_asset/AnimalGame/index.html", "GAME_LANDSCAPE",
                                "game_forest", context.getResources().getIdentifier(retractNotifiGame2[iconNum], "mipmap", context.getPackageName()),
                                context.getResources().getIdentifier(notifiGame2[iconNum], "mipmap", context.getPackageName()));

            }
        }

        public void setStaticEvent(Context context) {
            if (gameTag == 1) {
                DrarinoStatsReporter.notifiGame1TimeEvent(context);
            }
            if (gameTag == 2) {
                DrarinoStatsReporter.notifiGame2TimeEvent(context);
            }
        }

    }

    /**
     * initNotifi reads the first warning without a check and relies on isShow having passed, which
     * requires at least one warning.
     */
    public static class WarningNotifi extends BaseNotifiTask {

        public void initNotifi(Context context, NotificationData data) {
            NotificationManage.getInstance().initWarnNotifi(context, data.warnings.get(0));
        }

        public boolean isShow(NotificationData data) {
            return NotificationDataFetcher.getInstance().isShowWarn(data);
        }

        public void setStaticEvent(Context context) {
            DrarinoStatsReporter.notifiWarnTimeEvent(context);
        }
    }

    /**
     * Shown only when isShowClothing finds a gap of at least 3 between the first two daily maximum
     * temperatures.
     */
    public static class ClothingNotifi extends BaseNotifiTask {

        public void initNotifi(Context context, NotificationData data) {
            NotificationManage.getInstance().initTomorrowClothingNotifi(context, data);
        }

        public boolean isShow(NotificationData data) {
            return NotificationDataFetcher.getInstance().isShowClothing(data);
        }

        public void setStaticEvent(Context context) {
            DrarinoStatsReporter.notifiClothWarnTimeEvent(context);
        }
    }

    /**
     * The page address is the fixed prefix with the stored country_code string appended; isShow is
     * inherited, so it is always showable.
     */
    public static class NewsNotifi extends BaseNotifiTask {
        private static final String NOTIFI_NEW_URL = "https://h5news.example/?did=6&cty=";

        public void initNotifi(Context context, NotificationData data) {
            String notifiurl = NOTIFI_NEW_URL + SPUtils.getInstance().getString("country_code");
            NotificationManage.getInstance().initNewsNotifi(context, notifiurl, "NEWS", "news");
        }

        public void setStaticEvent(Context context) {
            // The same event type name is passed as both the event name and its value.
            EventParams.TYPE typeFlag = EventParams.TYPE.notifi_news_time;
            DrarinoStatsReporter.logEvent(context, typeFlag.name(), typeFlag.name());
        }
    }
}
