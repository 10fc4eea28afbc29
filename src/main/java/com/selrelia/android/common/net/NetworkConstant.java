/*
 * Holds server base addresses, the key strings used to build request parameters, and a few
 * protocol codes. COMMON_ keys form the older parameter set and PROTO_KEY_ keys the newer one. All
 * fields are static final strings. Three of them, the ACC address and the two database service
 * names, are package-private and so visible only in this package.
 */
package com.selrelia.android.common.net;

/**
 * Several COMMON_ and PROTO_KEY_ pairs share one string (appId, pkgName, locLong, locLat, userId,
 * chlPreload, uiVer, versionCode, language, androidId). Others differ only in letter case, such as
 * devNo and DevNo or chl and Chl. Where keys are compared exactly, the two sets are therefore not
 * interchangeable.
 */
public class NetworkConstant {
	/** 对应后台服务器上的数据库服务地址地址 **/
	static final String DB_SERVER_ADDR_ACC = "http://intl-records.example/";

	/**
	 * Ends in "?p=", as the other service names do, so whatever is appended after it becomes the
	 * value of the p query parameter.
	 */
	static final String DB_SERVER_NAME_ACC = "globalDataServer/2.0/?p=";

	/** 对应后台服务器上的数据库服务地址地址 **/
	public static final String DB_SERVER_ADDR = "http://records.example/";

	/** 测试服务器地址 **/
	public static final String ADDR_TEST_ADDR = "http://203.0.113.10:8086/";

	/** 数据库服务名称 **/
	static final String DB_SERVER_NAME = "weaDbServer/2.0/?p=";

	/** 对应后台服务器上的上报数据服务地址地址 **/
	public static final String BACK_ADDR = "http://reporting.example/";

	public static final String DATA_SERVER_ADDR = "http://stats.example/";
	
	/**
	 * Read together with DATA_SERVER_ADDR, this gives a URL whose p value is still to be appended.
	 */
	public static final String DATA_SERVER_NAME = "weaDataServer/2.0/?p=";

	/** 后台服务器IP服务地址 **/
	public static final String BACK_IP_ADDR = "http://203.0.113.41/";
	/****************************************************
	 * 天气老版本请求公共参数
	 ****************************************************/
	public static final String COMMON_DEVNO = "devNo";

	public static final String COMMON_PKG_VERSIONCODE = "versionCode";

	public static final String COMMON_LANGUAGE = "language";

	public static final String COMMON_APP_ID = "appId";

	public static final String COMMON_PKG_NAME = "pkgName";

	/** 设备品牌 */
	public static final String COMMON_BRAND = "brand";

	/** 手机分辨率 */
	public static final String COMMON_SCREENSIZE = "reso";

	/** 主经度 */
	public static final String COMMON_CITY_LONGITUDE = "locLong";

	/** 主纬度 */
	public static final String COMMON_CITY_LATITUDE = "locLat";

	public static final String COMMON_SOFTVER = "softVer";

	/** 安卓id **/
	public static final String COMMON_ANDROIDID = "androidId";

	/** 定位城市名 */
	public static final String COMMON_LOCAL_CITY = "locationCity";

	public static final String COMMON_OPERATION = "operation";

	/** 设备名称 */
	public static final String COMMON_DEVNAME = "devName";

	/** UI Version version number parameter */
	public static final String COMMON_UIVER = "uiVer";

	/** OS类型 Android IOS */
	public static final String COMMON_OSTYPE = "osType";

	/** User ID 用户id */
	public final static String COMMON_USER_ID = "userId";

	/** System version number */
	public static final String COMMON_OSVER = "osVer";

	/** 渠道名称 */
	public static final String COMMON_CHl = "chl";

	public static final String COMMON_CHL_PRELOAD = "chlPreload";

	public final static String COMMON_ZMID = "zmId";

	/** 设备密度 */
	public static final String COMMON_DEVICE_DENSITY = "devDensity";

	public final static String COMMON_NETTYPEVER = "netType";

	/**
	 * Differs from PROTO_KEY_PROCODE ("ProcCode") only in the case of its first letter.
	 */
	public final static String COMMON_PROCODE = "procCode";

	/****************************************************
	 * end 天气老版本请求公共参数
	 ****************************************************/

