/*
 * Holds one city entry for the weather screens: a city record, its weather record, an id and an
 * address, each set and read on its own with no checks between them. The name and the located flag
 * come from the city record and fall back to an empty string or false while that record is unset.
 */
package com.selrelia.android.weather.bean;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;

public class CityData {

    private String cityId;
    private MyCityBean mCity;
    private CityWeatherInfoBean mWeather;

    private String mAddress;

    public MyCityBean getCity() {
        return mCity;
    }

    public void setCity(MyCityBean city) {
        mCity = city;
    }

    public CityWeatherInfoBean getWeather() {
        return mWeather;
    }

    public void setWeather(CityWeatherInfoBean weather) {
        mWeather = weather;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        if (mCity != null) {
            return mCity.city_name;
        }
        return "";
    }

    public boolean isLocationCity() {
        if (mCity != null) {
            // Only the exact string "1" counts as located; any other value, including null, gives
            // false.
            return "1".equals(mCity.city_hasLocated);
        }
        return false;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    @Override
    public String toString() {
        return "CityData{" +
                "cityId='" + cityId + '\'' +
                "cityName='" + getCityName() + '\'' +
                '}';
    }
}
