/*
 * Serializable reading from one air-quality monitoring site: the reading time as a long, AQI and
 * pollutant values as strings, and the site's and the city's coordinates as doubles.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 空气质量监测站
 */
public class SiteBean implements Serializable {

    public long site_time;
    public String site_city_id;
    public String site_area;
    public String site_aqi;
    public String site_aqigrad;
    public String pm_2;
    public String pm_10;
    public String pm_co;
    public String pm_no2;
    public String pm_so2;
    public String pm_o3;
    public double latitude;
    public double longitude;
    public double city_latitude;
    public double city_longitude;
}
