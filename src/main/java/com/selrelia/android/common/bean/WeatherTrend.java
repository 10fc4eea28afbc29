/*
 * Serializable weather trend text for a city with start and end time strings.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 天气趋势
 */
public class WeatherTrend implements Serializable {

    public String cityCode;
    public String trend;
    public String startTime;
    public String endTime;
}
