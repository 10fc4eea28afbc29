/*
 * Carries a NowHourlyBean, an optional city name and a reason code; the reason is fixed at
 * construction, while the bean and city name stay mutable.
 */
package com.drarino.weather.event;

import com.drarino.weather.model.heweather.NowHourlyBean;

public class NotifiEvent {

    /**
     * Reason codes; the one-argument constructor always uses REASON_WEATHER_CHANGED.
     */
    public static final int REASON_WEATHER_CHANGED = 2;
    public static final int REASON_SETTING_CHANGED = 1;

    public final int reason;

    private String cityName;

    public NowHourlyBean getNowHourlyBean() {
        return mNowHourlyBean;
    }

    public NowHourlyBean mNowHourlyBean;

    public NotifiEvent(NowHourlyBean nowHourlyBean) {
        reason = REASON_WEATHER_CHANGED;
        mNowHourlyBean = nowHourlyBean;
    }

    public NotifiEvent(NowHourlyBean nowHourlyBean, int reason) {
        this.reason = reason;
        mNowHourlyBean = nowHourlyBean;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setNowHourlyBean(NowHourlyBean nowHourlyBean) {
        mNowHourlyBean = nowHourlyBean;
    }
}
