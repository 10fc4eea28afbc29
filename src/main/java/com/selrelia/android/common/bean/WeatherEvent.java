/*
 * Serializable weather event for a city with a description and start and end times as longs.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 天气事件
 */
public class WeatherEvent implements Serializable {

    public String id;
    public String cityId;
    public String desc;
    public long start;
    public long end;
}
