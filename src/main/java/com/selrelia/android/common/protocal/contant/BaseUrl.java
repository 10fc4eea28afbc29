/*
 * String constants for the base address of each server the app calls, plus a parallel set of TEST_
 * constants for the test host. Every value is fixed at compile time except BASE_URL_INDEX_SERVER.
 * That one reads the system property selrelia.index.url when the class initialises and falls back
 * to its built-in address when the property is unset. Most bases end in a slash so a path can be
 * appended. The report and radar values end in a path segment instead, and the ninety-day page
 * ends with cityId= so an id can be appended.
 */
package com.selrelia.android.common.protocal.contant;

/**
 * 请求接口的基础地址
 */
public class BaseUrl {
	/**
	 * 天气基础地址
	 */
	public static final String BASE_URL_WEATHER_SERVER = "https://wea.weather-provider.example/zmWeatherServer/3.0/";
	/**
	 * 参数基础地址
	 */
	public static final String BASE_URL_PARAM_SERVER = "https://param.weather-provider.example/zmConfigurationServer/3.0/";

	/**
	 * 数据基础地址
	 */
	public static final String BASE_URL_DATA_SERVER = "https://db.weather-provider.example/zmDbServer/3.0/";

	/**
	 * 日志上传地址
	 */
	public static final String BASE_URL_REPORT_SERVER = "http://log.weather-provider.example/zmLogServer/feedBack";
	
	/**
	 * 雷达基础地址
	 */
	public static final String BASE_URL_RADAR_SERVER = "https://radar.weather-provider.example/radarServer/radarInfo";

	/**
	 * 搜索基础地址
	 */
	public static final String BASE_URL_SEARCH_SERVER = "https://search.weather-provider.example/pubDbServer/searchCityMain/";

	/**
	 * 获取指数列表和指数天气的通用第一个参数，注意末尾有斜杠
	 */
	public static final String BASE_URL_INDEX_SERVER = System.getProperty("selrelia.index.url", "https://data.weather-provider.example/zmDataServer/zmGetIndexOverseas/");
	/**
	 * 九十天天气页面
	 */
	public static final String BASE_URL_NINTY_H5 = "http://h5.weather-provider.example/page/zh/daysNinety.html?lan=zh-cn&partner=android_market&cityId=";
	/**
	 * 获取资讯相关
	 */
	public static final String BASE_URL_INFO_H5 = "https://info.weather-provider.example/infoFlowServer/infoflowFilter/";
	/**
	 * 获取资讯和热点的接口
	 */
	public static final String BASE_URL_HOT_SERVER = "https://hot.weather-provider.example/zmHotServer/3.0/";
	/**
	 * 获取天气风云榜
	 */
	public static final String BASE_URL_WEA_SERVER = "https://data.weather-provider.example/zmDataServer/zmGetWeathers/";

	/**
	 * 测试地址
	 */
	public static final String TEST_BASE_URL_WEATHER_SERVER = "https://test.weather-provider.example/zmWeatherServer/3.0/";
	/**
	 * The test counterparts are plain constants, so which host is used depends on which name the
	 * calling code picks.
	 */
	public static final String TEST_BASE_URL_PARAM_SERVER = "http://test.weather-provider.example/zmConfigurationServer/3.0/";
	public static final String TEST_BASE_URL_DATA_SERVER = "https://test.weather-provider.example/zmDbServer/3.0/";
	public static final String TEST_BASE_URL_SEARCH_SERVER = "https://test.weather-provider.example//pubDbServer/searchCityMain/";
	public static final String TEST_BASE_URL_RADAR_SERVER = "https://test.weather-provider.example/radarServer/radarInfo";
	public static final String TEST_BASE_URL_REPORT_SERVER = "http://test.weather-provider.example/zmLogServer/feedBack";
	/**
	 * Unlike the production index base, this one cannot be overridden through the system property,
	 * and its final path segment differs from the production one.
	 */
	public static final String TEST_BASE_URL_INDEX_SERVER = "https://test.weather-provider.example/zmDataServer/zmGetIndexs/";
	public static final String TEST_BASE_URL_HOT_SERVER = "https://test.weather-provider.example/zmDbServer/3.0/";
	public static final String TEST_BASE_URL_INFO_H5 = "https://test.weather-provider.example/infoFlowServer/infoflowFilter/";
	public static final String TEST_BASE_URL_WEA_SERVER = "https://test.weather-provider.example/zmDataServer/zmGetWeathers/";
}
