/*
 * Holds string and boolean constants for talking to the weather server: parameter key names,
 * request codes stored as strings, path fragments and request-type values, with no methods. Nearly
 * every field is static final with a literal, so javac copies its value into each class that reads
 * it, and a changed value only reaches callers that are recompiled. The exception is the block of
 * non-final static booleans, which start as true and act as process-wide flags that any code with
 * access can flip. Several distinct names hold equal strings, so a value alone does not tell which
 * constant produced it.
 */
package com.selrelia.android.common.constant;

/**
 * The class is neither final nor given a constructor, so it can be instantiated and extended; its
 * protected members are reachable only from this package and from subclasses, while the public
 * ones are open to every caller.
 */
public class NetConstants {

    //网络错误
    public static final String NETWORK_ERROR = "no net";

    //空字符串
    protected static final String EMPTY_STR = "";

    /**
     * The directory fragments further down already begin with a slash, so a base path joins them
     * directly, e.g. "cache" + IMG_DIR gives "cache/img"; SLASH is needed only after them, before
     * a file name.
     */
    protected static final String SLASH = "/";

    //协议标识
    public static final String PARAM = "param";
    /**
     * Same text as PROTO_KEY_PROCODE, "ProcCode"; ParamContants.KEY_PROCODE is "procCode", and
     * under String.equals these are different strings, so the two spellings are not
     * interchangeable.
     */
    public static final String PROCCODE = "ProcCode";
    public static final String PAGENO = "pageNo";
    public static final String PAGESIZE = "pageSize";
    /**
     * The key "city" is also held by HISTORY_WEATHER_CITY and PROTO_KEY_CITY here, and by KEY_CITY
     * and KEY_API_CITY in ParamContants; changing one leaves the others at the old text.
     */
    public static final String CITY = "city";
    public static final String HISDATE = "hisdate";

    //地区编号
    public static final String CITYCODE = "cityCode";

    //天气编号
    public static final String WEATHERCODE = "weatherCode";

    //渠道
    public static final String APP_CHANNEL = "Chl";

    //天气数据协议
    public static final String WEATHER_INFO = "0001";

    //天气知识
    public static final String WEATHER_KNOW = "0005";

    //新版协议
    public static final String WEATHER_NEW = "0004";

    //雷达图
    public static final String RADARINFO = "0003";

    //云图
    public static final String NEPHOGRAM = "0002";

    //城市信息
    public static final String CITYINF = "0006";

    //历史天气
    public static final String HOSTORY_WEATHER = "0007";

    //图片天气
    public static final String PICTURE_WEATHER = "0009";
    /**
     * Unlike the neighbouring four-digit codes such as "0009", whose leading zeros survive only
     * because they are held as strings (Integer.parseInt would turn "0009" into 9), these four are
     * word labels.
     */
    public static final String PICTURE_WEATHER_LIST = "LIST";
    public static final String PICTURE_WEATHER_PAGE = "LIST_PAGE";
    public static final String PICTURE_WEATHER_DETAIL = "PICTURE_WEATHER_DETAIL";
    public static final String PICTURE_WEATHER_DETAIL_PAGE = "PICTURE_WEATHER_DETAIL_PAGE";

    //Global标签
    public static final String GLOBAL = "Global";

    //本地新闻
    public static final String LOCAL_NEW = "0017";

    //天气专题
    public static final String WEATHER_SUBJECT = "0010";

    //气温地图
    public static final String TEMPRATURE_MAP = "0018";

    //天气图片
    public static final String WEATHER_PICTURE = "0015";

    //预言天气
    public static final String PRESENTIMENT = "0013";

    //下载类型
    public static final String TYPE = "type";
    /**
     * Lower-case "seruptime" differs from SERUPDTIME "serupdtime" by one letter and from
     * ParamContants.KEY_SER_TIME "serupTime" by case; each is a separate key.
     */
    public static final String SERUPTIME = "seruptime";

    //提问
    public static final String QUSENUM = "quesnum";

    //爱拍天气
    public static final String IPAI_WEATHER = "0019";

    //特殊资源
    public static final String ESPECIALRESOURCE="0016";

    //搜索城市
    public static final String SEATCH_CON="SeaCon";

    //描述
    protected static final String DES="des";

    //是否免费
    public static final String ISFREE="isfree";

    //标识
    public static final String FLAG="flag";

    //是否已订阅
    protected static final String STATE="state";

    public static final String SUBJECT="subject";

