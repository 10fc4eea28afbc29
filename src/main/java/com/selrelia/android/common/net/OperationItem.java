/*
 * Holds the protocol codes that requests name as plain strings, plus a table of static on/off
 * flags for the zero-prefixed feature codes. getRunState and setRunState map a code to its flag
 * through a chain of equals checks, so a code is recognised there only if its value appears in
 * that chain. The flags are static and start true, so every caller in the process shares them, and
 * a value set through setRunState holds until it is set again.
 */
package com.selrelia.android.common.net;

/**
 * 
 * 具体业务枚举常量
 */
public class OperationItem {

	/**
	 * The same code value can appear under several names here and in NetworkConstant, and anything
	 * comparing by value treats those names as one code.
	 */
	public static final String PROTOCODE_CODE_DOT_WEATHER = "2106";

	/**
	 * 上传当前位置
	 **/
	public static final String PROTOCODE_CODE_UPLOAD_LAT_LNG = "2107";
	/**
	 * 获取实况天气中展示的可变数据，格式:当前紫外线为极强。
	 **/
	public static final String PROTOCODE_CODE_GET_VARIABLE_DATA = "2110";

	public static final String PROTOCODE_CODE_GET_USER_AUZ = "2078";

	public static final String SEARCH_CITY_SUPPLEMENT = "2043";
	/**
	 * Same value as NetworkConstant.PROTOCODE_CODE_DB_DATA.
	 */
	public static final String SEARCH_CITY_ID_BY_LOCATION = "2044";

	public static final String SEARCH_CITY_ID_FROM_SERVER = "2091";

	/**
	 * Same values as the like-named constants in NetworkConstant.
	 */
	public final static String PROTOCODE_CODE_PM_DATA = "2032";
	public static final String PROTOCODE_CODE_ENTER_WEATHER = "2066";
	public static final String PROTOCODE_CODE_MAIN_NEWS = "2065";

	/**
	 * Codes are strings compared with equals, so leading zeros count: "0001" and "1" differ. This
	 * value also equals WEATHER_INFO, so getRunState given it reads WEATHER_INFO_RUNNING.
	 */
	public static final String PROTOCODE_CODE_PM_WEATHER_MAIN = "0001"; // 天气bottom主数据

	/**
	 * Equals NEPHOGRAM ("0002"); likewise PM_DETAIL equals RADARINFO and PM_RADAR equals
	 * WEATHER_NEW. So getRunState(PROTOCODE_CODE_PM_WEATHER_PM_RANK) returns NEPHOGRAM_RUNNING.
	 */
	public static final String PROTOCODE_CODE_PM_WEATHER_PM_RANK = "0002"; // PM排行数据

	public static final String PROTOCODE_CODE_PM_WEATHER_PM_DETAIL = "0003"; // PM详情数据

	public static final String PROTOCODE_CODE_PM_WEATHER_PM_RADAR = "0004"; // PM推荐数据

	public static final String PROTOCODE_CODE_PM_RANK = "2022";
	public static final String PROTOCODE_CODE_PM_SITE = "2030";
	public static final String PROTOCODE_CODE_HOUR_PM = "2050";
	public static final String PROTOCODE_CODE_ALL_PM_SITE = "2111";

	public static final String PROTOCODE_CODE_RADAR_PM_BY_LOCATION = "2067";

	public static final String PROTOCODE_CODE_DELETE_CITY_TAG = "2063";

	/************* 天气老版本协议 ***************/

	public static final String WEATHER_INFO_ACCU = "2042";

	public static final String WEATHER_INFO_EN = "2037";

	/**
	 * Same "2025" value as NetworkConstant's weather-info and main-data codes.
	 */
	public static final String WEATHER_INFO_CN = "2025";

	public static final String WEATHER_SEARCH_CITY_CN = "2035";

	/** 国际版搜索城市 **/
	public static final String WEATHER_SEARCH_CITY_EN = "2041";

	/** 中国版本获取底层TTS 资源 **/
	public static final String WEATHER_TTS_RES = "2039";

	/** 获取详情页推荐天气url **/
	public static final String PROTOCODE_CODE_WEATHER_DETAIL_RECOMMENT = "2049";

	/** 获取详情页推荐天气url **/
	public static final String PROTOCODE_CODE_DETAIL_GET_WEB_URL = "2048";

	public static final String PROTOCODE_CODE_ONLINEPARAM = "2046";

	/** 用户权益协议 **/
	public static final String WEATHER_WELFARE = "2057";

