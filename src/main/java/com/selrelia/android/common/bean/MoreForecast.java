/*
 * Serializable data for the secondary forecast page of one city: a link, the number of
 * precipitation days, and four lists of ForecastItem.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 二级天气页
 */
public class MoreForecast implements Serializable {

    public String cityId;
    public String mobileLink;
    public int precipitationDays;// 降水天数
    public List<ForecastItem> mForecastList;
    public List<ForecastItem> mRainList;
    public List<ForecastItem> mHighList;
    public List<ForecastItem> mLowList;

    /**
     * One day's entry; temperatures, weather and AQI are all strings.
     */
    public static class ForecastItem implements Serializable {
        public String cityId;
        public String date;
        public String min;
        public String max;
        public String weaDay;
        public String weaNight;
        public String aqi;
        public String aqiLevel;
    }
}