    // 评论
    public static final String COMMENT = "comment";
    /**
     * Unlike every field above, these booleans are not final: each starts as true and is one
     * static slot shared by all readers in the class loader, so a write from anywhere with access
     * changes what every later reader sees. They are not volatile, so a write on one thread is
     * only guaranteed visible on another through some other happens-before link, such as a shared
     * lock.
     */
    protected static boolean ESPECIALRESOURCE_RUNNING=true;
    protected static boolean CITYINFO_RUNNING=true;
    protected static boolean RADARINFO_RUNNING=true;
    protected static boolean PRESENTIMENT_RUNNING=true;
    protected static boolean PICTURE_WEATHER_RUNNING=true;
    protected static boolean HOSTORY_WEATHER_RUNNING=true;
    protected static boolean NEPHOGRAM_RUNNING=true;
    protected static boolean WEATHER_INFO_RUNNING =true;
    /**
     * The only public flag of this block, so code outside the package that does not subclass
     * NetConstants can also read and write it.
     */
    public static boolean IPAIWEATHER_RUNNING=true;
    protected static boolean WEATHER_KNOW_RUNNING=true;
    protected static boolean WEATHER_NEW_RUNNING =true;
    protected static boolean WEATHER_PICTURE_RUNNING=true;
    protected static boolean WEATHER_SUBJECT_RUNNING =true;
    protected static boolean TEMP_MAP_RUNNING =true;
    protected static boolean LOCAL_NEWS_RUNNING=true;
    protected static boolean WIDGET_RESOURCES =true;
    /**
     * These fragments start with a slash and have no trailing one, so a file name needs SLASH
     * before it, e.g. RADAR_IMG + SLASH + "a.png" gives "/nr/radar/a.png".
     */
    protected static final String IMG_DIR = "/img";
    protected static final String RADAR_IMG = "/nr/radar";
    protected static final String NEPHOGRAM_IMG = "/nr/nephogram";
    public static final String PICTYPE = "picType";
    public static final String HISTORY_WEATHER_CITY = "city";
    protected static final String SERUPDTIME = "serupdtime";

    /**
     * Compile-time boolean constants: an if on either one is decided when the reading class is
     * compiled, and javac drops the dead branch, so flipping one takes a rebuild of every user.
     */
    public static final boolean useBackup = true;
    public static final boolean useIP = false;

    /**
     * 与服务端通信协议的参数key
     */
    public static final String PROTO_KEY_CHl = "Chl";
    public static final String PROTO_KEY_CHL_PRELOAD = "chlPreload";
    public static final String PROTO_KEY_OPERATION = "Operation";
    public static final String PROTO_KEY_OSTYPE = "OSType";
    public static final String PROTO_KEY_OSVER = "OSVer";
    public static final String PROTO_KEY_DEVNAME = "DevName";
    public static final String PROTO_KEY_SOFTVER = "SoftVer";
    public static final String PROTO_KEY_DEVNO = "DevNo";
    /**
     * The constant name and its key text differ here ("Reso") and at PROTO_KEY_NETTYPEVER
     * ("NetType"), so a search for the key as it appears in a request must use the value, not the
     * name.
     */
    public static final String PROTO_KEY_SCREENSIZE = "Reso";
    public static final String PROTO_KEY_UID = "Uid";
    public static final String PROTO_KEY_APP_ID = "appId";
    public static final String PROTO_KEY_NETTYPEVER = "NetType";
    public static final String PROTO_KEY_CLIENTVER = "ClientVer";
    /**
     * Same string as PROCCODE, so either constant yields an identical key.
     */
    public static final String PROTO_KEY_PROCODE = "ProcCode";
    public static final String PROTO_KEY_BRAND = "Brand";
    public static final String PROTO_KEY_DEVICE_TYPE = "DevType";
    public static final String PROTO_KEY_DEVICE_DENSITY = "DevDensity";
    public static final String PROTO_KEY_LANGUAGE = "language";
    /**
     * Also the value of HISTORY_WEATHER_LAN; PROTO_KEY_LANGUAGE is the separate key "language".
     */
    public static final String PROTO_KEY_LAN = "Lan";
    /**
     * Same text as ParamContants.KEY_USER_ID; WEATHER_COMMON_USERID is the capitalised "UserId", a
     * different string.
     */
    public static final String PROTO_KEY_USER_ID = "userId";
    public static final String PROTO_KEY_IMEI = "imei";
    public static final String PROTO_KEY_ANDROIDID = "androidId";
    /**
     * These two match ParamContants.KEY_CITY_LONGITUDE and KEY_CITY_LATITUDE exactly, so either
     * class gives the same keys.
     */
    public static final String PROTO_KEY_CITY_LONGITUDE = "locLong";
    public static final String PROTO_KEY_CITY_LATITUDE = "locLat";
    public static final String PROTO_KEY_LOCAL_CITY = "LocationCity";
    public static final String PROTO_KEY_DINGWEI_CITY = "dingwei";
    public static final String PROTO_KEY_PKG_NAME = "pkgName";
    public static final String PROTO_KEY_PKG_VERSIONCODE = "versionCode";
    public static final String PROTO_KEY_UIVER = "uiVer";
    public static final String PROTO_KEY_UIVER_VALUE = "zuimei1";
    public static final String PROTO_KEY_ZMID = "zmid";
    public static final String ZMW_WEA_PROTO_KEY_IMSI = "imsi";
    public static final String ZMW_WEA_PROTO_KEY_OAID = "oaid";

