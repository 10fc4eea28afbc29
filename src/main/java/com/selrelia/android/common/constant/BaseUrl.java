/*
 * Builds request addresses by joining a host prefix with a path prefix, both keyed by a string
 * request type code. Two static maps are filled once at class load with the same five codes. TEST
 * and TEST_INNER replace only the host, so the path still comes from the map. Two other hosts can
 * be overridden through JVM system properties.
 */
package com.selrelia.android.common.constant;

import com.selrelia.android.common.protocal.contant.RequestType;

import java.util.HashMap;

/**
*重构URL类，对于不同RequestType，获取对应的URL路径
*/
public class BaseUrl {

	public static final String BASE_PATH_DB = "weaDbServer/2.0/?p=";
	public static final String BASE_PATH_IMAGE = "weaImgServer/2.0/?p=";

    public static final String BASE_URL_INDEX_TEST = "https://data2.weatherapp.example/zmDataServer/zmGetIndexOverseas";
    public static final String BASE_URL_WEATHER_TEST = "https://data2.weatherapp.example/zmDataServer/zmgetweathers";
    public static final String BASE_URL_WEA_TEST = "http://pub.weatherapp.example/pubDataServer/zmgetweather?apikey=WEATHER_API_KEY";

    public static final String BASE_URL_IMAGE = "https://img.weatherapp.example/";
    public static final String BASE_URL_WEA = "https://hw.weatherapp.example/hagDataServer/zmgetweather?apikey=WEATHER_API_KEY";
    /**
     * The property is read once at class initialization, so setting it later does not change this
     * constant; BASE_SEARCH_CITY behaves the same way.
     */
    public static final String BASE_HOT_CITY = System.getProperty("selrelia.hotcity.url", "https://hot.weatherapp.example/zmHotServer/3.0/");
    public static final String BASE_THEME_URL = "https://hot.weatherapp.example/zmHotServer/3.0/";
    public static final String BASE_SEARCH_CITY = System.getProperty("selrelia.searchcity.url", "https://search.weatherapp.example/pubDbServer/searchcitypub?apikey=SEARCH_API_KEY");
    public static final String BASE_URL_DATA = "https://data.weatherapp.example/";
	public static final String BASE_URL_DBH = "http://s.weatherapp.example/";

    public static final String BASE_URL_TEST = "http://203.0.113.10/zmDbServer/3.0/";
    public static final String BASE_URL_INNER_TEST = "http://192.168.2.200:8080/";


    /**
     * Both maps must hold the same keys, or getBaseUrl pairs a real host with a missing path or
     * the reverse.
     */
    private static HashMap<String,String> mUrlMap = new HashMap<>();
    private static HashMap<String,String> mPathMap = new HashMap<>();
    static {
        // 按请求类型映射服务地址
        mUrlMap.put("2038",BASE_URL_DBH);
        mUrlMap.put("2039",BASE_URL_DBH);
        mUrlMap.put("2040",BASE_URL_IMAGE);
        mUrlMap.put("2020",BASE_URL_DBH);
        mUrlMap.put("2046",BASE_URL_DBH);

        // 按请求类型映射服务路径
        mPathMap.put("2038",BASE_PATH_DB);
        mPathMap.put("2039",BASE_PATH_DB);
        mPathMap.put("2040",BASE_PATH_IMAGE);
        mPathMap.put("2020",BASE_PATH_DB);
        mPathMap.put("2046",BASE_PATH_DB);
    }

	/**
	 * 根据请求环境与请求类型拼接基础地址和路径
	 */
	public static String getBaseUrl(RequestType requestType,String type){
		String baseUrl;
		// A null requestType makes the switch throw NullPointerException.
		switch (requestType) {
		case TEST:
			baseUrl = BASE_URL_TEST;
			break;
		case TEST_INNER:
			baseUrl = BASE_URL_INNER_TEST;
			break;
		default:
			// An unmapped code yields null here.
			baseUrl = mUrlMap.get(type);
			break;
		}

		String path = mPathMap.get(type);
		// Concatenation prints a missing entry as "null". Example: code "2040" gives
		// BASE_URL_IMAGE followed by BASE_PATH_IMAGE. An unknown code under the default case gives
		// "nullnull", and under TEST gives BASE_URL_TEST followed by "null".
		return baseUrl + path;

	}
}
