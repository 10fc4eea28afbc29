/*
 * Requests weather for one city, by id or by coordinates, through a fresh WeatherDataLogic and
 * returns the first city entry of the parsed response. Both overloads share parse, which turns any
 * exception into a null result.
 */
package com.selrelia.android.common.request;

import android.content.Context;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ResponseBean;
import com.selrelia.android.common.protocal.request.Params;
import com.selrelia.android.weather.http.WeatherDataLogic;

/**
 * 天气数据请求：按城市编码或经纬度请求，解析后保存到数据库。请求与解析在 WeatherDataLogic
 */
public class WeatherDataRequest {

    /**
     * updateTime is not sent: the weather server returns the full data for the city.
     */
    public CityWeatherInfoBean getCityWeather(Context context, String cityId, String updateTime) {
        WeatherDataLogic logic = new WeatherDataLogic(context);
        return parse(context, logic, logic.requestCityData(cityId));
    }

    public CityWeatherInfoBean getCityWeather(Context context, Params params) {
        WeatherDataLogic logic = new WeatherDataLogic(context);
        // Longitude goes first; a missing or non-numeric coordinate throws from parseDouble before
        // any request is made.
        return parse(context, logic, logic.requestCityData(Double.parseDouble(params.getLongitude()),
                Double.parseDouble(params.getLatitude())));
    }

    /**
     * Null when the request or the parse fails.
     */
    private CityWeatherInfoBean parse(Context context, WeatherDataLogic logic, String result) {
        try {
            ResponseBean response = logic.parserResponse(context, result, true, false);
            // A null response throws here and is caught; an empty or missing list also yields
            // null, and only the first entry is ever used.
            if (response.mCityWeatherList != null && !response.mCityWeatherList.isEmpty()) {
                return response.mCityWeatherList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