    public static final String HISTORY_WEATHER_ST = "St";
    public static final String HISTORY_WEATHER_ET = "Et";
    public static final String HISTORY_WEATHER_LAN = "Lan";
    /**
     * These two end with "=", unlike the other keys, so appending a value gives a ready name=value
     * pair, e.g. HISTORY_WIDGET_SIZE + "4" gives "widgetSize=4"; adding another "=" would double
     * it.
     */
    public static final String HISTORY_WEATHER_SKINNAME = "skinName=";
    public static final String HISTORY_WIDGET_SIZE = "widgetSize=";

    public static final String WEATHER_EXP_VERSION = "letv";

    // 天气请求参数及请求类型
    public static final String WEATHER_REQ_INDEXS = "indexs";
    /**
     * The request-type values below run from "1" to "15" with none skipped; being strings, they
     * must be compared with equals, and sorting them as strings puts "10" before "2".
     */
    public static final String WEATHER_REQ_TYPE = "reqType";
    public static final String WEATHER_REQ_TYPE_ALARM = "1";
    public static final String WEATHER_REQ_TYPE_NET_CHANFGE = "2";
    public static final String WEATHER_REQ_TYPE_SCREEN_ON = "3";
    public static final String WEATHER_REQ_TYPE_APP_ENTER = "4";
    public static final String WEATHER_REQ_TYPE_PULL = "5";
    public static final String WEATHER_REQ_TYPE_ADDCITY = "6";
    public static final String WEATHER_REQ_TYPE_CITYMAG_REFRESH = "7";
    public static final String WEATHER_REQ_TYPE_LOCATION = "8";
    public static final String WEATHER_REQ_TYPE_SERVICE_ONE = "9";
    public static final String WEATHER_REQ_TYPE_EXTERNAL_BROAD = "10";
    public static final String WEATHER_REQ_TYPE_WIDGET_BROAD = "11";
    public static final String WEATHER_REQ_TYPE_9930_BROAD = "12";
    public static final String WEATHER_REQ_TYPE_3RD = "13";
    public static final String WEATHER_REQ_TYPE_APP_ENTER_LIST = "14";
    public static final String WEATHER_REQ_TYPE_MENU_REFRESH_ALL = "15";

    // 猜你喜欢列表
    public static final String PROTOCODE_CODE_RECOMMEND_LIST = "2007";
    // 猜你喜欢下载内容
    public static final String PROTOCODE_CODE_RECOMMENT_DETAIL = "2008";
    public static final String PROTOCODE_CODE_UPDATE_APP_STATUS = "2009";
    public static final String PROTOCODE_CODE_UPDATE_SUBJECT_STATUS = "2013";
    //辅助应用上报
    public static final String PROTOCODE_CODE_ASSIST_REPORT = "2082";
    //获取辅助应用
    public static final String PROTOCODE_CODE_GET_ASSIST_APP = "2081";

    /**
     * These share their text with WIDGET_SKIN_ID, WIDGET_SKIN_COUNT and WIDGET_SKIN_STATUS ("Id",
     * "Count", "Status"), while THEME_COUNT is lower-case "count", a different key.
     */
    public static final String RECOMMEND_ID = "Id";
    public static final String RECOMMEND_COUNT = "Count";
    public static final String RECOMMEND_STATUS = "Status";
    public static final String RECOMMEND_VERSION_OLD = "OldVer";
    public static final String RECOMMEND_VERSION_NEW = "NewVer";

    // 更新CLIENT ID
    public static final String PROTOCODE_CODE_UPDATE_CLIENTID = "2056";

    // 获取微件皮肤列表
    public static final String PROTOCODE_CODE_GET_WIDGET_SKIN_LIST = "2016";

