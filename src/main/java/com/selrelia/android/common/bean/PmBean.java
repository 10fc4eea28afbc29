/*
 * Holds one air-quality reading for a city as public fields. Every string starts empty except
 * pm_link and aqi_serverDate, which start null. An hourly list of PmHourDataBean entries is
 * carried alongside. Being Serializable, an instance can be passed or stored whole.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * PM2.5空气质量生活详情
 *
 */
public class PmBean implements Serializable {
    public String pm_city_id = "";// 城市代码
    public String pm_2 = "";// 2.5 的数值
    public String pm_10 = "";// 10 的数值
	public String pm_aqi = "";// aqi 的数值     空气质量指数/污染指数
    public String pm_lv = "";// 污染等级    质量等级
    public String pm_so2 = "";// so2 的数值
    public String pm_co = "";// co 的数值
    public String pm_no2 = "";// no2 的数值
	public String pm_o3 = "";// o3 的数值
	public String pm_guard = "";// 提示    环保提示
    public String pm_note = "";// 备注
	public String pm_time = "";// PM观测时间
	public String pm_desc = "";// 描述（影响 )
	public String pm_suggest = "";// 建议
	public String pm_linkUrl = ""; //跳转链接地址
	public String pm_extend4 = "";
	public String pm_extend5 = "";
	public String pm_link;//第三方跳转url	
	public String aqi_serverDate; //服务器时间
	public String aqiDesc = "";
	/**
	 * Starts as an empty list rather than null, so callers can iterate it without a null check.
	 */
	public ArrayList<PmHourDataBean> mDayPmBeans = new ArrayList<PmHourDataBean>();
	
	@Override
	public String toString() {
		// Covers pm_city_id through pm_extend5 only, so pm_link, aqi_serverDate, aqiDesc and
		// mDayPmBeans never appear in log output.
		return "PmBean{" +
				"pm_city_id='" + pm_city_id + '\'' +
				", pm_2='" + pm_2 + '\'' +
				", pm_10='" + pm_10 + '\'' +
				", pm_aqi='" + pm_aqi + '\'' +
				", pm_lv='" + pm_lv + '\'' +
				", pm_so2='" + pm_so2 + '\'' +
				", pm_co='" + pm_co + '\'' +
				", pm_no2='" + pm_no2 + '\'' +
				", pm_o3='" + pm_o3 + '\'' +
				", pm_guard='" + pm_guard + '\'' +
				", pm_note='" + pm_note + '\'' +
				", pm_time='" + pm_time + '\'' +
				", pm_desc='" + pm_desc + '\'' +
				", pm_suggest='" + pm_suggest + '\'' +
				", pm_linkUrl='" + pm_linkUrl + '\'' +
				", pm_extend4='" + pm_extend4 + '\'' +
				", pm_extend5='" + pm_extend5 + '\'' +
				'}';
	}
}
