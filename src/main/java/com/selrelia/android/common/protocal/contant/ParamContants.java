package com.selrelia.android.common.protocal.contant;

/**
 * Request parameter keys whose string values go into requests unchanged, so renaming a constant
 * leaves requests as they are while editing a value changes the key sent. Several constants share
 * one value: KEY_API_CITY, KEY_CITY_CITY_NAME and KEY_CITY are all "city"; KEY_API_PROVINCE and
 * KEY_CITY_PROVINCE are both "province"; KEY_API_DISTRICT and KEY_CITY_POI_NAME are both
 * "district". Putting two of one group into the same parameter map writes a single key, so the
 * later value replaces the earlier one.
 */
public class ParamContants {

	/**
	 * 获取城市热点列表接口请求参数 - key 推荐信息的主题编号
	 */
	public static final String KEY_CITY_THEME_ID = "themeId";

	/**
	 * 获取城市热点列表接口请求参数 - key 返回数据条数
	 */
	public static final String KEY_CITY_THEME_COUNT = "count";

	/**
	 * 获取城市热点列表接口请求参数 - key 是否只获取当前城市
	 */
	public static final String KEY_CITY_THEME_LIMIT = "limit";

	/**
	 * 获取城市热点列表接口请求参数 - key 图片尺寸
	 */
	public static final String KEY_THEME_PIC_SIZE = "picSize";

	/**
	 * 获取城市热点列表接口请求参数 - key 主题类型
	 */
	public static final String KEY_THEME_TYPE = "rec";

	/**
	 * 获取城市热点列表接口请求参数 - key 时区信息
	 */
	public static final String KEY_THEME_GLOBAL = "global";

	/**
	 * 获取城市热点列表接口请求参数 - 鉴权信息
	 */
	public static final String KEY_API_AUTO = "auto";

	/**
	 * 获取城市热点列表接口请求参数 - key 子版本ID
	 */
	public static final String KEY_THEME_SUB_VERSION = "subVer";

	/**
	 * 获取城市热点列表接口请求参数 - key 获取所有数据
	 */
	public static final String KEY_THEME_ALL = "allc";

	/**
	 * 获取城市热点列表接口请求参数 - key 搜索关键字
	 */
	public static final String KEY_API_SEARCH_KEY = "q";

	
	/**
	 * 获取城市热点列表接口请求参数 - key APIKEY
	 */
	public static final String KEY_API_KEY = "apikey";
	
	/**
	 * 获取城市热点列表接口请求参数 - key 省份(升级参数使用)
	 */
	public static final String KEY_API_PROVINCE = "province";
	
	/**
	 * 获取城市热点列表接口请求参数 - key 城市(升级参数使用)
	 */
	public static final String KEY_API_CITY = "city";
	
	/**
	 * 获取城市热点列表接口请求参数 - key 区(升级参数使用)
	 */
	public static final String KEY_API_DISTRICT = "district";
		
	
	/**
	 * 获取城市热点列表接口请求参数 - key 详细地址描述(升级参数使用)
	 */
	public static final String KEY_API_AOI_NAME = "aoiName";
	
	
	/**
	 * 获取城市热点列表接口请求参数 - key 定位方式(升级参数使用)
	 */
	public static final String KEY_API_LOCATION_SYSTEM = "locationSystem";
	
	/**
	 * 获取城市热点列表接口请求参数 - key 城市编码(升级参数使用)
	 */
	public static final String KEY_API_CITY_CODE = "cityCode";
	
	/**
	 * 获取城市热点列表接口请求参数 - key IP(升级参数使用)
	 */
	public static final String KEY_API_IP = "ip";
	
	/**
	 * 获取城市热点列表接口请求参数 - key (天气状况上报)
	 */
	public static final String KEY_API_WEATHER_LOG = "logs";
	
	/**
	 * 获取城市热点列表接口请求参数 - key (APP进入类型)
	 */
	public static final String KEY_APP_ENTER_TYPE = "enterType";
	
	/**
	 * 历史天气接口 - key 开始时间
	 */
	public static final String HISTORY_WEATHER_ST = "startTime";

	/**
	 * 历史天气接口 - key 结束时间
	 */
	public static final String HISTORY_WEATHER_ET = "endTime";


	/**
	 * 弹幕接口 - key 屏幕编码
	 */
	public static final String KEY_BARRAGE_PAGE = "page";
	
	/**
	 * 弹幕接口 - key 弹幕内容
	 */
	public static final String KEY_BARRAGE_MSG = "barrageMsg";
	
	/**
	 * 点赞接口 - key 城市
	 */
	public static final String KEY_CITY_CITY_NAME = "city";
		
	/**
	 * 点赞接口 - key 图片标示
	 */
	public static final String KEY_CITY_IMAGE_ID = "imageId";
	
	/**
	 * 点赞接口 - key 经度
	 */
	public static final String KEY_CITY_LONGITUDE = "locLong";
	
	/**
	 * 点赞接口 - key 纬度
	 */
	public static final String KEY_CITY_LATITUDE = "locLat";

	/**
	 * 推送通知 - key 用户Id
	 */
	public static final String KEY_USER_ID = "userId";


	/**
	 * 推送通知 - key 城市名
	 */
	public static final String KEY_CITY = "city";

	/**
	 * 推送通知 - key 推送 poi
	 */
	public static final String KEY_PUSH_POI_NAME ="desInfo";


	/**
	 * 推送通知 - key 推送tokenType
	 */
	public static final String KEY_PUSH_TOKEN_TYPE ="tokenType";
	/**
	 * 推送通知 - key 推送token号
	 */
	public static final String KEY_PUSH_TOKEN ="token";

	/**
	 * 推送通知 - key 推送brandType
	 */
	public static final String KEY_PUSH_BRAND_TYPE ="brandType";



	/**
	 * 推送通知 - key 推送城市
	 */
	public static final String KEY_PUSH_PERSIONAL_CITYS ="persionalCitys";
	/**
	 * 推送通知 - key 城市编码列表
	 */
	public static final String PARAM_CITYCODES = "cityCodes";


	/**
	 * 省份接口 - key 定位省份
	 */
	public static final  String KEY_CITY_PROVINCE = "province";

	/**
	 * POI接口 - key 定位POI
	 */
	public static final  String KEY_CITY_POI_NAME = "district";

	/**
	 * 漫游城市服务 - key 定位CityCode
	 */
	public static final String KEY_CITY_LIST = "cityList";

	/**
	 * 时间服务 -app
	 */
	public static final String KEY_SER_TIME = "serupTime";

	/**
	 * 时间服务 -指数
	 */
	public static final String KEY_SER_INDEX_TIME = "indexTime";

	/**
	 * 指数列表
	 */
	public static final String KEY_REQ_INDEXS = "indexs";

	/**
	 * 流量实验所有
	 */
	public static final String KEY_EXP_ALL = "all";

	/**
	 * 流量参数
	 */
	public static final String KEY_PROCODE = "procCode";

	/**
	 * 校准天气
	 */
	public static final String KEY_CORRECTION_WEA = "wea";

	/**
	 * 图片点赞数
	 */
	public static final String KEY_CITY_IMAGE_PRAISE = "thumbs";

	/**
	 * 地理默认图片主题编码
	 */
	public static final String KEY_THEME_IMAGE_CODE = "imgCode";

	/**
	 * 地理默认图片主题地址
	 */
	public static final String KEY_THEME_IMAGE_URL = "themeUrl";
}
