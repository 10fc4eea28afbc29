/*
 * Builds and sends requests to back-end services, each chosen by a numeric procedure code. The
 * caller's parameters are merged over device, app and locale fields from createCommReqMap.
 * createReqString joins the result into a key=value&... string, and strEncodeGzip gzips,
 * Base64-encodes and URL-encodes it so it can be appended to a base address plus server path. The
 * base and the path come from two static maps keyed by procedure code and filled once on first
 * use, unless preferences select a test or custom base. The first fill of the address map also
 * sets bAbroad from an app resource, and getCommonResponse reads that flag to decide whether a
 * failed request gets a second attempt.
 */
package com.selrelia.android.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.selrelia.android.common.analytics.ChannelUtil;
import com.selrelia.android.utils.Base64Utils;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.GZipCompress;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.utils.ResourceUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, so the maps and the flag below are shared by all callers in the process.
 */
public class Communicate {
    private static final String TAG = "Communicate";
    public static final boolean useBackup = true;
    public static final boolean useIP = false;
    /**
     * Maps procedure code to base address and is filled once by initMapProServerAddr.
     * getRequestUrl returns null for a code missing here, so a new code needs an entry in both
     * this map and sMapProServerName.
     */
    private static HashMap<String, String> sMapProServerAddr = new HashMap<String, String>();
    /**
     * Maps procedure code to the server path appended after the base. Most paths end in "?p=", so
     * the encoded payload that getCommonResponse appends becomes the value of p.
     */
    private static HashMap<String, String> sMapProServerName = new HashMap<String, String>();
    /**
     * Set from the "is_abroad" bool resource during the first fill of sMapProServerAddr and never
     * reset. It stays false before that fill or when the resource is missing. getCommonResponse
     * checks it before retrying.
     */
    private static boolean bAbroad = false;

    /**
     * createCommReqMap writes the procedure code under this same key. A params entry with this
     * name replaces the code in the payload, but address lookup still uses the strProcCode
     * argument.
     */
    public static final String PROCCODE = "ProcCode";
    /**
     * 频道号
     */
    public static final String APP_CHANNEL = "Chl";
    /**
     * Parameter names that callers put into the params map. They are copied into the payload
     * exactly as spelled, so renaming one changes the field name that is sent.
     */
    public static final String QUSENUM = "quesnum";
    public static final String COMMENT = "comment";
    public static final String CITYCODE = "cityCode";
    public static final String CITY = "city";

    public static final String WEATHERCODE = "weatherCode";
    public static final String SUBJECT = "subject";
    public static final String TYPE = "type";
    public static final String PAGENO = "pageNo";
    public static final String PAGESIZE = "pageSize";
    public static final String PICTYPE = "picType";
    public static final String HISDATE = "hisdate";
    public static final String SERUPDTIME = "seruptime";
    public static final String PARAM = "param";
    public static final String ISFREE = "isfree";
    public static final String FLAG = "flag";
    /**
     * 主题商店搜索
     **/
    public static final String SEATCH_CON = "SeaCon";
    /**
     * 主题商店本地ver
     **/
    public static final String RECOMMEND_VERSION_OLD = "OldVer";
    /**
     * 主题商店下发的ver
     **/
    public static final String RECOMMEND_VERSION_NEW = "NewVer";
    /**
     * 主题商店recommend 结构下的变量名
     **/
    public static final String RECOMMEND_ID = "Id";
    public static final String RECOMMEND_STATUS = "Status";
    public static final String RECOMMEND_COUNT = "Count";
    /**
     * 主题商店主题列表变量名
     **/
    public static final String THEME_FIRST = "first";
    public static final String THEME_REC = "rec";
    public static final String THEME_COUNT = "count";
    public static final String THEME_THEME_ID = "ThemeId";
    /**天气一般字段*/
    public static final String  GLOBAL="Global";
    /**天气主题校正中的参数*/
    public static final String WEATHER_CORRECTION_WEA = "Wea";
    /**天气 主题请求类型是历史气象时，对用户行为字段中拼接参数 widgetSize 的 标识**/
    public static final String HISTORY_WIDGET_SIZE="widgetSize=";
    /**天气 主题请求类型是历史气象时，对用户行为字段中拼接参数 skinName的 标识**/
    public static final String HISTORY_WEATHER_SKINNAME="skinName=";
    /**天气 主题请求历史气象时，对用户行为字段中拼接参数 St的 标识**/
    public static final String HISTORY_WEATHER_ST="St";
    /**天气 主题请求历史气象时，对用户行为字段中拼接参数 Et的 标识**/
    public static final String HISTORY_WEATHER_ET="Et";
    /**天气 主题请求历史气象时，对用户行为字段中拼接参数 Lan的 标识**/
    public static final String HISTORY_WEATHER_LAN = "Lan";
    public static final String WEATHER_COMMON_USERID = "UserId";
    /**
     * Same value as CITY, so either constant writes the same "city" key.
     */
    public static final String HISTORY_WEATHER_CITY="city";

