/*
 * Fetches one city's weather, either by city code or by coordinates, and turns the server's JSON
 * into weather beans that are written through DbManager and reported to ProxyListener. A refresh
 * runs refreshWeatherData, then getMainData, then getCityWeather, which asks WeatherDataController
 * for the data. The outcome is passed to ProxyListener as status -2 (offline), -1 (failed, stored
 * data used) or 0 (success), after which widgets and scheduled work may be updated.
 * requestCityData builds the query URL and fetches the raw body through HttpRequest.
 * parserResponse is synchronized and parses each JSON section in its own try block, so one bad
 * section leaves the others parsed; it first reloads the shared mWarningIdSet so known warnings
 * keep their read state.
 */
package com.selrelia.android.weather.http;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.ExpData;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmBean;
import com.selrelia.android.common.bean.ResponseBean;
import com.selrelia.android.common.bean.WarningBean;
import com.selrelia.android.common.controller.ProxyListener;
import com.selrelia.android.common.location.LocationBean;
import com.selrelia.android.common.operation.WeatherDataController;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LocationCityUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.ApplicationContextHolder;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.receiver.ZMWorkManger;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class WeatherDataLogic {

    /**
     * Used both as the log tag and as a prefix inside the messages logged by requestData.
     */
    private static final String TAG = "WeatherDataRequest";

    private Context context;

    /**
     * Base endpoint, taken from a system property when one is set. It ends in '?', so the API key
     * pair is appended directly and every later parameter starts with '&'.
     */
    private static final String URL = System.getProperty("selrelia.weather.url", "https://weather-api.example/hagDataServer/zmgetweather?");
    /**
     * First query pair of every request. requestData masks this exact text in its log line, so the
     * masking only works while the URL contains it unchanged.
     */
    private static final String API_KEY = "apikey=YOUR_API_KEY";

    private static final boolean DEBUG_REFRESH = false;

    public WeatherDataLogic(Context context) {
        this.context = context;
    }

    /**
     * IDs of warnings that were stored before the current parse. setWarningIds refills it at the
     * start of each parserResponse call, and the alert section reads it to mark repeat warnings as
     * read.
     */
    private HashSet<String> mWarningIdSet = new HashSet<String>();

    /**
     * 获取默认城市数据
     */
    public ResponseBean getCityWeather(Context pContext, MyCityBean defaultCity) {
        // The sentinel -360 is outside both coordinate ranges, and isLocation is false, so only
        // the city-code branch of the overload below can run.
        return getCityWeather(pContext, defaultCity, false, -360, -360);
    }

    /**
     * 获取定位城市数据
     */
    @SuppressWarnings("unused")
    public ResponseBean getCityWeather(Context pContext, MyCityBean defaultCity, boolean isLocation, double longitude, double latitude) {

        // Gets at most one city's weather and wraps it in a ResponseBean with resultCode 0 and a
        // one-element list. It returns null when no data came back. Coordinates take priority over
        // the city code when isLocation is true and they are valid.
        WeatherDataController weatherServer = new WeatherDataController();
        ResponseBean localResponse = null;

        CityWeatherInfoBean info = null;

        // Latitude must be in [-90, 90] and longitude in [-180, 180], and the point (0, 0) counts
        // as no fix. For example, latitude 91 or the pair (0, 0) skips this branch and falls back
        // to defaultCity's code.
        if (isLocation && (latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180) && !(longitude == 0 && latitude == 0)) {
            // Converting to a string and parsing back gives the same double values, so the
            // controller receives the caller's coordinates unchanged.
            String lat = latitude+"";
            String lon = longitude+"";
            info = weatherServer.getLocationCityWeather(pContext, Double.parseDouble(lat), Double.parseDouble(lon), "", "", "");

            // Only a result that names a city id is recorded. A result without one is still
            // returned below, but it is not saved as the location city.
            if (info != null && info.myCityBean != null && !TextUtils.isEmpty(info.myCityBean.city_id)) {
                if (isLocation) { // 记录是定位城市
                    info.myCityBean.city_hasLocated = "1";
                    info.myCityBean.city_data_from = "1";
                    // Stores the city as the located city in the database and in
                    // LocationCityUtils, then tells ProxyListener about the coordinates together
                    // with the resolved city code.
                    DbManager.getInstance(pContext).createMyLocationCity(info.myCityBean); // 保存定位城市信息
                    LocationCityUtils.saveLocationCityCode(pContext, info.myCityBean.city_id);
                    LocationBean bean = new LocationBean();
                    bean.latitude = latitude;
                    bean.longitude = longitude;
                    bean.cityCode = info.myCityBean.city_id;
                    ProxyListener.getIns().refreshLocation(bean);
                } else {
                    DbManager.getInstance(pContext).updateMyCityNameAndTimeZone(info.myCityBean);
                }
            }
        } else if (defaultCity != null && !StringUtils.stringIsNull(defaultCity.city_id)) {
            // City-code path, used when there are no usable coordinates and defaultCity has a
            // non-null id.
            info = weatherServer.getCityWeather(pContext, defaultCity, "5");
        }

        // mServerDate is set from the local clock here, not from the server. The list always holds
        // exactly one entry.
        if (info != null) {
            localResponse = new ResponseBean();
            localResponse.resultCode = 0;
            localResponse.mServerDate = System.currentTimeMillis();
            ArrayList<CityWeatherInfoBean> arrayList = new ArrayList<CityWeatherInfoBean>();
            arrayList.add(info);
            localResponse.mCityWeatherList = arrayList;
        }
        return localResponse;
    }

    /**
     * 按城市编码请求天气数据
     */
    public String requestCityData(String cityNo) {
        // Locale string, URL-encoded so it can go into the query. If encoding throws, the raw
        // locale string is used instead. cityNo is appended without encoding.
        String localeString = LanguageUtils.getLocale2String(ApplicationContextHolder.CONTEXT);
        try {
            localeString = URLEncoder.encode(localeString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example result: URL + "apikey=…&citycode=<cityNo>&language=<locale>". The key pair comes
        // first because the base URL ends in '?'.
        String request = URL +
                API_KEY +
                "&citycode="+cityNo +
                "&language="+localeString ;
        return requestData(request);
    }

    /**
     * 按经纬度请求天气数据
     */
    public String requestCityData(double lon, double lat) {
        // Same locale handling as the city-code overload.
        String localeString = LanguageUtils.getLocale2String(ApplicationContextHolder.CONTEXT);
        try {
            localeString = URLEncoder.encode(localeString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The doubles are appended through string concatenation, so a longitude of 116.4 becomes
        // "&lon=116.4". The parameter order is lon, then lat, then language.
        String request = URL +
                API_KEY +
                "&lon="+lon +
                "&lat="+lat +
                "&language="+localeString ;
        return requestData(request);
    }

    /**
     * Logs the URL with the key masked and fetches it with HttpRequest.request(url, true). Any
     * exception is printed and turned into a null result, so callers must expect null as well as a
     * body string.
     */
    private String requestData(String url) {
        LogUtils.d(TAG, TAG + ":url:" + (url != null ? url.replace(API_KEY, "apikey=***") : null));
        String result = null;
        try {
            result = HttpRequest.request(url, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LogUtils.d(TAG, TAG + ":result:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Replaces the cached warning IDs with those currently in the database. An empty list clears
     * the set. A null list leaves the previous contents in place.
     */
    private void setWarningIds(Context pContext) {
        ArrayList<WarningBean> array = DbManager.getInstance(pContext).getAllWarning();
        if (array != null) {
            mWarningIdSet.clear();
            if (array.size() > 0 ) {
                for (WarningBean bean : array) {
                    mWarningIdSet.add(bean.warning_id);
                }
            }
        }
    }

    /**
     * Reports whether the top task's top activity belongs to the weather app package, using
     * getRunningTasks(1). An empty task list makes get(0) throw, which is caught, so the method
     * returns false. Any other failure also returns false.
     */
    private boolean isWeatherOnTop(Context pContext) {
        boolean onTop = false;
        try {
            ActivityManager am = (ActivityManager) pContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null) {
                String topActivity = list.get(0).topActivity.toString();
                if (!TextUtils.isEmpty(topActivity) && topActivity.contains("com.selrelia.android.weather.")) {
                    onTop = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onTop;

    }

    /**
     * Gives the current condition code to up to three hourly entries, starting at the entry for
     * the current hour. The entries are changed in place, and the returned list holds the same
     * objects in the same order. An empty code returns the input list untouched.
     */
    private ArrayList<HourWeather> changeHourData(ArrayList<HourWeather> hourArray,
            String mWeatherCode) {

        ArrayList<HourWeather> resultArray = new ArrayList<HourWeather>();
        if (TextUtils.isEmpty(mWeatherCode)) {
            return hourArray;
        }
        // Both sides of the comparison use the "HH:00" format in the device's default time zone,
        // so an entry matches on the hour alone.
        String nowTimeHour = getTimeHourAndMinute(System.currentTimeMillis());
        int offset = 0;
        int markPosition = 0;
        String hour = "00:00";
        for (int i = 0; i < hourArray.size(); i++) {
            HourWeather info = hourArray.get(i);
            try {
                Date kkk = new Date();
                kkk.setTime(info.mTime);
                SimpleDateFormat kSf = new SimpleDateFormat("HH:00");
                hour = kSf.format(kkk);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first entry whose hour matches wins. If nothing matches, markPosition stays 0.
            if (nowTimeHour.equals(hour)) {
                markPosition = i;
                break;
            }
        }
        // Example: entries start at 08:00 and the time is now 10:15. "10:00" matches index 2, so
        // the offset is 2 and indices 2, 3 and 4 get the code. With no match, or a match at index
        // 23, the offset is 0 and indices 0 to 2 are changed.
        if (markPosition == 23) {
            offset = 0;
        } else
            offset = markPosition;
        // 当前小时起的3个小时使用实况天气类型
        for (int i = 0; i < hourArray.size(); i++) {

            // Window of three entries, offset to offset + 2. Near the end of the list fewer
            // entries fall inside it.
            if ((i - offset) >= 0 && (i - offset) < 3) {
                HourWeather info = hourArray.get(i);
                info.mWeatherCode = mWeatherCode;
                resultArray.add(info);
            } else {
                resultArray.add(hourArray.get(i));
            }
        }
        return resultArray;

    }

    /**
     * Drops the minutes, so 14:37 becomes "14:00". This lines up with the per-entry format in
     * changeHourData.
     */
    private String getTimeHourAndMinute(long ntime) {
        Date day = new Date();
        day.setTime(ntime);

        SimpleDateFormat sf = new SimpleDateFormat("HH:00");

        return sf.format(day);
    }

    private HashSet<String> getWarningSet() {
        return mWarningIdSet;
    }

    /**
     * Sends change notifications for two paths under the authority "<package>.ExternalProvider",
     * so observers of those URIs reload. A null context does nothing.
     */
    private void notifyChangeContentProvider(Context mContext) {
        if (mContext == null) {
            return;
        }
        String mAuthority = mContext.getPackageName() + ".ExternalProvider";
        // 通知首页的6天天气
        notifyChangeContentProvider(mContext.getContentResolver(), mAuthority, "/zuimei_weather");
        // 通知主屏定位天气
        notifyChangeContentProvider(mContext.getContentResolver(), mAuthority,
                "/LocCityWeather");
    }

    private void notifyChangeContentProvider(
            ContentResolver resolver,
            String authority, String path) {
        if (resolver != null && !TextUtils.isEmpty(authority) && !TextUtils.isEmpty(path)) {
            Uri notifyContentUri = Uri.parse("content://" + authority + path);
            resolver.notifyChange(notifyContentUri, null);
        }
    }

   /**
    * Minimum gap between clock-skew checks in parserResponse: 30 × 60 × 1000 = 1,800,000 ms.
    */
   private static final long mDayDiffDuration =  30 * 60 * 1000; // 30分钟检测一次时间差
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. Used to turn the client–server clock gap into whole
     * days.
     */
    private static final long oneDay = 24 * 60 * 60 * 1000;

    /**
     * Location refresh: there is no city, only coordinates, with isLocation set to true.
     */
    public void refreshWeatherData(Context pContext, double lon, double lat, boolean isNeedBroadcast) {
        refreshWeatherData(pContext, null, true, lon, lat, isNeedBroadcast);
    }

    /**
     * City refresh: the -360 coordinates fail the range check in getCityWeather, so the city code
     * is used.
     */
    public void refreshWeatherData(Context pContext, MyCityBean defaultCity, boolean isNeedBroadcast) {
        refreshWeatherData(pContext, defaultCity, false, -360, -360, isNeedBroadcast);
    }

    /**
     * 天气刷新逻辑
     */
    public void refreshWeatherData(Context pContext, MyCityBean defaultCity, boolean isLocation, double lon, double lat, boolean isNeedBroadcast) {
        // Refresh flow: reports -2 when offline, -1 with the stored record when fetching fails,
        // and 0 with the stored record after a successful fetch. Exceptions are printed and not
        // rethrown.
        String city_id = "";
        if (defaultCity != null && !StringUtils.stringIsNull(defaultCity.city_id)) {
            city_id = defaultCity.city_id;
        }
        // The offline short-cut applies only when a city id is known. A location refresh with no
        // network still goes on to getMainData.
        if (!NetworkUtils.isNetworkActive(pContext) && !StringUtils.stringIsNull(city_id)) {
            // 无网络
            CityWeatherInfoBean weatherBean = new CityWeatherInfoBean();
            weatherBean.mCityId = defaultCity.city_id;
            ProxyListener.getIns().getCityWeatherReqOnRefresh(-2, weatherBean);
            return;
        }
        try {

            // getMainData returns a bean only when it carries current conditions, so an answer
            // without them counts as a failure here.
            CityWeatherInfoBean cityInfo  = getMainData(pContext, defaultCity, isLocation, lon, lat);
            if (cityInfo != null && !StringUtils.stringIsNull(cityInfo.mCityId)) {
                city_id = cityInfo.mCityId;
            } else if (isLocation) {
                // A failed location lookup is announced as a null location before the fallback
                // below.
                ProxyListener.getIns().refreshLocation(null);
            }
            if (cityInfo == null) { // 请求失败,从本地获取数据
                // Falls back to the stored record for city_id. After a failed location refresh
                // city_id is still "", so the lookup uses an empty id.
                CityWeatherInfoBean weatherBean = DbManager.getInstance(pContext).getCityWthInfo(city_id);
                ProxyListener.getIns().getCityWeatherReqOnRefresh(-1, weatherBean, true);
            } else if (cityInfo != null) {
                CityWeatherInfoBean bean = cityInfo;
                try {
                    // Reloads the city from the database so listeners get the stored record. If
                    // the read throws, the bean from the network is kept.
                    bean = DbManager.getInstance(pContext).getCityWthInfoEx(pContext, city_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ProxyListener.getIns().getCityWeatherReqOnRefresh(0, bean, true);
                // Saves the local time of this successful refresh under the "update_time" setting.
                DbManager.getInstance(pContext).updateSetValue("update_time", "" + System.currentTimeMillis());

                try {
                    // Widgets and scheduled work are reset only for the located or the default
                    // city. A null bean or city bean throws here, and that is caught and printed.
                    MyCityBean myCity = bean.myCityBean;
                    if ("1".equals(myCity.city_hasLocated) || "1".equals(myCity.city_is_default)) {
                        WeatherWidgetUtil.updateAllWidget(pContext);
                        ZMWorkManger.resetWeatherWork(pContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { // 无data数据
                CityWeatherInfoBean weatherBean = new CityWeatherInfoBean();
                weatherBean.mCityId = city_id;
                ProxyListener.getIns().getCityWeatherReqOnRefresh(-1, weatherBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the fetch, reports how long it took, and returns the first city's bean only if it has
     * current conditions; otherwise it returns null.
     */
    private CityWeatherInfoBean getMainData(Context pContext, MyCityBean defaultCity, boolean isLocation, double lon, double lat) {
        long startTime = System.currentTimeMillis();
        ResponseBean mResult = getCityWeather(pContext, defaultCity, isLocation, lon, lat);
        long endTime = System.currentTimeMillis();
        // The duration is in tenths of a second, truncated. For example, 2,350 ms becomes 23 and
        // is sent as the text "23".
        int time = (int) ((endTime - startTime) / 100);
        HashMap<String, String> mData = new HashMap<String, String>();
        // 请求主要天气数据
        mData.put("request_main_weather_data_cost", time + "");
        DataAnalyticsUtils.onEvent(pContext, "request_weather_data", mData);
        if (null != mResult) {
            // Only the first city in the response is considered. An empty or missing list gives
            // null.
            if (null != mResult.mCityWeatherList && mResult.mCityWeatherList.size() > 0) { // 只处理一个城市
                CityWeatherInfoBean bean = mResult.mCityWeatherList.get(0);
                if (bean != null) {
                    if (bean.mActualBean != null) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据来源发送广播
     */
    private void sendBroadcastByFrom(Context pContext, int from, ArrayList<String> cityCodes) {
          // Chooses the broadcast by source: 1 sends a UI status, 2 sends a widget-finished
          // broadcast, and -1 sends a home-screen update. Any other value sends the widget
          // broadcast only for the default city and then always refreshes all widgets.
          if(from == 1){
              Intent i = new Intent("yulong.intent.action.WEATHER_UPDATE_STATUS"); // 天气ui上
              i.putExtra("status", 1);
              pContext.sendBroadcast(i);
          }else if(from == 2){
              Intent i = new Intent("android.selrelia.intent.action.WEATHER_PDATE_FINISH"); // 桌面插件上
              i.putExtra("state", 0);
              // One city goes out as the "city_code" string extra and several go out as the
              // "city_codes" list extra. A null or empty list adds no city extra.
              if (cityCodes != null && cityCodes.size() > 0) {
                  if (cityCodes.size() == 1) {
                      i.putExtra("city_code", cityCodes.get(0));
                  } else {
                      i.putExtra("city_codes", cityCodes);
                  }
              }
              pContext.sendBroadcast(i);
          }else if(from == -1){
              Intent i = new Intent("com.selrelia.android.weather.action.SHOURD_UPDATE"); // 主屏桌面上
              i.putExtra("UpdateStyle", "weather");
              if (cityCodes != null && cityCodes.size() > 0) {
                  if (cityCodes.size() == 1) {
                      i.putExtra("city_code", cityCodes.get(0));
                  } else {
                      i.putExtra("city_codes", cityCodes);
                  }
              }
              pContext.sendBroadcast(i);
          } else {
              try {
                  String mMyCityIdDefault = DbManager.getInstance(pContext).getMyCityIdDefault();
                  DbManager.getInstance(pContext).getMyCityIdLocationed();
                  // True only when the default id and the first code are both non-empty and equal.
                  // For example, with default "A", the list ["A", "B"] passes and ["B", "A"] does
                  // not.
                  boolean mIsDefaultCity = !TextUtils.isEmpty(mMyCityIdDefault) && cityCodes!= null && cityCodes.size() > 0 && !TextUtils.isEmpty(cityCodes.get(0))
                          &&  cityCodes.get(0).equals(mMyCityIdDefault);
                  if (mIsDefaultCity) {
                      Intent i = new Intent("android.selrelia.intent.action.WEATHER_PDATE_FINISH"); // 桌面插件上
                      i.putExtra("state", 0);
                      if (cityCodes != null && cityCodes.size() > 0) {
                          if (cityCodes.size() == 1) {
                              i.putExtra("city_code", cityCodes.get(0));
                          } else {
                              i.putExtra("city_codes", cityCodes);
                          }
                      }
                      pContext.sendBroadcast(i);
                  }
                  WeatherWidgetUtil.updateAllWidget(pContext);
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }

    }

    /**
     * Parses one server response into a ResponseBean whose list holds one city bean. When the JSON
     * is malformed, or "servertime" or "data" is missing, the exception is caught and logged, and
     * the list comes back empty. Synchronized so that two parses do not overlap on mWarningIdSet
     * and on the per-city database rewrites.
     */
    public synchronized ResponseBean parserResponse(Context pContext, String result, boolean isShouldSaveToLocal, boolean isLocation) throws XmlPullParserException, IOException {
        ResponseBean response = new ResponseBean();
        ArrayList<CityWeatherInfoBean> cityArray = new ArrayList<CityWeatherInfoBean>();
        // Must run before the alert section deletes this city's warnings. Otherwise the IDs of
        // earlier warnings would be gone and every warning would come back unread.
        setWarningIds(pContext);
        try {
            JSONObject root = new JSONObject(result);
            // getLong and getJSONObject throw when the key is missing, which aborts the whole
            // parse. The sections below use has and opt instead, so missing parts are skipped.
            long serverTime = root.getLong("servertime");
            JSONObject data = root.getJSONObject("data");

            // Clock-skew check, at most once every 30 minutes. The gap is truncated to whole days;
            // for example, 4.5 days gives 4, which is over 3. The check time is saved only when a
            // weather activity is on top, so otherwise the check runs again on the next parse.
            long lastCheckTimeMillis = PreferencesUtils.getLongPreference(pContext, "mLastCheckTime");//上一次时间
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastCheckTimeMillis > mDayDiffDuration) { // 30分钟检测一次时间差
                int dayTotal = (int) Math.abs((System.currentTimeMillis() - serverTime) / oneDay); // 时间差换算成天数
                if (dayTotal > 3) {
                    if (isWeatherOnTop(pContext)) { // 是否前台显示
                        PreferencesUtils.setLongPreference(pContext, "mLastCheckTime", System.currentTimeMillis());
                    }
                }

            }

            cityArray = new ArrayList<CityWeatherInfoBean>();
            DbManager.getInstance(pContext).getMyCityIdLocationed();
            CityWeatherInfoBean weatherBean = new CityWeatherInfoBean();
            String cityCode = "";
            // Time zone used for date comparisons when the response has no "city" object. If
            // "city" has no "timezone", optString gives "", which TimeZone.getTimeZone resolves to
            // GMT.
            String mTimeZone = "Asia/Shanghai";
            // A location parse saves the city as the located city and notifies ProxyListener with
            // only the code and no coordinates. Otherwise only the stored name and time zone are
            // updated.
            if (data.has("city")) {
                JSONObject city =  data.getJSONObject("city");
                cityCode = city.optString("citycode");
                // 更新数据库里的城市信息
                String mCityName = city.optString("name");
                String mProvinceName = city.optString("provincename");
                mTimeZone = city.optString("timezone");
                MyCityBean myCityBean = new MyCityBean();
                myCityBean.city_id = cityCode;
                myCityBean.city_name = mCityName;
                myCityBean.timeZone = mTimeZone;
                myCityBean.city_ph = mProvinceName;
                weatherBean.myCityBean = myCityBean;
                if (isLocation) {
                	myCityBean.city_hasLocated = "1";
                	myCityBean.city_data_from = "1";
                    DbManager.getInstance(pContext).createMyLocationCity(myCityBean); // 保存定位城市信息
                    LocationCityUtils.saveLocationCityCode(pContext, cityCode);
                    LocationBean locationBean = new LocationBean();
                    locationBean.cityCode = cityCode;
                    ProxyListener.getIns().refreshLocation(locationBean);
                } else {
                    DbManager.getInstance(pContext).updateMyCityNameAndTimeZone(myCityBean);
                }
            }
            // cityCode stays "" when "city" is absent. Every later database write is keyed by this
            // value.
            weatherBean.mCityId = cityCode;
            weatherBean.mServerDate = serverTime;
            if (isShouldSaveToLocal) {
                // Writes the refresh time early when current conditions are present. The same
                // server time is written again at the end.
                if (data.has("condition")) { // 更新数据库天气刷新时间
                    DbManager.getInstance(pContext).updateMyCityTime(cityCode, serverTime + "");
                }
            }

            // Today's date in the city's time zone, as yyyy-MM-dd. The forecast section compares
            // each day against it to find today's row.
            SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd" );
            sdf.setTimeZone(TimeZone.getTimeZone(mTimeZone));
            String mDate = DateUtils.format(System.currentTimeMillis(), sdf);
            try { // 更新上证指数
                // A missing "shanghai" key gives "" from optString, and that value is still
                // written.
                String mShangHai = data.optString("shanghai");
                DbManager.getInstance(pContext).updateMyCityZhiState(cityCode, mShangHai);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Set to true by each section that saves data. Nearly every save happens only when
            // isShouldSaveToLocal is true, and the result ends up as needUpdate.
            boolean isSuccess = false;

            try {
                // The AQI values are attached to the bean whenever "aqi" is present, but they are
                // stored only when aqivalue is non-empty and saving is enabled. A missing
                // updatetime gives 0 from optLong.
                if (data.has("aqi")) {
                    JSONObject aqi = data.getJSONObject("aqi");
                    if (null != aqi) {
                        String pm = aqi.optString("aqivalue");
                        PmBean pmBean = new PmBean();
                        pmBean.pm_10 = aqi.optString("pm10");
                        pmBean.pm_2 = aqi.optString("pm25");
                        pmBean.pm_aqi = aqi.optString("aqivalue");
                        pmBean.pm_city_id = cityCode;
                        pmBean.pm_co = aqi.optString("co");
                        pmBean.pm_guard = aqi.optString("aqivaluetext");
                        pmBean.pm_lv = aqi.optString("lv");
                        pmBean.pm_no2 = aqi.optString("no2");
                        pmBean.pm_o3 = aqi.optString("o3");
                        pmBean.pm_so2 = aqi.optString("so2");
                        pmBean.pm_time = DateUtils.getDateAndTimeSecondByMillissecond(aqi.optLong("updatetime"));
                        // optString returns "" rather than null for a missing key, so these checks
                        // leave pm_suggest and pm_note unset when the text is empty.
                        if (aqi.optString("sugg") != null && !TextUtils.isEmpty(aqi.optString("sugg"))) {
                            pmBean.pm_suggest = aqi.optString("sugg");
                        }
                        if (aqi.optString("desc") != null && !TextUtils.isEmpty(aqi.optString("desc"))) {
                            pmBean.pm_note = aqi.optString("desc");
                        }
                        pmBean.pm_desc = aqi.optString("desc"); //新增字段
                        pmBean.aqiDesc = aqi.optString("aqidesc"); //新增字段
                        pmBean.pm_linkUrl = aqi.optString("link");
                        pmBean.pm_extend5 = aqi.optString("mobilelink");
                        weatherBean.mPmBean = pmBean;
                        if (!TextUtils.isEmpty(pmBean.pm_aqi) && isShouldSaveToLocal) {
                            DbManager.getInstance(pContext).createPm(pmBean);
                            isSuccess = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.wtf("parse weather ", "parse error: " + e.getMessage());
                // Only this section resets isSuccess on failure. Failures in the later sections
                // leave the flag as it was.
                isSuccess = false;
            }

            ArrayList<ExpData> expArray = new ArrayList<ExpData>(); // 暂時没用到这里还是返回实体
            ExpData expData = new ExpData();
            ArrayList<ExpBean> expList = new ArrayList<ExpBean>();
            try {
                // Life indices are deleted and re-inserted whenever the list is non-empty, whether
                // or not isShouldSaveToLocal is set. The index time is updated whenever the key
                // exists, even for an empty list.
                if (data.has("liveInfos")) {
                    JSONArray liveInfos = data.getJSONArray("liveInfos");
                    if (liveInfos != null && liveInfos.length() > 0) {
                        try {
                            LogUtils.wtf("provider", "parse exp for " + cityCode
                                    + " json string : " + liveInfos.toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        // 先删除历史数据
                        if (liveInfos.length() > 0) {
                            DbManager.getInstance(pContext).deleteExpByCityId(cityCode);
                        }

                        for (int i = 0; i < liveInfos.length(); i++) {
                            // An element that is not an object throws here and ends the loop. Rows
                            // already inserted stay, and expList is not attached to expData.
                            JSONObject expJson = (JSONObject) liveInfos.get(i);
                            ExpBean expBean = new ExpBean();
                            String name = expJson.optString("name");
                            expBean.exp_level = expJson.optString("level");
                            expBean.exp_level = expJson.optString("level");
                            expBean.exp_time = expJson.optString("date");
                            expBean.exp_no = expJson.optString("code");
                            expBean.exp_linkUrl = expJson.optString("mobilelink");
                            expBean.exp_type = "1";
                            expBean.city_id = cityCode;
                            expBean.exp_name = name;
                            expList.add(expBean);

                            DbManager.getInstance(pContext).createExp(expBean);
                        }
                    }

                    DbManager.getInstance(pContext).updateMyCityIndexTime(cityCode,
                            serverTime + "");
                }
                expData.mExpList = expList;

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.wtf("parse  weather  exp ", "parse error: "
                        + e.getMessage());
            }
            expArray.add(expData);

            ActualBean actualBean = null;
            String weatherCode = "";

            // 解析当前天气
            try {
                // Current conditions: the update time is formatted in the city's time zone. High
                // and low are set empty and are filled from today's forecast row further down.
                if (data.has("condition")) {
                    JSONObject condition = data.getJSONObject("condition");
                    SimpleDateFormat csdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                    csdf.setTimeZone(TimeZone.getTimeZone(mTimeZone));
                    if (condition != null) {
                        actualBean = new ActualBean();
                        actualBean.actual_city_id = cityCode;
                        actualBean.actual_date = DateUtils.format(condition.optLong("updatetime"), csdf);
                        weatherCode = condition.optString("cnweatherid");
                        actualBean.actual_weather_type = weatherCode;
                        actualBean.actual_temp_curr = condition.optString("temperature");
                        actualBean.actual_wind_power = condition.optString("windlevel");
                        actualBean.actual_humidity = condition.optString("humidity");
                        actualBean.actual_vis = condition.optString("visibility");
                        actualBean.actual_extend6 = condition.optString("mobilelink");
                        actualBean.actual_lowTemp = "";
                        actualBean.actual_highTemp = "";
                        try {
                            // A missing "realfeel" key gives "" from optString.
                            actualBean.actual_fell_temp = condition.optString("realfeel");
                        } catch (Exception e) {
                            e.printStackTrace();
                            actualBean.actual_fell_temp = condition.optString("temperature");
                        }
                        actualBean.actual_pressure = condition.optString("pressure");
                        weatherBean.mActualBean = actualBean;

                        // Saved only when a weather type is present, so a condition block without
                        // "cnweatherid" is kept on the bean but not stored.
                        if (!TextUtils.isEmpty(actualBean.actual_weather_type) && isShouldSaveToLocal) {
                            DbManager.getInstance(pContext).createActual(actualBean);
                            isSuccess = true;
                        }
                        LogUtils.e("dev_log", "parse actualBean");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.wtf("parse weather ", "parse error: " + e.getMessage());
            }

            // 解析每日预报
            try {
                // Daily forecast. Each item must contain "conditionDay" and "conditionNight"
                // objects; getJSONObject throws otherwise, which stops the whole forecast section
                // before anything is saved.
                if (data.has("dailys")) {
                    JSONObject o = data.getJSONObject("dailys");
                    if (o != null) {
                        if (o.has("dailyweathers")) {
                            JSONArray dailitysWth = o.getJSONArray("dailyweathers");
                            ArrayList<ForecastBean> forcastArray = new ArrayList<ForecastBean>();
                            for (int i = 0; i < dailitysWth.length(); i++) {
                                JSONObject items = (JSONObject) dailitysWth.get(i);
                                ForecastBean forcastBean = new ForecastBean(); // 最后的预测实体
                                JSONObject conditionDay = items.getJSONObject("conditionDay");
                                JSONObject conditionNight = items.getJSONObject("conditionNight");

                                String windlevel = null;
                                String maxtemp = null;
                                String windspeed = null;
                                String winddir = null;
                                String mintemp = null;
                                long publictime = 0l;
                                String publictime_String = null;
                                String iconId = null;
                                String fty = null;
                                String week = null;
                                try {
                                    // Wind level, speed and direction come from the night or the
                                    // day condition, depending on the device's time when parsing
                                    // happens.
                                    windlevel = DateUtils.isCurrentTimeNight() ? conditionNight.optString("windlevel") : conditionDay.optString("windlevel");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    maxtemp = items.optString("maxtemp");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    windspeed = DateUtils.isCurrentTimeNight() ? conditionNight.optString("windspeed") : conditionDay.optString("windspeed");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    winddir = DateUtils.isCurrentTimeNight() ? conditionNight.optString("winddir") : conditionDay.optString("winddir");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    mintemp = items.optString("mintemp");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    publictime = items.optLong("publictime");
                                    // The day's publish time is formatted with the same yyyy-MM-dd
                                    // format in the city's time zone, so it can be compared with
                                    // mDate.
                                    publictime_String = DateUtils.format(publictime, sdf);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Stored as "<day id>/<night id>". A missing id shows up as an
                                    // empty side, for example "/<night id>".
                                    iconId = conditionDay.optString("cnweatherid") + "/" + conditionNight.optString("cnweatherid");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    fty = items.optString("ftv");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    week = items.optString("week");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Fields are set only when non-empty, so ForecastBean's own
                                // defaults stay in place for missing values.
                                if (!TextUtils.isEmpty(cityCode)) {
                                    forcastBean.forecast_city_id = cityCode;
                                }
                                if (!TextUtils.isEmpty(windlevel)) {
                                    forcastBean.forecast_wind_power = windlevel; // 风力
                                }
                                if (!TextUtils.isEmpty(maxtemp)) {
                                    forcastBean.forecast_temp_high = maxtemp; // 高温;
                                }
                                if (!TextUtils.isEmpty(windspeed)) {
                                    forcastBean.forecast_wind_vane = windspeed; // 风向
                                }
                                if (!TextUtils.isEmpty(winddir)) {
                                    forcastBean.forecast_wind_degree = winddir; // 风向角度
                                }
                                if (!TextUtils.isEmpty(mintemp)) {
                                    forcastBean.forecast_temp_low = mintemp;
                                }
                                if (!TextUtils.isEmpty(mDate)) { //当前日期的预测数据，记录值
                                    if (mDate.equals(publictime_String)) { // 当天的最大温度和最小温度
                                        String mTempHigh = forcastBean.forecast_temp_high;
                                        String mTempLow = forcastBean.forecast_temp_low;
                                    }
                                }
                                try {
                                    if (!TextUtils.isEmpty(publictime_String)) { // publictime
                                        forcastBean.forecast_time = publictime_String;
                                        // On today's row, the day's high and low are copied into
                                        // the current conditions, and those are saved again so the
                                        // stored record has them too.
                                        if (mDate.equals(publictime_String)) {  // 当天的最大温度和最小温度
                                            if (weatherBean.mActualBean != null) {
                                                weatherBean.mActualBean.actual_highTemp = forcastBean.forecast_temp_high;
                                                weatherBean.mActualBean.actual_lowTemp = forcastBean.forecast_temp_low;

                                                if (!TextUtils.isEmpty(weatherBean.mActualBean.actual_weather_type)) {
                                                    if (isShouldSaveToLocal) {
                                                        DbManager.getInstance(pContext).createActual(weatherBean.mActualBean);
                                                        isSuccess = true;
                                                    }
                                                }
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!TextUtils.isEmpty(iconId)) {
                                    forcastBean.forecast_vis = iconId; // 天气类型
                                }
                                if (!TextUtils.isEmpty(fty)) {
                                    forcastBean.forecast_festival = fty; // 节日
                                }
                                if (!TextUtils.isEmpty(week)) {
                                    forcastBean.forecast_week = week;
                                }
                                // opt returns an Object, so a missing sunRise becomes the text
                                // "null". The optLong fields become "0" when missing.
                                forcastBean.forecast_sunrise = items.opt("sunRise") + "";
                                forcastBean.forecast_sunset = items.optLong("sunSet") + "";
                                forcastBean.forecast_moonrise = items.optLong("moonRise") + "";
                                forcastBean.forecast_moonset = items.optLong("sunSet") + ""; // 与sunSet取同一个字段

                                String yx = items.optString("yx");
                                if (!TextUtils.isEmpty(yx)) {
                                    forcastBean.forecast_moon_name = yx;
                                }

                                String currentRestrict = items.optString("currentRestrict");
                                if (!TextUtils.isEmpty(currentRestrict)) {
                                    forcastBean.forecast_new_moon = currentRestrict;
                                }
                                forcastBean.forecast_extend5 = items.optString("mobilelink");
                                forcastBean.forecast_extend4 = items.optString("currentlink");
                                String dayRainProbability = items.optString("dayRainProbability");
                                if (!TextUtils.isEmpty(dayRainProbability)) {
                                    forcastBean.forecast_rain = dayRainProbability;
                                }
                                forcastArray.add(forcastBean);
                            }

                            // The whole forecast list is saved in one call, but the list is
                            // attached to the bean whether or not it is saved.
                            if (isShouldSaveToLocal) {
                                // 这一步将预测数据保存一次
                                DbManager.getInstance(pContext).createForecast(forcastArray);
                                isSuccess = true;
                            }
                            weatherBean.mForecastBeans = forcastArray;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.wtf("parse weather ", "parse error: " + e.getMessage());
            }

            // 解析逐小时天气
            try {
                // Hourly forecast. The entries are parsed, then the current condition code is
                // applied to the current hour and the next two by changeHourData. The list is
                // stored and attached to the bean only when saving is enabled, so mHourWeathers
                // stays unset otherwise.
                if (data.has("hourlys")) {
                    JSONObject hourlys = data.getJSONObject("hourlys");
                    if (hourlys != null && hourlys.has("hourlyweathers")) {
                        JSONArray hourlyWeathers = hourlys.getJSONArray("hourlyweathers");
                        if (hourlyWeathers != null && hourlyWeathers.length() > 0) {
                            ArrayList<HourWeather> hourArray = new ArrayList<HourWeather>();
                            for (int i = 0; i < hourlyWeathers.length(); i++) {
                                HourWeather hourWeather = new HourWeather();
                                JSONObject hourJson = hourlyWeathers.getJSONObject(i);
                                hourWeather.mTime = hourJson.optLong("date");
                                hourWeather.mTemperature = hourJson.optString("temp");
                                hourWeather.mWeatherCode = hourJson.optString("cnweatherid");
                                hourWeather.mExtend1 = hourJson.optString("wd");
                                hourWeather.mExtend2 = hourJson.optString("wp");
                                hourWeather.mExtend3 = hourJson.optString("mobilelink");
                                hourWeather.cityCode = cityCode;
                                hourArray.add(hourWeather);
                            }
                            // weatherCode is normally already filled from the condition block.
                            // This falls back to the stored actual type when the code is empty.
                            if (TextUtils.isEmpty(weatherCode) && (weatherBean.mActualBean != null
                                    && !StringUtils.stringIsNull(weatherBean.mActualBean.actual_weather_type))) {
                                weatherCode = weatherBean.mActualBean.actual_weather_type;
                            }
                            ArrayList<HourWeather> changedArray;
                            try {
                                changedArray = changeHourData(hourArray, weatherCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                                changedArray = hourArray;
                            }
                            // changeHourData returns a list of the same size as its input, so a
                            // non-empty input is always replaced by the adjusted list.
                            if (changedArray.size() > 0) {
                                hourArray = changedArray;
                            }
                            if (hourArray.size() > 0 && isShouldSaveToLocal) {
                                weatherBean.mHourWeathers = hourArray;
                                DbManager.getInstance(pContext).createHours(hourArray);
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(weatherCode)) {
                    ArrayList<HourWeather> hourArray = new ArrayList<HourWeather>();
                    ArrayList<HourWeather> changedArray;
                    try {
                        changedArray = changeHourData(hourArray, weatherCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        changedArray = hourArray;
                    }
                    if (changedArray.size() > 0) {
                        hourArray = changedArray;
                    }
                    if (hourArray.size() > 0 && isShouldSaveToLocal) {
                        weatherBean.mHourWeathers = hourArray;
                        DbManager.getInstance(pContext).createHours(hourArray);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.wtf("parse weather ", "parse error: " + e.getMessage());
            }

            // 解析预警信息
            try {
                // Removes every stored warning for this city before re-inserting, even when
                // "alert" is absent, so a response without alerts clears the city's warnings.
                if (!TextUtils.isEmpty(cityCode) && isShouldSaveToLocal) {
                    DbManager.getInstance(pContext).deleteWarningByCityId(cityCode);
                }
                if (data.has("alert")) {
                    JSONArray alerts = data.getJSONArray("alert");
                    if (alerts != null) {
                        ArrayList<WarningBean> warningArray = new ArrayList<WarningBean>();
                        for (int i = 0; i < alerts.length(); i++) {
                            // An element that is not an object throws here. Warnings inserted
                            // before it stay in the database, but warningArray is not attached to
                            // the bean.
                            JSONObject alert = (JSONObject) alerts.get(i);
                            String typeName = alert.optString("TypeName");
                            String levelName = alert.optString("levelName");
                            String title = alert.optString("title");
                            String mobileLink = alert.optString("mobilelink");
                            String content = alert.optString("content");
                            String warningId = alert.optString("id");
                            // A missing publictime is read as 0 by optLong and then formatted.
                            String publicTime = DateUtils.getDateAndTimeSecondByMillissecond(alert.optLong("publictime"));
                            WarningBean warningBean = new WarningBean();
                            warningBean.warning_city_id = cityCode;
                            warningBean.warning_servertime = String.valueOf(serverTime);
                            try {
                                // The city name comes from the database, not from this response.
                                String mCityName = DbManager.getInstance(pContext).getMycityName(cityCode);
                                if (!TextUtils.isEmpty(mCityName)) {
                                    warningBean.warning_city_name = mCityName;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(typeName)) {
                                warningBean.warning_type = typeName;
                            }
                            if (!TextUtils.isEmpty(levelName)) {
                                warningBean.warning_level = levelName;
                            }
                            if (!TextUtils.isEmpty(title)) {
                                warningBean.warning_title = title;
                            }
                            if (!TextUtils.isEmpty(content)) {
                                warningBean.warning_detail = content;
                            }
                            if (!TextUtils.isEmpty(warningId)) {
                                warningBean.warning_id = warningId;
                            }
                            if (!TextUtils.isEmpty(publicTime)) {
                                warningBean.warning_time = publicTime;
                            }
                            if (!TextUtils.isEmpty(mobileLink)) {
                                warningBean.warning_extend3 = mobileLink;
                            }
                            warningBean.warning_read = "0";
                            // Alerts with an empty id are neither added to the list nor stored. A
                            // known id is stored as read and does not set isSuccess. A new id is
                            // stored unread and sets isSuccess.
                            if (!TextUtils.isEmpty(warningId)) {
                                if (getWarningSet().contains(warningId)) { // 已有的预警保持已读
                                    warningBean.warning_read = "1";
                                    warningArray.add(warningBean);
                                    if (isShouldSaveToLocal) {
                                        DbManager.getInstance(pContext).createWarning(warningBean);
                                    }
                                } else {
                                    warningArray.add(warningBean);
                                    if (isShouldSaveToLocal) {
                                        DbManager.getInstance(pContext).createWarning(warningBean);
                                        isSuccess = true;
                                    }
                                }
                            }
                        }
                        weatherBean.mWarningBeans = warningArray;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.wtf("parse weather ", "parse error: " + e.getMessage());
            }

            LogUtils.wtf("parse over", "update city : " + cityCode + "/ flag: " + isSuccess);
            // needUpdate tells callers whether this parse stored anything new.
            weatherBean.needUpdate = isSuccess;
            // 数据库添加天气数据的时间
            if (!TextUtils.isEmpty(cityCode) && isShouldSaveToLocal) {
                int updateResult = DbManager.getInstance(pContext).updateMyCityTime(cityCode, String.valueOf(serverTime));
                DbManager.getInstance(pContext).updateMyCityLocalTime(cityCode, String.valueOf(System.currentTimeMillis()));
                LogUtils.wtf("parse update time", "update result : " + updateResult + "/ time: " + serverTime);
            }

            // The bean is added even when some sections failed, so the caller receives whatever
            // parts did parse.
            cityArray.add(weatherBean);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.wtf("parse weather", "parse error: " + e.getMessage()
                    + "-result-" + result);
        }
        response.mCityWeatherList = cityArray;
        return response;
    }


}
