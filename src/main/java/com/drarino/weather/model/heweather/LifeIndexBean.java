/*
 * Holds a life-index response: the shared HeBaseBean fields plus a daily list of LifeTypeBean
 * entries, stored by reference as given.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;
import java.util.List;

/**
 * 天气返回实体
 */
public class LifeIndexBean extends HeBaseBean implements Serializable {


    private List<LifeTypeBean> daily;

    public List<LifeTypeBean> getDaily() {
        return daily;
    }

    public void setDaily(List<LifeTypeBean> daily) {
        this.daily = daily;
    }
}
