/*
 * Chooses how to request weather for a saved city and passes the request to WeatherDataRequest. A
 * city flagged as located is asked for by coordinates; when the bean has none, the last known
 * location fills them in and is written to both the bean and the database. Any other city, or a
 * located one still without coordinates, is asked for by city id and city_udpate_time.
 * getLocationCityWeather requests weather for a raw position, optionally with place names.
 */
package com.selrelia.android.common.operation;

import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.protocal.request.Params;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.request.WeatherDataRequest;
import com.selrelia.android.utils.LocationCityUtils;

import java.util.HashMap;
import java.util.Map;

public class WeatherDataController {

    private static final String TAG="WeatherDataController";
    private final static boolean IS_REQUEST_OLD_PROTOCAL = true;

    public static final String WEATHER_REQ_TYPE_ALARM = "1";
    public static final String WEATHER_REQ_TYPE_NET_CHANFGE = "2";
    public static final String WEATHER_REQ_TYPE_SCREEN_ON = "3";
    public static final String WEATHER_REQ_TYPE_APP_ENTER = "4";
    public static final String WEATHER_REQ_TYPE_PULL = "5";
    public static final String WEATHER_REQ_TYPE_ADDCITY = "6";
    public static final String WEATHER_REQ_TYPE_CITYMAG_REFRESH = "7";
    public static final String WEATHER_REQ_TYPE_LOCATION = "8";
    public static final String WEATHER_REQ_TYPE_SERVICE_ONE = "9";

    public static final String WEATHER_REQ_TYPE_9930_BROAD = "12";
    public static final String WEATHER_REQ_TYPE_WIDGET_BROAD = "11";
    public static final String WEATHER_REQ_TYPE_EXTERNAL_BROAD = "10";
    public static final String WEATHER_REQ_TYPE_3RD = "13";

    public static final String WEATHER_REQ_TYPE_SCROLL = "14";

    public WeatherDataController() {
    }

    public CityWeatherInfoBean getCityWeather(Context context, MyCityBean city,String source) {
        if (city == null) {
            return null;
        }
        CityWeatherInfoBean weatherInfo = null;
        // The flag must be "1", ignoring case; an empty value or any other value goes straight to
        // the request by city id.
        if (!TextUtils.isEmpty(city.city_hasLocated) && "1".equalsIgnoreCase(city.city_hasLocated)) {
            if (TextUtils.isEmpty(city.latitude) || TextUtils.isEmpty(city.longitude)) {
                // Fall back to the last known location and persist it for this city
                String latitude = LocationCityUtils.getLatitude(context);
                String longitude = LocationCityUtils.getLongitude(context);
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    // The bean passed in is changed in place, so the caller sees the new
                    // coordinates as well as the database.
                    city.latitude = latitude;
                    city.longitude = longitude;
                    Map<String, String> latLng = new HashMap<String, String>();
                    latLng.put("latitude", latitude);
                    latLng.put("longitude", longitude);
                    DbManager.getInstance(context).updateMyCityLatLng(city.city_id, latLng);
                }
            }
            // Checked again because the last known location may also have been empty.
            if (TextUtils.isEmpty(city.latitude) || TextUtils.isEmpty(city.longitude)) {
                weatherInfo = new WeatherDataRequest().getCityWeather(context, city.city_id, city.city_udpate_time);
            }
            else {
                Params params = new Params("", city.city_udpate_time, city.latitude, city.longitude);
                weatherInfo = new WeatherDataRequest().getCityWeather(context, params);
            }
        }
        else {
            weatherInfo = new WeatherDataRequest().getCityWeather(context, city.city_id, city.city_udpate_time);
        }
        if (weatherInfo != null && weatherInfo.mActualBean !=null  ) {
            TextUtils.isEmpty(weatherInfo.mActualBean.actual_date);
        }
        return weatherInfo;
    }

    public CityWeatherInfoBean getLocationCityWeather(Context context, double latitude, double longitude, String poiname, String cityname, String province) {
        // The second argument is empty here, whereas getCityWeather passes city.city_udpate_time
        // in that position.
        Params params = new Params("", "", String.valueOf(latitude), String.valueOf(longitude));

        // City name and province are attached only with a non-empty poiname; when poiname is empty
        // they are dropped even if given.
        if(!TextUtils.isEmpty(poiname)){
        	params.setPoiName(poiname);
        	params.setCityName(cityname);
        	params.setProvince(province);
        }

        CityWeatherInfoBean weatherInfo = new WeatherDataRequest().getCityWeather(context, params);

        return weatherInfo;
    }
    
}
