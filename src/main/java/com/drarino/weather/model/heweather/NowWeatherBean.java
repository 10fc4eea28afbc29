/*
 * Wraps one current-conditions payload of caller-chosen type T alongside the shared HeBaseBean
 * response fields.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;

/**
 * 天气返回实体
 */
public class NowWeatherBean<T> extends HeBaseBean implements Serializable {


    private T now;


    public T getNow() {
        return now;
    }

    public void setNow(T now) {
        this.now = now;
    }

}