    /**
     * 彩蛋商店字段
     */
    public static final String WIDGET_SKIN_STATUS="Status";
    /**
     * Several of these names share values with the RECOMMEND_* constants ("Status", "Id",
     * "Count"), so two constants can name the same field.
     */
    public static final String WIDGET_SKIN_ID="Id";
    public static final String WIDGET_SKIN_FBTYPE="Fbtype";
    public static final String WIDGET_SKIN_REC="Rec";
    public static final String WIDGET_SKIN_COUNT="Count";
    public static final String WIDGET_SKIN_ALLC="Allc";
    /**
     * 数据服务器地址
     */
    private static final String address1 = "https://data.sample-vendor.example/";
    /**
     * 图片服务器地址
     */
    private static final String address2 = "https://img.sample-vendor.example/";

    /**
     * 数据库服务地址
     */
    private static final String address3 = System.getProperty("selrelia.db.url", "https://dbh.sample-vendor.example/");
    /**
     * 统计日志接口
     */
    private static final String address4 = "https://stat.sample-vendor.example/";
    /*** 全球服务*/
    private static final String address5 = "http://global.sample-vendor.example/";
    /*** 云服务*/
    public static final String address6 = "http://yun.sample-vendor.example/";

    /**无号渠道服务*/
    private static final String address7 = "http://ext.sample-vendor.example/";

    /**所有流量统计*/
    private static final String address8 = "https://o.sample-vendor.example/";

    /**国外调用国外地址*/
    private static final String address9="http://global.sample-vendor.example/";

    private static final String address10="https://db.sample-vendor.example/";

    /**
     * Base for use_addr_type 1 (through address_test) and for procedure codes 0001 to 0004, which
     * pair with serverAddress10.
     */
    private final static String addressTest = "http://tool.sample-vendor.example/";     //外网测试服务器
    private final static String amazonAddress = "http://us-east.sample-vendor.example/";
    /**
     * Package-visible alias of addressTest. getCommonResponse copies it into a local of the same
     * name before building a test URL.
     */
    static final String address_test = addressTest;
    //internet_test 内网环境地址
    static final String address_innet_test = "http://192.168.2.200:8080/";
    /**
     * Path suffixes joined after a base address. Those ending in "?p=" take the encoded payload as
     * p, while serverAddress7 ends in "?" and serverAddress8 in "/". Example: code 2021 yields
     * address3 + serverAddress3 + payload.
     */
    static final String serverAddress1 = "weaDataServer/2.0/?p=";
    static final String serverAddress2 = "weaImgServer/2.0/?p=";
    static final String serverAddress3 = "weaDbServer/2.0/?p=";
    static final String serverAddress4 = "weaStatServer/2.0/?p=";//状态日志
    static final String serverAddress5 = "globalDataServer/2.0/?p=";   //全球服务地址
    public static final String serverAddress6 = "weaYunServer/2.0/?p=";//云服务器地址
    static final String serverAddress7 = "/channelSwapServer/2.0?";//无号渠道
    /**
     * Used only by getScoreUrl. The score request sends its content in a POST body, so nothing is
     * appended after this slash.
     */
    static final String serverAddress8 = "UserScoreServer/usermgrscorefilter/";//getscore

    /*流量统计服务器*/
    static final String serverAddress9="weaAccCityServer/2.0/?p=";

    /**
     * Path for the test codes 0001 to 0004.
     */
    static final String serverAddress10= "xiaomeiDataServer/2.0/?p=";

    /**
     * Path for codes 2077 and 2090, whose base in the address map is address7.
     */
    static final String serverPayAddress="weaPayServer/2.0/?p=";

    /**
     * Parameter name for what triggered a weather request. The constants that follow are its
     * values in this class and are passed through params unchanged.
     */
    public static final  String WEATHER_REQ_TYPE = "reqType";
    public static final  String WEATHER_REQ_TYPE_3RD = "13";
    public static final  String WEATHER_REQ_TYPE_9930_BROAD = "12";
    public static final  String WEATHER_REQ_TYPE_WIDGET_BROAD = "11";
    public static final  String WEATHER_REQ_TYPE_EXTERNAL_BROAD = "10";
    public static final  String WEATHER_REQ_TYPE_SERVICE_ONE = "9";
    public static final  String WEATHER_REQ_TYPE_LOCATION = "8";
    public static final  String WEATHER_REQ_TYPE_ADDCITY = "6";
    public static final  String WEATHER_REQ_TYPE_ALARM = "1";
    public static final  String WEATHER_REQ_TYPE_NET_CHANFGE = "2";
    public static final  String WEATHER_REQ_TYPE_SCREEN_ON = "3";
    public static final  String WEATHER_REQ_TYPE_APP_ENTER = "4";
    public static final  String WEATHER_REQ_TYPE_PULL = "5";
    public static final  String WEATHER_REQ_TYPE_CITYMAG_REFRESH = "7";
    public static final  String WEATHER_REQ_TYPE_APP_ENTER_LIST = "14";
    public static final  String WEATHER_REQ_TYPE_MENU_REFRESH_ALL= "15";

    public static final  String WEATHER_REQ_INDEXS = "indexs";



    /**
     * 初始化服务器列表
     *
     * @param context
     */
    public static void initServiceMap(Context context) {
        // Fills the address map first, which also sets bAbroad. Both fills return at once when
        // their map already has entries, so calling this again changes nothing.
        initMapProServerAddr(context);
        initMapProServerName(context);
    }

