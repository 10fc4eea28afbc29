/*
 * Gathers everything held for one city's weather: the city record, current conditions, forecasts,
 * hourly data, air quality, warnings, indices and related content. Each of these is null until
 * filled. getForecastByDate reduces a timestamp to its yyyy-MM-dd day and matches it against each
 * forecast's time string. getSunTime builds on that lookup to return the day's sunrise and sunset,
 * or a default when no forecast matches.
 */
package com.selrelia.android.common.bean;

import com.selrelia.android.utils.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityWeatherInfoBean implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Starts true, so a freshly built instance is marked as needing an update.
     */
    public boolean needUpdate = true;
    public boolean isLocated = false; // 是否是定位城市
    public String mCityId;
    public String mCityName;
    public long mServerDate;
    public boolean hasRewriteActual = false;// 是否改写了实况信息
    // 城市本身的信息
    public CityBean mCityBean;
    public ArrayList<ExpBean> mExpBeans;
    public PmBean mPmBean;
    public ArrayList<PmHourDataBean> mPmFiveBeans;
    public ArrayList<PmHourDataBean> mHourPmBeans;
    public ArrayList<WarningBean> mWarningBeans;
    // 天气相关的信息*
    public ActualBean mActualBean;
    public ExpBean mExpBean;
    public ArrayList<ForecastBean> mForecastBeans;
    /** 十五天预报连接*/
    public String mRecent15ForcastLink;
    public String mAqiDesc;
    public String forecastMainUrl = "";
    public ExpBean mTomorrowCarLimit;
    public ArrayList<HourWeather> mHourWeathers;
    
    public String mShangHai;
    public MyCityBean myCityBean;
    public WeatherRadarBean mRadarBean;

    public ArrayList<WeatherHealthy> mHealthy;

    public WeatherVideo mVideo;

    public WeatherTrend mTrend;

    public ArrayList<TextNews> mTextNews;
    
    public List<ExpBean> carLimit;

    public MoreForecast moreForecast; // 二级天气页

    /**
     * True once any of the actual, index, forecast or air-quality parts is non-null. An empty but
     * non-null forecast list still counts.
     */
    public boolean  hasGetData(){
        return mActualBean != null || mExpBean != null || mForecastBeans != null || mPmBean != null;
    }
    
    /**
     * 按日期[yyyy-MM-dd]在预报列表中查找对应的预报，找不到返回null
     */
	public ForecastBean getForecastByDate(long datetime) {
		if (mForecastBeans == null
				|| mForecastBeans.isEmpty()) {
			return null;
		}
		// A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
		// between threads. Locale.US keeps the digits ASCII.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String datetime2 = DateUtils.format(datetime, sdf);
		for (int i = 0; i < mForecastBeans.size(); i++) {
			ForecastBean bean = mForecastBeans.get(i);
			// Prefix match on the day string: a time in "yyyy-MM-dd HH:mm:ss" form matches the day
			// it starts with. The first matching bean wins, and beans with a null time are
			// skipped.
			if (bean.forecast_time != null
					&& bean.forecast_time.startsWith(datetime2)) {
				return bean;
			}
		}
		return null;
	}

    /**
     * Uses the device clock, so the result is today's sun times only when the list holds a
     * forecast for today.
     */
    public SunTime getSunTime() {
        return getSunTime(System.currentTimeMillis());
    }

    public SunTime getSunTime(long millis) {
        ForecastBean fbean = getForecastByDate(millis);
        if (fbean != null){
            return fbean.getSunTime();
        }else {
            // Any day with no matching forecast, including an empty or null list, yields
            // SunTime.createDefault().
            return SunTime.createDefault();
        }
    }

    @Override
    public String toString() {
        // Prints the nested beans and lists through their own toString methods. The hourly, radar,
        // video, trend, news and car-limit parts are omitted.
        return "CityWeatherInfoBean{" +
                "mCityId='" + mCityId + '\'' +
                ", mCityName='" + mCityName + '\'' +
                ", mServerDate=" + mServerDate +
                ", mCityBean=" + mCityBean +
                ", mPmBean=" + mPmBean +
                ", mPmFiveBeans=" + mPmFiveBeans +
                ", mHourPmBeans=" + mHourPmBeans +
                ", mWarningBeans=" + mWarningBeans +
                ", mActualBean=" + mActualBean +
                ", mExpBean=" + mExpBean +
                ", mExpBeans=" + mExpBeans +
                ", mForecastBeans=" + mForecastBeans +
                ", isLocated=" + isLocated +
                '}';
    }
}