	/** for ipai weather **/

	/** 爱拍天气 **/
	public static final String PICTURE_WEATHER = "0009";

	/**
	 * These four are names rather than numeric codes, and neither run-state method matches them.
	 */
	public static final String PICTURE_WEATHER_PAGE = "LIST_PAGE";
	public static final String PICTURE_WEATHER_LIST = "LIST";
	public static final String PICTURE_WEATHER_DETAIL_PAGE = "PICTURE_WEATHER_DETAIL_PAGE";
	public static final String PICTURE_WEATHER_DETAIL = "PICTURE_WEATHER_DETAIL";
	protected static final String SLASH = "/";

	/** 老版本获取下载地址协议号 **/
	public static final String PROTOCODE_CODE_DOWNLOAD = "2045";
	/** 升级插件的协议号 **/
	public static final String PROTOCODE_CODE_UPGRADE = "2054";

	public static final String PROTOCODE_CODE_UPDATE_APP_STATUS = "2009";

	// ************* 天气新版本请求协议
	/** 获取中国天气信息recommend **/
	public static final String PROTOCODE_CODE_RECOMMEND_LIST = "2007";
	public static final String PROTOCODE_CODE_RECOMMENT_DETAIL = "2008";
	public static final String PROTOCODE_CODE_REPORT_AROUND_AD = "2073";// 广告拉取、显示汇报

	/** 获取 后台服务器标记地点列表 **/
	public static final String PROTOCODE_CODE_HOT_SCENIC = "2092";
	
	/** 获取用户坚持使用时长 协议号 **/
	public static final String PROTOCODE_CODE_GET_USESTATUS = "2088";
	
	/** 获取tts 列表请求地址 **/
	public static final String PROTOCODE_CODE_GET_TTS_LIST = "2029";
	
	//=========================== 激励分享中所对应的协议号 开始 =====================================
	public static final String PROTOCODE_CODE_SHARE_INFO = "2083";			//请求分享语
	public static final String PROTOCODE_CODE_SHARE_COUNT = "2084";
	//=========================== 激励分享中所对应的协议号 结束 =====================================
	
	
	// 获取能量
	public static final String PROTOCODE_CODE_GET_ENERGY = "2086";
	
	public static final String PROTOCODE_CODE_BIGEVENT_LIST = "2020";
	
	// 后台获取的背景
	public static final String PROTOCODE_CODE_BACKGROUND_IMG = "2040";

	// 更新订阅状态
	public static final String PROTOCODE_CODE_UPDATE_SUBJECT_STATUS = "2013";

	// 获取微件tab列表
	public static final String PROTOCODE_CODE_GET_WIDGET_SKIN_LIST = "2016";

	// 获取微件皮肤保存的第三方背景图
	public static final String PROTOCODE_CODE_WIDGET_BG = "2018";

	// 获取城市的base支持状态
	public static final String PROTOCODE_CODE_CITY_INFO = "2021";

	public static final String PROTOCODE_CODE_GET_ORDER = "2077"; // 事件顺序
	public static final String PROTOCODE_CODE_ISSUES = "2071";// 获取意见反馈列表
	// 发送统计数据
	public static final String PROTOCODE_CODE_UPDATE_CLIENTID = "2056"; // 更新Client ID
	public static final String PROTOCODE_CODE_CHANNEL_COUNT = "2051"; // 渠道号激活
	public static final String PROTOCODE_CODE_ADVERT_REPORT = "2060";// 广告拉取、显示汇报
	public static final String PROTOCODE_CODE_CLOCK_OR_REMIND_REPORT = "2068";// 闹钟或天气预报等广点通广告上报
	//上报点位广告
	public static final String PROTOCODE_CODE_ADVERT_WEB_REPORT = "2109";
	public static final String PROTOCODE_CODE_GET_ALMANAC = "2076";// 黄历
	public static final String PROTOCODE_CODE_GET_ASSIST_APP = "2081";// 星座
	public static final String PROTOCODE_CODE_ASSIST_STATE = "2116";// 星座指导状态
	public static final String PROTOCODE_CODE_ASSIST_INFO = "2118";// 获取星座
	public static final String PROTOCODE_CODE_DO_ASSIST = "2117";// 设置星座指导
	public static final String PROTOCODE_CODE_ASSIST_REPORT = "2082";// 星座落地指导页上报

	// 中国雷达地图
	public static final String PROTOCODE_CODE_GET_RADAR = "2053";