    /**
     * Synchronized on the class, so two threads cannot fill the map at once. getRequestUrl calls
     * this before reading, so it waits for a fill already in progress.
     */
    private static synchronized void initMapProServerAddr(Context context) {
        if (sMapProServerAddr == null) {
            sMapProServerAddr = new HashMap<String, String>();
        }

        // A non-empty map means the fill already ran. As a result the resource is read only once
        // per process and the puts below never repeat.
        if (sMapProServerAddr.size() > 0) {
            return;
        }

        // Entries shared by both regions. Some keys, such as 2070, are put again below and the
        // later put wins: 2070 maps to address5 in an abroad build and to address3 otherwise.
        sMapProServerAddr.put("2044", address9);
        sMapProServerAddr.put("2043", address9);
        sMapProServerAddr.put("2048", address3);
        sMapProServerAddr.put("2091", address3);
        sMapProServerAddr.put("2092", address3);
        sMapProServerAddr.put("2051", address7);
        sMapProServerAddr.put("2021", address3);
        sMapProServerAddr.put("2034", address3);
        sMapProServerAddr.put("2033", address3);
        sMapProServerAddr.put("2045", address3);
        sMapProServerAddr.put("2067", address3);
        sMapProServerAddr.put("2011", address3);
        sMapProServerAddr.put("2050", address3);
        sMapProServerAddr.put("2042", address5);
        sMapProServerAddr.put("2088", address3);
        sMapProServerAddr.put("2065", address3);
        sMapProServerAddr.put("2032", address3);
        sMapProServerAddr.put("2022", address3);
        sMapProServerAddr.put("2030", address3);
        sMapProServerAddr.put("2111", address3);
        sMapProServerAddr.put("2056", address3);
        sMapProServerAddr.put("2053", address3);
        sMapProServerAddr.put("2007", address3);
        sMapProServerAddr.put("2008", address3);
        sMapProServerAddr.put("2009", address4);
        sMapProServerAddr.put("2049", address3);
        sMapProServerAddr.put("2029", address3);
        sMapProServerAddr.put("2054", address3);
        sMapProServerAddr.put("2039", address3);
        sMapProServerAddr.put("2057", address3);
        sMapProServerAddr.put("2018", address2);
        sMapProServerAddr.put("2073", address4);
        sMapProServerAddr.put("2066", address3);
        sMapProServerAddr.put("2106", address3);
        sMapProServerAddr.put("2068", address3);
        sMapProServerAddr.put("2020", address3);
        sMapProServerAddr.put("2070", address3);
        sMapProServerAddr.put("2071", address3);
        sMapProServerAddr.put("2075", address1);
        sMapProServerAddr.put("2074", address3);
        sMapProServerAddr.put("2076", address3);
        sMapProServerAddr.put("2078", address3);
        sMapProServerAddr.put("2077", address7);
        sMapProServerAddr.put("2079", address3);
        sMapProServerAddr.put("2081", address3);
        sMapProServerAddr.put("2082", address4);
        sMapProServerAddr.put("2083", address3);
        sMapProServerAddr.put("2084", address4);
        sMapProServerAddr.put("2086", address3);
        sMapProServerAddr.put("2095", address3);
        sMapProServerAddr.put("2096", address3);
        sMapProServerAddr.put("2098", address3);
        sMapProServerAddr.put("2099", address3);
        sMapProServerAddr.put("2100", address3);
        sMapProServerAddr.put("2101", address3);
        sMapProServerAddr.put("2090", address7);
        sMapProServerAddr.put("2102", address3);
        sMapProServerAddr.put("2103", address3);
        sMapProServerAddr.put("2097", address3);
        sMapProServerAddr.put("2104", address4);
        // The test codes all go to addressTest whatever the region.
        sMapProServerAddr.put("0001", addressTest);
        sMapProServerAddr.put("0002", addressTest);
        sMapProServerAddr.put("0003", addressTest);
        sMapProServerAddr.put("0004", addressTest);
        sMapProServerAddr.put("2107", address3);
        sMapProServerAddr.put("2116", address3);
        sMapProServerAddr.put("2118", address3);
        sMapProServerAddr.put("2117", address3);

        // getIdentifier returns 0 when no bool named is_abroad exists. In that case the domestic
        // set in the outer else is used and bAbroad stays false.
        int resid = ResourceUtils.getIdentifier(context, "is_abroad", "bool");
        if (resid > 0) {
            bAbroad = context.getResources().getBoolean(resid);
            if (bAbroad) {
                //自动请求国外地址
                sMapProServerAddr.put("2016", address5);
                sMapProServerAddr.put("3045", address5);
                sMapProServerAddr.put("2040", address8);
                sMapProServerAddr.put("2037", address5);
                sMapProServerAddr.put("2025", address5);
                sMapProServerAddr.put("2013", address5);
                sMapProServerAddr.put("2060", address8);
                sMapProServerAddr.put("2046", address5);
                sMapProServerAddr.put("2070", address5);
            } else {
                // Same domestic set as the no-resource branch below, so an edit to one needs the
                // same edit in the other.
                sMapProServerAddr.put("2016", address3);
                sMapProServerAddr.put("3045", address3);
                sMapProServerAddr.put("2040", address2);
                sMapProServerAddr.put("2037", address1);
                sMapProServerAddr.put("2025", address1);
                sMapProServerAddr.put("2013", address4);
                sMapProServerAddr.put("2060", address4);
                sMapProServerAddr.put("2109", address3);
                sMapProServerAddr.put("2110", address3);
                sMapProServerAddr.put("2046", address3);
            }
        } else {
            sMapProServerAddr.put("2016", address3);
            sMapProServerAddr.put("3045", address3);
            sMapProServerAddr.put("2040", address2);
            sMapProServerAddr.put("2037", address1);
            sMapProServerAddr.put("2025", address1);
            sMapProServerAddr.put("2013", address4);
            sMapProServerAddr.put("2060", address4);
            sMapProServerAddr.put("2109", address3);
            sMapProServerAddr.put("2110", address3);
            sMapProServerAddr.put("2046", address3);
        }
        // Put after either branch, so these three codes use address3 in every region.
        sMapProServerAddr.put("2061", address3);
        sMapProServerAddr.put("2062", address3);
        sMapProServerAddr.put("2063", address3);

    }