    public static final String WIDGET_SKIN_COUNT = "Count";
    public static final String WIDGET_SKIN_STATUS = "Status";
    public static final String WIDGET_SKIN_ALLC = "Allc";
    public static final String WIDGET_SKIN_FBTYPE = "Fbtype";
    public static final String WIDGET_SKIN_ID = "Id";
    /**
     * Capital "Rec" here and lower-case "rec" in THEME_REC are different strings.
     */
    public static final String WIDGET_SKIN_REC = "Rec";

    // 获取微件背景
    public static final String PROTOCODE_CODE_WIDGET_BG = "2018";

    // 精品主题列表获取
    public static final String THEME_FIRST = "first";
    public static final String THEME_REC = "rec";
    public static final String THEME_COUNT = "count";
    public static final String THEME_THEME_ID = "ThemeId";

    public static final String PROTOCODE_CODE_MAIN_NEWS = "2065";

    public static final String PROTOCODE_CODE_GET_TTS_LIST = "2029";

    // 天气热点
    public static final String PROTOCODE_CODE_MAIN_DATA = "2025";

    // 空气质量数据
    public static final String PROTOCODE_CODE_PM_DATA = "2032";

    // 全国空气质量排名接口
    public static final String PROTOCODE_CODE_PM_RANK = "2022";

    // 小时级空气质量数据接口
    public static final String PROTOCODE_CODE_PM_SITE = "2030";

    // 全部站点空气质量数据接口
    public static final String PROTOCODE_CODE_ALL_PM_SITE = "2111";

    // 小时级空气质量
    public static final String PROTOCODE_CODE_HOUR_PM = "2050";

    // 空气质量报告
    public static final String PROTOCODE_CODE_PM_WEATHER_MAIN = "0001";
    //  全国空气质量排名
    public static final String PROTOCODE_CODE_PM_WEATHER_PM_RANK = "0002";
    //  查询单一城市AQI实况详情
    public static final String PROTOCODE_CODE_PM_WEATHER_PM_DETAIL = "0003";
    //  查询单一城市小时级实况数据详情
    public static final String PROTOCODE_CODE_PM_WEATHER_PM_RADAR = "0004";

    // 正确天气
    public static final String PROTOCODE_CODE_CORRECT_WEA = "2034";

    public static final String PROTOCODE_CODE_CORRECT_WEA_VIP = "2033";
    /**
     * Capitalised "Wea"; ParamContants.KEY_CORRECTION_WEA is lower-case "wea".
     */
    public static final String WEATHER_CORRECTION_WEA = "Wea";
    public static final String WEATHER_COMMON_USERID = "UserId";
    public static final String WEATHER_INFO_CN = "2025";
    public static final String WEATHER_INFO_EN = "2037";
    /**
     * Same value as PROTOCODE_CODE_WEATHER_INFO_ACCU, so the two names give one code.
     */
    public static final String WEATHER_INFO_ACCU = "2042";
    public static final String PROTOCODE_CODE_WEATHER_INFO_CN = "2025";
    public static final String PROTOCODE_CODE_WEATHER_INFO_EN = "2025";
    public static final String PROTOCODE_CODE_WEATHER_INFO_ACCU = "2042";

    //  广告上报
    public static final String PROTOCODE_CODE_ADVERT_REPORT = "2060";
    //  网页广告上报
    public static final String PROTOCODE_CODE_ADVERT_WEB_REPORT = "2109";

    public static final String PROTOCODE_CODE_REPORT_AROUND_AD = "2073";
    // 热门推荐数据
    public static final String PROTOCODE_CODE_HOT_SCENIC = "2092";

    public static final String PROTOCODE_CODE_TRADING_RECORD = "2096";
    public static final String PROTOCODE_CODE_WITHDRAWL_AMOUNT = "2097";
    public static final String PROTOCODE_CODE_GET_USESTATUS = "2088";


    // 通过经纬度定位天气信息接口
    public static final String PROTOCODE_CODE_RADAR_PM_BY_LOCATION = "2067";
    //  历史天气查询
    public static final String PROTOCODE_CODE_HISTORY_WEA = "2011";
    //  正点预报
    public static final String PROTOCODE_CODE_DOT_WEATHER = "2106";
    /**
     * Another holder of "city", equal to CITY and HISTORY_WEATHER_CITY.
     */
    public static final String PROTO_KEY_CITY = "city";

    // 邀请好友tab
    public static final String PROTOCODE_CODE_INVITE_TAB = "2098";
    // 邀请好友
    public static final String PROTOCODE_CODE_INVITE_FRIEND = "2099";
    // 未激活好友
    public static final String PROTOCODE_CODE_INVITE_INACTIVE_FRIEND = "2101";

