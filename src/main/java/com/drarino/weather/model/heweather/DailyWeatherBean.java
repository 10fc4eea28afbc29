/*
 * Response wrapper for a daily forecast request. daily is whatever list parsing produced, and null
 * when the key is absent.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;
import java.util.List;

/**
 * 逐天预报返回实体
 */
public class DailyWeatherBean extends HeBaseBean implements Serializable {
    private List<DailyBean> daily;

    public List<DailyBean> getDaily() {
        return daily;
    }
}
