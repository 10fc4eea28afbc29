/*
 * Holds the key names of server request parameters as string constants, plus a few key values,
 * with no logic. Some keys equal NetConstants text exactly (locLong, locLat, userId, city) while
 * others differ only in case, such as "procCode" against NetConstants "ProcCode", so the two
 * classes cannot stand in for each other.
 */
package com.selrelia.android.common.constant;

/**
 * 通信协议必填参数相关的key
 */
public class ParamContants {
	public final static String KEY_PROCODE = "procCode";
	public final static String KEY_SER_TIME = "serupTime";
	public final static String KEY_SER_INDEX_TIME = "indexTime";

	public final static String KEY_USER_ID = "userId";
	public final static String KEY_CITY_LONGITUDE = "locLong";
	public final static String KEY_CITY_LATITUDE = "locLat";
	public final static String KEY_CITY = "city";
	/**
	 * Lower-case "citycode", while NetConstants.CITYCODE is "cityCode" and PARAM_CITYCODES is the
	 * plural "cityCodes"; all three are distinct keys.
	 */
	public final static String KEY_REQ_CITYCODE = "citycode";
	public final static String KEY_REQ_INDEXS = "indexs";

	/**
	 * 切换皮肤使用 背景图Code和图片下载地址
	 */
	public final static String KEY_THEME_IMAGE_CODE = "imgCode";
	public final static String KEY_THEME_IMAGE_URL = "themeUrl";

	public final static String KEY_CORRECTION_WEA = "wea";

	/**
	 * 弹幕
	 */
	public final static String KEY_BARRAGE_MSG = "barrageMsg";

	//	应用进入类型
	public final static String KEY_APP_ENTER_TYPE = "enterType";

	/**
	 * 地址解析接口参数，用省、市、区来判断地址
	 */
	public final static String KEY_API_KEY =  "apiKey";
	public final static String KEY_API_KEY_VALUE =  "YOUR_API_KEY";
	public final static String KEY_API_IP =  "ip";
	public final static String KEY_API_CITY = "city";
	public final static String KEY_API_PROVINCE = "province";
	public final static String KEY_API_DISTRICT = "district";
	public final static String PARAM_CITYCODES = "cityCodes";

	public final static String KEY_BARRAGE_PAGE = "page";
}
