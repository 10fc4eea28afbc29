/*
 * Holds an hourly forecast response: the shared HeBaseBean fields plus a list of NowHourlyBean
 * entries, kept in the order it was set.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;
import java.util.List;

/**
 * 天气返回实体
 */
public class HourlyWeatherBean extends HeBaseBean implements Serializable {


    private List<NowHourlyBean> hourly;

    public List<NowHourlyBean> getHourly() {
        return hourly;
    }

    public void setHourly(List<NowHourlyBean> hourly) {
        this.hourly = hourly;
    }
}