    /**
     * Paths do not depend on region; only the base in sMapProServerAddr does. Like the address
     * fill, this runs once and returns early when the map has entries.
     */
    private static synchronized void initMapProServerName(Context context) {
        if (sMapProServerName == null) {
            sMapProServerName = new HashMap<String, String>();
        }

        if (sMapProServerName.size() > 0) {
            return;
        }

        sMapProServerName.put("2051", serverAddress7);
        sMapProServerName.put("2044", serverAddress9);
        sMapProServerName.put("2091", serverAddress3);
        sMapProServerName.put("2092", serverAddress3);
        sMapProServerName.put("2043", serverAddress9);
        sMapProServerName.put("2048", serverAddress3);
        sMapProServerName.put("2021", serverAddress3);
        sMapProServerName.put("2034", serverAddress3);
        sMapProServerName.put("2033", serverAddress3);
        sMapProServerName.put("2045", serverAddress3);
        sMapProServerName.put("2040", serverAddress2);
        sMapProServerName.put("2067", serverAddress3);
        sMapProServerName.put("2011", serverAddress3);
        sMapProServerName.put("2050", serverAddress3);
        sMapProServerName.put("2042", serverAddress5);
        sMapProServerName.put("2037", serverAddress1);
        sMapProServerName.put("2025", serverAddress1);
        sMapProServerName.put("2065", serverAddress3);
        sMapProServerName.put("2032", serverAddress3);
        sMapProServerName.put("2022", serverAddress3);
        sMapProServerName.put("2030", serverAddress3);
        sMapProServerName.put("2111", serverAddress3);
        sMapProServerName.put("2056", serverAddress3);
        sMapProServerName.put("2053", serverAddress3);
        sMapProServerName.put("2007", serverAddress3);
        sMapProServerName.put("2008", serverAddress3);
        sMapProServerName.put("2009", serverAddress4);
        sMapProServerName.put("2049", serverAddress3);
        sMapProServerName.put("3045", serverAddress3);
        sMapProServerName.put("2013", serverAddress4);
        sMapProServerName.put("2029", serverAddress3);
        sMapProServerName.put("2060", serverAddress4);

        sMapProServerName.put("2109", serverAddress3);
        sMapProServerName.put("2110", serverAddress3);

        sMapProServerName.put("2054", serverAddress3);
        sMapProServerName.put("2039", serverAddress3);
        sMapProServerName.put("2057", serverAddress3);
        sMapProServerName.put("2018", serverAddress2);
        sMapProServerName.put("2016", serverAddress3);
        sMapProServerName.put("2073", serverAddress4);
        sMapProServerName.put("2066", serverAddress3);
        sMapProServerName.put("2106", serverAddress3);
        sMapProServerName.put("2068", serverAddress3);
        sMapProServerName.put("2046", serverAddress3);
        sMapProServerName.put("2020", serverAddress3);
        sMapProServerName.put("2070", serverAddress3);
        sMapProServerName.put("2071", serverAddress3);
        sMapProServerName.put("2016", serverAddress3);
        sMapProServerName.put("3045", serverAddress3);
        sMapProServerName.put("2061", serverAddress3);
        sMapProServerName.put("2062", serverAddress3);
        sMapProServerName.put("2063", serverAddress3);
        sMapProServerName.put("2075", serverAddress1);
        sMapProServerName.put("2074", serverAddress3);
        sMapProServerName.put("2076", serverAddress3);
        sMapProServerName.put("2078", serverAddress3);
        sMapProServerName.put("2077", serverPayAddress);
        sMapProServerName.put("2079", serverAddress3);
        sMapProServerName.put("2081", serverAddress3);
        sMapProServerName.put("2082", serverAddress4);
        sMapProServerName.put("2088", serverAddress3);
        sMapProServerName.put("2083", serverAddress3);
        sMapProServerName.put("2084", serverAddress4);
        sMapProServerName.put("2086", serverAddress3);
        sMapProServerName.put("2095", serverAddress3);
        sMapProServerName.put("2096", serverAddress3);
        sMapProServerName.put("2098", serverAddress3);
        sMapProServerName.put("2099", serverAddress3);
        sMapProServerName.put("2100", serverAddress3);
        sMapProServerName.put("2101", serverAddress3);
        sMapProServerName.put("2090", serverPayAddress);
        // Test codes use serverAddress10, matching their addressTest base.
        sMapProServerName.put("0001", serverAddress10);
        sMapProServerName.put("0002", serverAddress10);
        sMapProServerName.put("0003", serverAddress10);
        sMapProServerName.put("0004", serverAddress10);
        sMapProServerName.put("2104", serverAddress4);
        sMapProServerName.put("2097", serverAddress3);
        sMapProServerName.put("2102", serverAddress3);
        sMapProServerName.put("2103", serverAddress3);
        sMapProServerName.put("2107", serverAddress3);
        sMapProServerName.put("2116", serverAddress3);
        sMapProServerName.put("2118", serverAddress3);
        sMapProServerName.put("2117", serverAddress3);
    }