	public static final String PROTOCODE_CODE_GET_CITY_LAT_LNG = "2079"; // 根据城市名获取经纬度

	public static final String PROTOCODE_CODE_CORRECT_WEA = "2034"; // 天气纠正
	public static final String PROTOCODE_CODE_CORRECT_WEA_VIP = "2033"; // vip天气纠正

	public static final String PROTOCODE_CODE_HISTORY_WEA = "2011";

	//获取所有健康播报
	public static final String PROTOCODE_CODE_GET_SUBJECT_LIST = "3045";

	public static final String PROTOCODE_CODE_GET_SYSYICURL = "2070";

	public static final String PROTOCODE_CODE_TRADING_RECORD = "2096";
	public static final String PROTOCODE_CODE_TASK_LIST = "2102";
	public static final String PROTOCODE_CODE_WALLET_INFO = "2095";
	public static final String PROTOCODE_CODE_WITHDRAWL_AMOUNT = "2097";
	public static final String PROTOCODE_CODE_INVITE_TAB = "2098";
	public static final String PROTOCODE_CODE_INVITE_FRIEND = "2099";
	public static final String PROTOCODE_CODE_INVITE_INDIRECT_FRIEND = "2100";
	public static final String PROTOCODE_CODE_INVITE_INACTIVE_FRIEND = "2101";
	public static final String PROTOCODE_CODE_INVITE_CODE_ACTIVATE = "2104";
	public static final String PROTOCODE_CODE_TASK_FEEDBACK = "2103";

	public static final String PROTOCODE_CODE_GET_EXP_LIST = "2074";
	public static final String PROTOCODE_CODE_PAY_FOR_USER = "2090";
	public static final String PROTOCODE_CODE_GET_EXP = "2075";
	public static final String PROTOCODE_CODE_GET_ALL_CITY_TAGS = "2061";
	public static final String PROTOCODE_CODE_SET_CITY_TAG = "2062";
		
	/** **************非中文对应的状态码************** */
	public static final String CITYINF = "0006"; // 城市信息

	/**
	 * The codes from CITYINF to IPAI_WEATHER, together with PICTURE_WEATHER ("0009") declared
	 * further up, are the keys of the run-state table.
	 */
	public static final String HOSTORY_WEATHER = "0007"; // 历史天气

	public static final String NEPHOGRAM = "0002"; // 云图

	public static final String RADARINFO = "0003"; // 雷达

	public static final String WEATHER_INFO = "0001"; // 天气信息

	public static final String WEATHER_KNOW = "0005"; // 天气百科

	public static final String WEATHER_NEW = "0004"; // 气象新闻

	public static final String WEATHER_SUBJECT = "0010"; // 专题

	public static final String PRESENTIMENT = "0013"; // 预感指数

	public static final String LOCAL_NEW = "0017"; // 本地新闻

	public static final String WEATHER_PICTURE = "0015"; // 拍照获取天气

	public static final String ESPECIALRESOURCE = "0016"; // 特色资源

	public static final String TEMPRATURE_MAP = "0018"; // 温度地图

	public static final String IPAI_WEATHER = "0019"; // 爱拍天气

	/**
	 * Protected members are reachable from subclasses and from code in
	 * com.selrelia.android.common.net.
	 */
	protected static final String SERUPDTIME = "serupdtime";

	protected static final String STATE = "state";

	/**
	 * Each of these path fragments begins with "/", so it can be appended directly to a directory
	 * path that has no trailing separator.
	 */
	protected static final String IMG_DIR = "/img";

	protected static final String NEPHOGRAM_IMG = "/nr/nephogram";

	protected static final String RADAR_IMG = "/nr/radar";

	/**
	 * Every flag starts true, so getRunState reports a known code as running until setRunState
	 * turns it off.
	 */
	protected static boolean CITYINFO_RUNNING = true;

	protected static boolean HOSTORY_WEATHER_RUNNING = true;

	protected static boolean LOCAL_NEWS_RUNNING = true;

	protected static boolean WIDGET_RESOURCES = true;

	protected static final String EMPTY_STR = "";

	protected static boolean NEPHOGRAM_RUNNING = true;

	protected static boolean PICTURE_WEATHER_RUNNING = true;

	protected static boolean PRESENTIMENT_RUNNING = true;

	protected static boolean RADARINFO_RUNNING = true;

	protected static boolean WEATHER_INFO_RUNNING = true;

	protected static boolean WEATHER_NEW_RUNNING = true;

