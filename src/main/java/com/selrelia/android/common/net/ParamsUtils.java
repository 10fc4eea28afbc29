/*
 * Builds the query string sent with a request. It gathers a fixed set of device, app, network,
 * locale, screen and location fields plus the request's procedure code, merges in caller-supplied
 * parameters, and joins them into key=value pairs. getRequestParams is the only public entry: it
 * collects the common fields in createCommReqMap, overlays the caller's map, then passes the
 * merged map to createReqString for encoding. No state is kept between calls, so each call reads
 * every value from the helpers again.
 */
package com.selrelia.android.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.analytics.ChannelUtil;
import com.selrelia.android.utils.AccountUtils;
import com.selrelia.android.utils.AppUtils;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LocationCityUtils;
import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.utils.ScreenUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.SystemUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ParamsUtils {

    /**
     * 创建请求参数URL
     */
    public static String getRequestParams(Context context, String procCode, HashMap<String, String> urlParamsMap) {
        // The common fields are built first so that the putAll below lets a caller entry with the
        // same key, such as ProcCode, replace the common value.
        HashMap<String, String> map = createCommReqMap(context, procCode);
        if(urlParamsMap != null && urlParamsMap.size() > 0) {
            map.putAll(urlParamsMap);
        }
        // Returns the pairs without a leading "?", so the caller must join it to the base URL.
        return createReqString(map);
    }

    /**
     * Fills a fresh map on each call; procCode is stored under ProcCode and also selects the Uid
     * case below.
     */
    private static HashMap<String, String> createCommReqMap(Context context, String procCode) {
        HashMap<String, String> headers = new HashMap<String, String>();
        // 客户端版本
        headers.put("ClientVer", "mobile");
        // 设备ID
        String devno = DeviceUtils.getDeviceId(context);
        if (StringUtils.stringIsEqual(procCode, "2040")) {
            devno = DeviceUtils.getDeviceId(context);
        }
        headers.put("DevNo", devno);

        // Uid starts as the device ID and differs from it only in the test case just below.
        String uid = devno;
        if (StringUtils.stringIsEqual(procCode, "2033")) {
            // Uid becomes a fixed test value only for procCode "2033" when the corr_vip flag in
            // the test_switch preferences is set; userId is sent separately and is unaffected.
            if (PreferencesUtils.getBooleanPreference(context, "test_switch", "corr_vip")) {
                uid = "testuser-00000000000";
            }
        }
        String userId = AccountUtils.getUserId(context);
        headers.put("userId", userId);
        headers.put("Uid", uid);

        headers.put("Brand", DeviceUtils.getBrand());
        headers.put("DevName", DeviceUtils.getModel());
        headers.put("OSType", "2");
        headers.put("OSVer", DeviceUtils.getOsVersion());
        headers.put("SoftVer", AppUtils.getAppVersionName());
        // Sends the enum position of the network type as a decimal string, so reordering that
        // enum's constants changes what the server receives.
        headers.put("NetType", NetworkUtils.getNetworkType(context).ordinal() + "");
        headers.put("Operation", NetworkUtils.getNetworkOperatorId(context));
        headers.put("Lan", LanguageUtils.getLanguage2String(context));
        headers.put("Chl", ChannelUtil.getChannel(context));// 渠道
        headers.put("chlPreload", ChannelUtil.getPreloadChannel(context));// 渠道
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        // Width and height are joined by a comma, e.g. 1080 and 1920 give "1080,1920", which
        // createReqString encodes as "1080%2C1920".
        headers.put("Reso", width + "," + height);
        String locationCityCode = LocationCityUtils.getLocationCityCode(context);
        headers.put("LocationCity", locationCityCode);
        headers.put("ProcCode", procCode);
        headers.put("DevType", "2");
        float density = ScreenUtils.getScreenDensity(context);
        String dn = Float.toString(density);
        headers.put("DevDensity", dn);
        // dingwei repeats the LocationCity value through a second, separate lookup.
        headers.put("dingwei", LocationCityUtils.getLocationCityCode(context));
        headers.put("androidId", DeviceUtils.getAndroidId(context));
        headers.put("language", LanguageUtils.getLocale2String(context));
        headers.put("uiVer", SystemUtils.getUiVersion(context));
        headers.put("pkgName", context.getPackageName());
        headers.put("versionCode", Integer.toString(AppUtils.getAppVersionCode()));
        String fuzzyLatitude = LocationCityUtils.getLatitude(context);
        String fuzzyLongitude = LocationCityUtils.getLongitude(context);
        headers.put("locLat", fuzzyLatitude);
        headers.put("locLong", fuzzyLongitude);
        headers.put("appId", SystemUtils.getAppId(context));
        headers.put("zmid", DeviceUtils.getZmid(context));
        String imei = DeviceUtils.getIMEICompt(context);
        // A missing or "0" IMEI is sent as an empty value, rather than as "0" or, through
        // createReqString, as the text "null".
        if (TextUtils.isEmpty(imei) || "0".equalsIgnoreCase(imei)) {
            imei = "";
        }
        headers.put("imei", imei);
        headers.put("imsi", DeviceUtils.getImsi(context));
        headers.put("oaid", DeviceUtils.getOAID(context));
        return headers;
    }

    /**
     * Joins pairs as key=value with "&". The order follows HashMap iteration and is not stable.
     * Keys are appended as given and values are URL-encoded as UTF-8; a null value appears as the text "null". A null
     * map returns null and an empty map returns "".
     */
    private static String createReqString(HashMap<String, String> map) {
        if (map != null) {
            StringBuffer builder = new StringBuffer();
            Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iter.hasNext()) {
                try {
                    entry = iter.next();
                    // The separator goes before every pair except the first, so no leading or
                    // trailing "&" is left.
                    if (builder.length() > 0) {
                        builder.append("&");
                    }
                    String key = entry.getKey();
                    builder.append(key);
                    builder.append("=");
                    // Only values go through URLEncoder, so keys must already be URL-safe; a space
                    // in a value becomes "+" and a comma becomes "%2C".
                    builder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return builder.toString();
        }
        return null;
    }
}