    /**
     * Maps the active connection to an int: -1 for Wi-Fi (type 1, TYPE_WIFI), the telephony
     * subtype for mobile (type 0, TYPE_MOBILE), and -2 when there is no active network, the type
     * is anything else, or the lookup throws. Example: an LTE connection reports subtype 13 and
     * returns 13, and an unknown mobile subtype returns 0.
     */
    public static int getNetType(Context context) {
        int netType = -2;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == 1) {
                    netType = -1;
                } else if (networkInfo.getType() == 0) {
                    int mIntType = networkInfo.getSubtype();
                    if (mIntType == 0) {
                        netType = 0;
                    } else {
                        netType = mIntType;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    private static String getBase64Gzip(Context context, String strUrl) {
        String strBase = null;
        try {
            strBase = strEncodeGzip(context, strUrl);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return strBase;
    }

    /**
     * Makes the plain payload URL-safe: its bytes in the platform default charset are
     * gzip-compressed, Base64-encoded, then URL-encoded so any '+', '/' or '=' from the Base64
     * step becomes a percent escape. Every exception is caught and logged here, so on failure it
     * returns an empty string rather than throwing, despite the throws clause.
     */
    public static String strEncodeGzip(Context context, String strMethod) throws Exception {
        String newstrsource = "";
        try {
            newstrsource = new String(Base64Utils.encodeBase64(GZipCompress.compress(strMethod.getBytes())), "utf-8");
            newstrsource = URLEncoder.encode(newstrsource);
        } catch (Exception e1) {
            e1.printStackTrace();
            LogUtils.wtf("request", "strEncodeGzip error" + e1.getMessage());
        }
        return newstrsource;
    }

    /**
     * Issues a GET on getUrl with HttpOperation's default timeouts. An exception is logged with
     * the caller's line number (stack index 2 is the method that called this one) and leaves the
     * result empty. A null or empty result is then thrown as IOException, so callers handle a
     * single failure type.
     */
    public static String postDataToServer(Context context, String postContent, String getUrl) throws IOException {
        HttpOperation http = new HttpOperation(context, context);
        String str = "";
        try {
            str = http.get(getUrl);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.wtf("Communicate",
                    Thread.currentThread().getStackTrace()[2].getLineNumber() + "getResponseCityBg request error :"
                            + e.getMessage() + "--cause--" + SystemUtils.getExceptionCause(e) + "--url--" + getUrl);
        }
        if (str == null || str.length() == 0) {
            throw new IOException();
        }
        return str;
    }

    /**
     * 检查接口地址是否有效
     *
     * @param message
     * @return
     */
    private static boolean validityURL(String message) {
        if (message != null && (message.startsWith("http://") || message.startsWith("https://"))) {
            return true;
        }
        return false;
    }

    /**
     * @param message
     * @param path
     * @return
     */
    public static boolean downFile(Context context, String message, String path, String tag) {
        // A null argument, no active network, or a message that is not an http(s) URL each returns
        // false before the file system is touched.
        if (context == null || message == null || path == null) {
            return false;
        }
        boolean isOnline = NetworkUtils.isNetworkActive(context);
        if (!isOnline) {
            //如果没有网络,直接退出
            return false;
        }
        // 检查url是否有效
        if (!validityURL(message)) {
            return false;
        }
        // 检查文件路径是否存在，不存在创建
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        LogUtils.v(tag, message);
        return false;
    }

    // 按指定超时新建http连接
    private static HttpOperation resetHttpOperation(Context context, HttpOperation httpProcess,
                                                    int connectionTimeOut, int readTimeOut) {
        HttpOperation tempHttpProcess = new HttpOperation(context, context);
        if (connectionTimeOut > 0) {
            tempHttpProcess.setConnectTimeOut(connectionTimeOut);
        }
        if (readTimeOut > 0) {
            tempHttpProcess.setReadTimeOut(readTimeOut);
        }
        return tempHttpProcess;
    }

    /**
     * Posts an already encoded body to the score URL. With no active network it sleeps 200 ms and
     * returns null without trying.
     */
    public static String getScoreResponse(Context context, String encodeReqContent, boolean IsPost) {
        String str = null;
        if (!NetworkUtils.isNetworkActive(context)) {
            try{
                Thread.sleep(200);
            }catch(InterruptedException e){
                e.printStackTrace();
            }
            return null;
        }
        String requestUrl = getScoreUrl();
        if (TextUtils.isEmpty(requestUrl)) {
            return null;
        }
        HttpOperation httpProcess = new HttpOperation(context, context);
        try {
            // On an exception, a second attempt is made with the same HttpOperation and URL. If
            // that also throws, str stays null. The first failure is logged with the caller's line
            // number either way.
            str = httpProcess.postWithEncode(encodeReqContent, requestUrl);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                LogUtils.d("http", "use backup address : " + requestUrl);
                str = httpProcess.postWithEncode(encodeReqContent, requestUrl);
                LogUtils.d("http", "use backup address  resp: " + str);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                LogUtils.wtf("Communication",
                        Thread.currentThread().getStackTrace()[2].getLineNumber() + "getResponse Exception  :"
                                + e.getMessage() + "--cause--" + SystemUtils.getExceptionCause(e) + "--url--"
                                + requestUrl);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Builds the fields sent with every request. It returns a raw HashMap, so the payload order
     * later follows hash order rather than the order of these puts. Each call reads device,
     * location and preference values again, so nothing is cached between requests.
     */
    public static HashMap createCommReqMap(Context context, String strProcCode) {

        HashMap encodeReqContent = new HashMap();
        encodeReqContent.put("ClientVer", "mobile");
        String devno = DeviceUtils.getDeviceId(context);
        // Uid starts as the device id, and the two checks below can replace it for specific codes.
        String uid = devno;
        if (StringUtils.stringIsEqual(strProcCode, "2040")) {
            uid = DeviceUtils.getDeviceId(context);
        }
        // For code 2033, when the boolean preference read with "test_switch" and "corr_vip" is
        // true, Uid becomes a fixed constant while DevNo keeps the real device id.
        if (StringUtils.stringIsEqual(strProcCode, "2033")
                && PreferencesUtils.getBooleanPreference(context, "test_switch", "corr_vip")) {
            uid = "sample-vendor-00000000000";
        }
        encodeReqContent.put("DevNo", devno);
        encodeReqContent.put("userId", com.selrelia.android.utils.AccountUtils.getUserId(context));
        encodeReqContent.put("Uid", uid);
        encodeReqContent.put("Brand", DeviceUtils.getBrand());
        encodeReqContent.put("DevName", DeviceUtils.getModel());
        encodeReqContent.put("OSType", "2");
        encodeReqContent.put("OSVer", DeviceUtils.getOsVersion());
        encodeReqContent.put("SoftVer", com.selrelia.android.utils.AppUtils.getAppVersionName());
        // NetType comes from NetworkUtils, not from getNetType in this class, so its values follow
        // that helper.
        encodeReqContent.put("NetType", NetworkUtils.getNetworkType(context).getValue());
        encodeReqContent.put("Operation", NetworkUtils.getNetworkOperatorId(context));
        encodeReqContent.put("Lan", LanguageUtils.getLanguage2String(context));
        encodeReqContent.put("Chl", ChannelUtil.getChannel(context));
        encodeReqContent.put("chlPreload", ChannelUtil.getPreloadChannel(context));
        // Sent as "width,height", for example "1080,2340"; the comma stays inside the value.
        encodeReqContent.put("Reso",
                com.selrelia.android.utils.ScreenUtils.getScreenWidth(context) + ","
                        + com.selrelia.android.utils.ScreenUtils.getScreenHeight(context));
        encodeReqContent.put("LocationCity",
                com.selrelia.android.utils.LocationCityUtils.getLocationCityCode(context));
        encodeReqContent.put("ProcCode", strProcCode);
        encodeReqContent.put("DevType", "2");
        encodeReqContent.put("DevDensity",
                Float.toString(com.selrelia.android.utils.ScreenUtils.getScreenDensity(context)));
        // dingwei carries the same location city code as LocationCity.
        encodeReqContent.put("dingwei",
                com.selrelia.android.utils.LocationCityUtils.getLocationCityCode(context));
        encodeReqContent.put("androidId", DeviceUtils.getAndroidId(context));
        encodeReqContent.put("language", com.selrelia.android.utils.LanguageUtils.getLocale2String(context));
        encodeReqContent.put("uiVer", SystemUtils.getUiVersion(context));
        encodeReqContent.put("pkgName", context.getPackageName());
        encodeReqContent.put("versionCode", Integer.toString(com.selrelia.android.utils.AppUtils.getAppVersionCode()));

        String locLat = com.selrelia.android.utils.LocationCityUtils.getLatitude(context);
        String locLong = com.selrelia.android.utils.LocationCityUtils.getLongitude(context);
        encodeReqContent.put("locLat", locLat);
        encodeReqContent.put("locLong", locLong);
        encodeReqContent.put("appId", SystemUtils.getAppId(context));
        encodeReqContent.put("zmid", DeviceUtils.getZmid(context));

        // These four lookups share one try, so a throw stops the rest. For example, if getImsi
        // throws, imei and aaid are already in the map but imsi and oaid are absent; every field
        // above stays.
        try {

            String imei = DeviceUtils.getIMEICompt(context);
            // A null, empty or "0" IMEI is sent as an empty value, so the imei key is present
            // whenever this line is reached.
            if (TextUtils.isEmpty(imei) || "0".equalsIgnoreCase(imei)) {
                imei = "";
            }
            encodeReqContent.put("imei", imei);
            encodeReqContent.put("aaid", DeviceUtils.getAAID(context));

            String imsi = DeviceUtils.getImsi(context);
            encodeReqContent.put("imsi",imsi);

            String oaid = DeviceUtils.getOAID(context);
            encodeReqContent.put("oaid",oaid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodeReqContent;
    }
    /**
     * Convenience overloads with a default timeout of 10*1000 = 10000 ms, used for both connect
     * and read. The trailing servername argument is text appended to the plain payload, unlike
     * serverName, which is a URL path.
     */
    public static String getCommonResponse(Context context, String strProcCode,
                                           Map<String, String> params) {
        return getCommonResponse(context, strProcCode, params, 10*1000, "");
    }
    public static String getCommonResponse(Context context, String strProcCode,
                                           Map<String, String> params, String servername) {
        return getCommonResponse(context, strProcCode, params, 10*1000, servername);
    }
    public static String getCommonResponse(Context context, String strProcCode,
                                           Map<String, String> params, int timeout) {
        // Passes an empty address and serverName, so the URL comes from preferences or from the
        // procedure-code maps.
        return getCommonResponse(context, strProcCode, params, timeout, "", "","");
    }
    public static String getCommonResponse(Context context, String strProcCode,
                                           Map<String, String> params, int timeout, String servername) {
        return getCommonResponse(context, strProcCode, params, timeout, "", "",servername);
    }
    
    /**
     * Here the sixth argument is the URL path serverName, and the payload suffix is left empty.
     */
    public static String getCommonResponse(Context context, String strProcCode,
                                           Map<String, String> params, int timeout, String address, String serverName) {
        return getCommonResponse(context, strProcCode, params, timeout, address, serverName,"");
    }

    /**
     * Sends one request and returns the response body. It returns null on no network, a missing
     * code, an encoding exception, a "503" body or a failed request. The order is: merge fields,
     * serialize, append servername, encode, choose the base URL, then GET with the given timeout,
     * with one possible further attempt.
     */
    public static String getCommonResponse(Context context, String strProcCode,
                                           Map<String, String> params, int timeout, String address, String serverName, String servername) {

        if (!NetworkUtils.isNetworkActive(context)) {
            //如果没有网络,直接退出
            LogUtils.d(TAG, "reqDataByPost no network return");
            return null;
        }

        if (StringUtils.stringIsNull(strProcCode)) {
            // procCode为null,证明没有传递
            LogUtils.d(TAG, "reqDataByPost procCode is null");
            return null;
        }

        // Params are put after the common fields, so a caller key replaces a common one; for
        // example, passing "Lan" overrides the device language.
        HashMap encodeReqContent = Communicate.createCommReqMap(context, strProcCode);
        if (params != null) {
            Iterator<?> entries = params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                encodeReqContent.put(entry.getKey(), entry.getValue());
            }
        }
        // Values are joined raw, with no per-field escaping; the whole string is encoded as one
        // unit below.
        String str = Communicate.createReqString(encodeReqContent);
        // servername is added straight after the last value with no separator, so it must bring
        // its own "&" to form a new field. For example, "&x=1" ends the payload with "...&x=1".
        if(!TextUtils.isEmpty(servername)){
            str+=servername;
        }
        LogUtils.wtf("getCommonResponse str", str);
        try {
            // str becomes null only if strEncodeGzip throws. Its internal failures give an empty
            // string, which passes the null check below.
            str = Communicate.strEncodeGzip(context, str);
        } catch (Exception e2) {
            e2.printStackTrace();
            str = null;
        }
        if (str == null) {
            LogUtils.d("reqData ", " encodeReqContent is nil");
            return null;
        }
        String address_test = Communicate.address_test;
        // 请求地址
        boolean isUseOutTest = PreferencesUtils.getBooleanPreference(context, "use_outtest_addr");
        String requstUrl = "";
        String typeAddrStr = "";

        // use_addr_type selects the base. Value 1 uses the external test base, 2 the internal test
        // base, and 3 a custom base from preferences, or the normal lookup when that is blank. Any
        // other value uses address + serverName when both are given, otherwise getRequestUrl. In
        // modes 1 to 3 a non-empty serverName replaces the mapped path.
        int addrType = PreferencesUtils.getIntegerPreference(context, "use_addr_type");
        if (addrType == 1) {
            if (!StringUtils.stringIsNull(serverName)) {
                typeAddrStr = address_test + serverName;
            } else {
                // Modes 1 and 2 look up only the path, so this call does not fill the address map
                // and does not set bAbroad.
                typeAddrStr = address_test + getRequestUrlServerName(context, strProcCode);
            }
        } else if (addrType == 2) {
            if (!StringUtils.stringIsNull(serverName)) {
                typeAddrStr = address_innet_test + serverName;
            } else {
                typeAddrStr = address_innet_test + getRequestUrlServerName(context, strProcCode);
            }
        } else if (addrType == 3) {
            String customTestAddr = PreferencesUtils.getStringPreference(context, "use_custom_test_addr");
            if (!TextUtils.isEmpty(customTestAddr)) {
                if (!StringUtils.stringIsNull(serverName)) {
                    typeAddrStr = customTestAddr + serverName;
                } else {
                    typeAddrStr = customTestAddr + getRequestUrlServerName(context, strProcCode);
                }
            } else {
                typeAddrStr = getRequestUrl(context, strProcCode);
            }
        } else if(!StringUtils.stringIsNull(address) && !StringUtils.stringIsNull(serverName)){
            typeAddrStr = address + serverName;
        } else {
            typeAddrStr = getRequestUrl(context, strProcCode);
        }
        requstUrl = typeAddrStr;
        LogUtils.wtf(TAG, "strProcCode:" + strProcCode + " addr:" + requstUrl);
        LogUtils.d("reqData postData encodeReqContent", str);

        // With a path ending in "?p=", the encoded payload becomes the value of p, for example
        // base + serverAddress3 + payload.
        String reqUrl = requstUrl + str;
        long begin = 0, end = 0;
        begin = System.currentTimeMillis();
        // A fresh HttpOperation per call, with the one timeout value applied to both connecting
        // and reading.
        HttpOperation http = new HttpOperation(context, context);
        http.setConnectTimeOut(timeout);
        http.setReadTimeOut(timeout);
        String resultsMsg = null;
        try {

            resultsMsg = http.get(reqUrl);
            end = System.currentTimeMillis();
            long cost = end - begin;
            LogUtils.d(TAG, "requestStr str:" + reqUrl);
            LogUtils.wtf(TAG, "strProcCode:" + strProcCode + " timeCost=" + cost + " requestStr response:" + resultsMsg);
            // A body of exactly "503" counts as failure and returns null with no further attempt.
            if (StringUtils.stringIsEqual(resultsMsg, "503")) {
                return null;
            }
            if (resultsMsg != null) {
                return resultsMsg;
            }
            // A null body in an abroad build or over https is returned as null without another
            // attempt.
            if (bAbroad || reqUrl.startsWith("https://")) {
                return resultsMsg;
            }
            // Reached only for a non-https URL in a domestic build. The same HttpOperation sends
            // the request once more, and its result, null or not, is returned.
            try {
                // 改用http重试
                reqUrl = reqUrl.replace("https://", "http://");
                LogUtils.d(TAG, "httpGetData retry:" + reqUrl);
                LogUtils.d("http", "use backup address : " + reqUrl);

                resultsMsg = http.get(reqUrl);
                LogUtils.d("http", "use backup address  resp: " + resultsMsg);
                LogUtils.wtf(TAG, "useBackup  requestStr str:" + reqUrl);
                LogUtils.wtf(TAG, "useBackup  response str:" + resultsMsg);

            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    LogUtils.wtf(TAG, " use backup exception:" + e1.getMessage() + "request: " + reqUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            try {
                LogUtils.wtf(TAG, " request exception:" + e1.getMessage() + "request: " + reqUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //国内多余尝试一次http请求
            if(!bAbroad && !reqUrl.startsWith("https://")) {
                try {
                    reqUrl = reqUrl.replace("https://", "http://");
                    LogUtils.d(TAG, "httpGetData retry:" + reqUrl);
                    LogUtils.d("http", "use backup address : " + reqUrl);
                    resultsMsg = http.get(reqUrl);
                    LogUtils.d("http", "use backup address  resp: " + resultsMsg);
                    LogUtils.d(TAG, "useBackup  requestStr str:" + reqUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        LogUtils.wtf(TAG, " use backup exception:" + e.getMessage() + "request: " + reqUrl);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // Logged whether or not the second attempt ran or succeeded. Index 2 of the stack
            // trace is the caller of this method.
            try {
                LogUtils.wtf("Communication",
                        Thread.currentThread().getStackTrace()[2].getLineNumber() + "getResponse Exception  :"
                                + e1.getMessage() + "--cause--" + SystemUtils.getExceptionCause(e1) + "--url--"
                                + reqUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null unless some attempt produced a body.
        return resultsMsg;
    }

    /**
     * Fills the map if needed and joins base and path for the code; for example, "2018" yields
     * address2 + serverAddress2. A code with no base returns null.
     */
    public static String getRequestUrl(Context context, String strProcCode) {
        initMapProServerAddr(context);
        String urlAddr = sMapProServerAddr.get(strProcCode);
        if (StringUtils.stringIsNull(urlAddr)) {
            LogUtils.d(TAG, "getRequestUrl url is null, strProcCode=" + strProcCode);
            return null;
        }
        String url = urlAddr + getRequestUrlServerName(context, strProcCode);
        LogUtils.d(TAG, "getRequestUrl url:" + url + " strProcCode:" + strProcCode);
        return url;
    }

    /**
     * A missing path is logged as an error but still returned as null, leaving the caller to
     * handle it.
     */
    private static String getRequestUrlServerName(Context context, String strProcCode) {
        initMapProServerName(context);
        String serverName = sMapProServerName.get(strProcCode);
        if (StringUtils.stringIsNull(serverName)) {
            LogUtils.e(TAG, "getRequestUrlServerName serverName is null,strProcCode " + strProcCode);

        }
        LogUtils.d(TAG, "getRequestUrlServerName serverName:" + serverName + " strProcCode:" + strProcCode);
        return serverName;
    }

    /**
     * Joins entries as key=value pairs in the map's iteration order. A null value is written as
     * the text "null" by StringBuffer.append, so {locLat=null} gives "locLat=null". A null map
     * returns null.
     */
    private static String createReqString(HashMap hashMap) {

        if (hashMap != null) {
            StringBuffer sb = new StringBuffer();
            Set set = hashMap.entrySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                try {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    // An "&" goes before every entry but the first, so {a=1, b=2} gives "a=1&b=2"
                    // or "b=2&a=1" depending on hash order.
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(mapEntry.getKey());
                    sb.append("=");
                    sb.append(mapEntry.getValue());
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Joins address3, which a JVM system property can override when the class loads, with the
     * score path.
     */
    public static String getScoreUrl() {
        String addr = address3;
        return addr + serverAddress8;
    }

}
