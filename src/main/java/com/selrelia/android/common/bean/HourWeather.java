package com.selrelia.android.common.bean;

import java.io.Serializable;

public class HourWeather implements Serializable {

	/**
	 * Every field except mTime is a string and starts null; only mTime is numeric.
	 */
	public static final long serialVersionUID = 1L;
	public String cityCode;
	/**温度*/
	public String mTemperature;
	/**风向*/
	public String mWindDegree;
	/**风力*/
	public String mWindPower;
	/**降雨概率*/
	public String mRainProbability;
	/**天气预报*/
	public String mLink;
	/**降水类型 天气 1: 雨  2：雪  3 雷暴 5  冰雹*/
	public String mWeatherCode;
	public long mTime;// 时间
	// 扩展字段
	public String mExtend1;
	public String mExtend2;
	public String mExtend3;

}