	/*****************************************************
	 * 天气新版本请求协议
	 ******************************************************/

	// 上报时间的请求
	public static final String PROTOCODE_CODE_ENTER_WEATHER = "2066";

	// 中国天气信息的协议
	public static final String PROTOCODE_CODE_WEATHER_INFO_CN = "2025";

	// 实况天气的协议
	public static final String PROTOCODE_CODE_WEATHER_INFO_EN = "2025";

	// 精准数据 - PM2.5
	public static final String PROTOCODE_CODE_PM_DATA = "2032";

	/**
	 * Same value as OperationItem.WEATHER_INFO_ACCU.
	 */
	public static final String PROTOCODE_CODE_WEATHER_INFO_ACCU = "2042";

	/**
	 * Same value as OperationItem.SEARCH_CITY_ID_BY_LOCATION.
	 */
	public static final String PROTOCODE_CODE_DB_DATA = "2044";

	/**
	 * Carries "2025", as PROTOCODE_CODE_WEATHER_INFO_CN and PROTOCODE_CODE_WEATHER_INFO_EN do. A
	 * request built with any of the three sends the identical code, and a receiver comparing the
	 * value cannot tell them apart.
	 */
	public final static String PROTOCODE_CODE_MAIN_DATA = "2025";

	/** 国际化版本信息字段 */
	public static final String WEATHER_EXP_VERSION = "letv";
	
	public final static String PROTO_KEY_APP_ID = "appId";

	public final static String PROTO_KEY_PKG_NAME = "pkgName";

	public final static String PROTO_KEY_PROCODE = "ProcCode";

	/**
	 * "Lan" and PROTO_KEY_LANGUAGE ("language") are two separate keys, not two spellings of one.
	 */
	public final static String PROTO_KEY_LAN = "Lan";

	public final static String PROTO_KEY_DEVICE_TYPE = "DevType";

	public final static String PROTO_KEY_DEVICE_DENSITY = "DevDensity";

	public final static String PROTO_KEY_SCREENSIZE = "Reso";

	public final static String PROTO_KEY_DINGWEI_CITY = "dingwei";
	public final static String PROTO_KEY_CITY = "city";

	public final static String PROTO_KEY_CITY_LONGITUDE = "locLong";

	public final static String PROTO_KEY_CITY_LATITUDE = "locLat";

	public final static String PROTO_KEY_CLIENTVER = "ClientVer";

	public final static String PROTO_KEY_NETTYPEVER = "NetType";

	public final static String PROTO_KEY_OSVER = "OSVer";

	public final static String PROTO_KEY_OSTYPE = "OSType";

	public final static String PROTO_KEY_UID = "Uid";

	public final static String PROTO_KEY_USER_ID = "userId";

	public final static String PROTO_KEY_CHL_PRELOAD = "chlPreload";

	public final static String PROTO_KEY_CHl = "Chl";

	public final static String PROTO_KEY_SOFTVER = "SoftVer";

	public final static String PROTO_KEY_BRAND = "Brand";

	public final static String PROTO_KEY_OPERATION = "Operation";

	/**
	 * Differs from COMMON_ZMID ("zmId") in the case of one inner letter.
	 */
	public final static String PROTO_KEY_ZMID = "zmid";

	public final static String PROTO_KEY_UIVER = "uiVer";

	/**
	 * Holds a parameter value rather than a key name; its name ties it to PROTO_KEY_UIVER.
	 */
	public final static String PROTO_KEY_UIVER_VALUE = "zuimei1";

	public final static String PROTO_KEY_DEVNO = "DevNo";
	public final static String PROTO_KEY_DEVNAME = "DevName";
	/**
	 * imei, oaid and aaid have no COMMON_ counterpart.
	 */
	public final static String PROTO_KEY_IMEI = "imei";

	public final static String PROTO_KEY_LANGUAGE = "language";

	public final static String PROTO_KEY_LOCAL_CITY = "LocationCity";

	public final static String PROTO_KEY_PKG_VERSIONCODE = "versionCode";

	public static final String PROTO_KEY_ANDROIDID = "androidId";
	public static final String PROTO_KEY_OAID = "oaid";
	public static final String PROTO_KEY_AAID = "aaid";
}
