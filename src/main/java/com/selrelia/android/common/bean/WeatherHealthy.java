/*
 * Serializable group of HealthyTips for a city with a name, icon, time as a long and a sort order.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 健康提示分组
 */
public class WeatherHealthy implements Serializable {

    public String id;
    public String cityCode;
    public String name;
    public String icon;
    public long time;
    public int sort;
    public ArrayList<HealthyTips> mHealthys;
}
