/*
 * Holds one city's identity for the desktop widget. Callers fill it through setters, but only the
 * id, the name and extend3 have getters here.
 */
package com.selrelia.android.weather.widget.bean;

/**
 * 桌面组件使用的城市信息
 */
public class WidgetCity {
	private String cityId;
	private String cityName;
	/**
	 * cityNameTw, cityPh, locationDesc and extend2 have setters but no getters, so nothing in this
	 * class reads them back.
	 */
	private String cityNameTw;
	private String cityPh;
	private String locationDesc;
	private String extend2;
	private String extend3;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityNameTw(String cityNameTw) {
		this.cityNameTw = cityNameTw;
	}

	public void setCityPh(String cityPh) {
		this.cityPh = cityPh;
	}

	public void setLocationDesc(String locationDesc) {
		this.locationDesc = locationDesc;
	}

	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}

	/** 为 "1" 时是定位城市 */
	public String getExtend3() {
		return extend3;
	}

	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}
}