    // 提交邀请码激活
    public static final String PROTOCODE_CODE_INVITE_CODE_ACTIVATE = "2104";
    // 间接好友
    public static final String PROTOCODE_CODE_INVITE_INDIRECT_FRIEND = "2100";

    //  省市区信息
    public static final String PROTOCODE_CODE_CITY_INFO = "2021";

    //  任务列表及任务反馈
    public static final String PROTOCODE_CODE_TASK_LIST = "2102";
    public static final String PROTOCODE_CODE_TASK_FEEDBACK = "2103";

    //  获取全部城市标签
    public static final String PROTOCODE_CODE_GET_ALL_CITY_TAGS = "2061";

    public static final String WEATHER_SEARCH_CITY_CN = "2035";
    public static final String WEATHER_SEARCH_CITY_EN = "2041";
    // 搜索城市
    public static final String SEARCH_CITY_SUPPLEMENT = "2043";
    public static final String SEARCH_CITY_ID_FROM_SERVER = "2091";
    // 根据位置查询城市ID
    public static final String SEARCH_CITY_ID_BY_LOCATION = "2044";

    public static final String WEATHER_WELFARE = "2057";

    /**
     * 天气详情专题
     */
    public static final String PROTOCODE_CODE_ISSUES = "2071";

    public static final String PROTOCODE_CODE_GET_SYSYICURL = "2070";

    public static final String PROTOCODE_CODE_GET_EXP_LIST = "2074";
    public static final String PROTOCODE_CODE_GET_EXP = "2075";
    public static final String PROTOCODE_CODE_GET_ORDER = "2077";
    public static final String PROTOCODE_CODE_GET_ENERGY = "2086";

    public static final String PROTOCODE_CODE_GET_USER_AUZ = "2078";
    public static final String PROTOCODE_CODE_GET_ALMANAC = "2076";
    public static final String PROTOCODE_CODE_GET_CITY_LAT_LNG = "2079";
    public static final String PROTOCODE_CODE_UPLOAD_LAT_LNG = "2107";

    /**
     * ProtocalCode declares a field with this same name and value, so either class gives "2039".
     */
    public static final String WEATHER_TTS_RES = "2039";

    // 频道统计
    public static final String PROTOCODE_CODE_CHANNEL_COUNT = "2051";


    /**
     * 获取背景
     * **/
    public static final String PROTOCODE_CODE_BACKGROUND_IMG = "2040";

    /**
     * 天气实况详情：分享数
     */
    public static final String PROTOCODE_CODE_SHARE_COUNT = "2084";

    /**
     * 获取天气实况分享页面链接信息
     */
    public static final String PROTOCODE_CODE_SHARE_INFO = "2083";

    /**
     * 升级插件
     */
    public static final String PROTOCODE_CODE_UPGRADE = "2054";

    /**
     * 在线参数
     */
    public static final String PROTOCODE_CODE_ONLINEPARAM = "2046";

    /**
     * 专题列表接口
     */
    public static final String PROTOCODE_CODE_GET_SUBJECT_LIST = "2038";

    /**
     * 详情页网页地址
     */
    public static final String PROTOCODE_CODE_DETAIL_GET_WEB_URL = "2048";

    /**
     *
     * banner
     */
    public static final String PROTOCODE_CODE_BIGEVENT_LIST = "2020";

    public static final String PROTOCODE_CODE_DELETE_CITY_TAG ="2063";

    public static final String PROTOCODE_CODE_WEATHER_DETAIL_RECOMMENT = "2049";

    public static final String PROTOCODE_CODE_DOWNLOAD = "2045";

    public static final String PROTOCODE_CODE_DB_DATA = "2044";

    public static final String PROTOCODE_CODE_PAY_FOR_USER = "2090";
    //  钱包信息
    public static final String PROTOCODE_CODE_WALLET_INFO = "2095";

    /**
     * 雷达数据
     */
    public static final String PROTOCODE_CODE_GET_RADAR = "2053";

    /**
     * 天气变化数据
     */
    public static final String PROTOCODE_CODE_GET_VARIABLE_DATA = "2110";

    /**
     * 上传城市标签
     */
    public static final String PROTOCODE_CODE_SET_CITY_TAG = "2062";

    /**
     * 进入天气上报
     */
    public static final String PROTOCODE_CODE_ENTER_WEATHER = "2066";

    //  闹钟或提醒上报
    public static final String PROTOCODE_CODE_CLOCK_OR_REMIND_REPORT = "2068";
}
