/*
 * Serializable weather response: a result code, the server time as a long, and per-city weather
 * entries.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 天气请求结果
 */
public class ResponseBean implements Serializable {

    public int resultCode;
    public long mServerDate;
    public ArrayList<CityWeatherInfoBean> mCityWeatherList;
}