	protected static boolean WEATHER_KNOW_RUNNING = true;

	protected static boolean WEATHER_PICTURE_RUNNING = true;

	protected static boolean ESPECIALRESOURCE_RUNNING = true;

	protected static boolean TEMP_MAP_RUNNING = true;

	protected static boolean WEATHER_SUBJECT_RUNNING = true;

	/**
	 * setRunState has no branch for IPAI_WEATHER, so this flag changes only by writing the field
	 * directly.
	 */
	public static boolean IPAIWEATHER_RUNNING = true;

	protected static final String DES = "des";

	/**
	 * Walks a chain of equals checks and returns the flag of the first matching code.
	 * WEATHER_PICTURE always yields true whatever its flag holds. Because matching is by value,
	 * any constant equal to a table code reads that code's flag; for example,
	 * PROTOCODE_CODE_PM_WEATHER_PM_RADAR reads WEATHER_NEW_RUNNING.
	 */
	protected static boolean getRunState(String Key) {
		// A null key reads as running, while a non-null key with no branch, such as "2025", falls
		// through to false.
		if (Key == null)
			return true;

		boolean curState = false;
		if (CITYINF.equals(Key))
			curState = CITYINFO_RUNNING;
		else if (HOSTORY_WEATHER.equals(Key))
			curState = HOSTORY_WEATHER_RUNNING;
		else if (NEPHOGRAM.equals(Key))
			curState = NEPHOGRAM_RUNNING;
		else if (PICTURE_WEATHER.equals(Key))
			curState = PICTURE_WEATHER_RUNNING;
		else if (RADARINFO.equals(Key))
			curState = RADARINFO_RUNNING;
		else if (WEATHER_NEW.equals(Key))
			curState = WEATHER_NEW_RUNNING;
		else if (WEATHER_INFO.equals(Key))
			curState = WEATHER_INFO_RUNNING;
		else if (WEATHER_KNOW.equals(Key))
			curState = WEATHER_KNOW_RUNNING;
		else if (WEATHER_SUBJECT.equals(Key))
			curState = WEATHER_SUBJECT_RUNNING;
		else if (PRESENTIMENT.equals(Key))
			curState = PRESENTIMENT_RUNNING;
		else if (WEATHER_PICTURE.equals(Key))
			// 拍照获取天气始终视为运行中
			curState = true;
		else if (LOCAL_NEW.equals(Key))
			curState = LOCAL_NEWS_RUNNING;
		else if (ESPECIALRESOURCE.equals(Key))
			curState = ESPECIALRESOURCE_RUNNING;
		else if (TEMPRATURE_MAP.equals(Key))
			curState = TEMP_MAP_RUNNING;
		else if (IPAI_WEATHER.equals(Key))
			curState = IPAIWEATHER_RUNNING;

		return curState;
	}

	/**
	 * Writes the flag of a matching code. Null, unknown codes, WEATHER_PICTURE, LOCAL_NEW,
	 * ESPECIALRESOURCE and IPAI_WEATHER have no branch, so calls with them change nothing.
	 * Example: setRunState(RADARINFO, false) makes both getRunState("0003") and
	 * getRunState(PROTOCODE_CODE_PM_WEATHER_PM_DETAIL) return false.
	 */
	protected static void setRunState(String key, boolean state) {
		if (key == null)
			return;
		if (CITYINF.equals(key))
			CITYINFO_RUNNING = state;
		else if (HOSTORY_WEATHER.equals(key))
			HOSTORY_WEATHER_RUNNING = state;
		else if (NEPHOGRAM.equals(key))
			NEPHOGRAM_RUNNING = state;
		else if (PICTURE_WEATHER.equals(key))
			PICTURE_WEATHER_RUNNING = state;
		else if (RADARINFO.equals(key))
			RADARINFO_RUNNING = state;
		else if (WEATHER_NEW.equals(key))
			WEATHER_NEW_RUNNING = state;
		else if (WEATHER_INFO.equals(key))
			WEATHER_INFO_RUNNING = state;
		else if (WEATHER_KNOW.equals(key))
			WEATHER_KNOW_RUNNING = state;
		else if (WEATHER_SUBJECT.equals(key))
			WEATHER_SUBJECT_RUNNING = state;
		else if (PRESENTIMENT.equals(key))
			PRESENTIMENT_RUNNING = state;
		else if (TEMPRATURE_MAP.equals(key))
			TEMP_MAP_RUNNING = state;
		else
			return;
	}

}
