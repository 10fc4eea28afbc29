/*
 * Holds an air-quality response: the shared HeBaseBean response fields plus a list of NowAirBean
 * readings.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;
import java.util.List;

/**
 * 天气返回实体
 */
public class AirBean extends HeBaseBean implements Serializable {


    private List<NowAirBean> now;

    public List<NowAirBean> getNow() {
        return now;
    }

    public void setNow(List<NowAirBean> now) {
        this.now = now;
    }

}
