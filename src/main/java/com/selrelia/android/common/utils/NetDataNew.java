/*
 * Builds the encoded parameter string sent with network requests. createCommReqMap gathers device,
 * account, app, network, channel, screen, locale and location values into a string map, and
 * getRequestParams lays the caller's entries over it. createReqString turns the map into a JSON
 * object string, which is passed with PROTO_ENCRYPT_KEY to BaseEncode.encrypt, and that output is
 * returned. No state is kept between calls.
 */
package com.selrelia.android.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.analytics.ChannelUtil;
import com.selrelia.android.common.protocal.BaseEncode;
import com.selrelia.android.utils.AccountUtils;
import com.selrelia.android.utils.DeviceIdUtils;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LocationCityUtils;
import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.utils.ScreenUtils;
import com.selrelia.android.utils.SystemUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetDataNew {
    
    private final static String TAG = "HttpRequest";
    
    /**
     * Key handed to BaseEncode.encrypt for every string that getRequestParams builds.
     */
    public static final String PROTO_ENCRYPT_KEY = "zmtq";

    
    /**
    * 创建通用的请求参数
    * @return HashMap<String,String>
    */
    private static HashMap<String, String> createCommReqMap(Context context , String procCode) throws Exception {
        // Free-text values (device id, brand, model, channel, resolution, city, Android id,
        // language and zmId) are URL-encoded as UTF-8, while userId, osVer, the versions, network,
        // operator, coordinates and appId go in as returned.
        HashMap<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("devNo", URLEncoder.encode(DeviceIdUtils.getDeviceId(context), "utf-8"));
        reqMap.put("userId", AccountUtils.getUserId(context));
        reqMap.put("brand", URLEncoder.encode(DeviceUtils.getBrand(), "utf-8"));
        reqMap.put("devName", URLEncoder.encode(DeviceUtils.getModel(), "utf-8"));
        reqMap.put("osType", "2");
        reqMap.put("osVer", DeviceUtils.getOsVersion());
        reqMap.put("softVer", com.selrelia.android.utils.AppUtils.getAppVersionName());
        reqMap.put("versionCode", Integer.toString(com.selrelia.android.utils.AppUtils.getAppVersionCode()));
        reqMap.put("netType", NetworkUtils.getNetworkType(context).getValue());
        reqMap.put("operation", DeviceUtils.getOperatorId(context));
        // The channel is encoded once and stored under both chl and chlPreload, so the two keys
        // always carry the same value.
        String channel = URLEncoder.encode(ChannelUtil.getChannel(context), "utf-8");
        reqMap.put("chl", channel);
        reqMap.put("chlPreload", channel);
        // Width and height are joined by a comma before encoding, so a 1080 by 1920 screen gives
        // 1080%2C1920.
        reqMap.put("reso", URLEncoder.encode("" + ScreenUtils.getScreenWidth(context) + "," + ScreenUtils.getScreenHeight(context), "utf-8"));
        reqMap.put("locationCity", URLEncoder.encode(LocationCityUtils.getLocationCityCode(context), "utf-8"));
        // procCode is left out of the map when it is null or empty, rather than sent blank.
        if(!TextUtils.isEmpty(procCode)) {
            reqMap.put("procCode", procCode);
        }
        reqMap.put("devDensity", "" + ScreenUtils.getScreenDensity(context));
        reqMap.put("androidId", URLEncoder.encode(DeviceUtils.getAndroidId(context),"utf-8"));
        reqMap.put("language", URLEncoder.encode(LanguageUtils.getLocale2String(context),"utf-8"));
        reqMap.put("pkgName", context.getPackageName());
        reqMap.put("uiVer", "overseas");

        String lLatitude = LocationCityUtils.getLatitude(context);
        String lLongitude = LocationCityUtils.getLongitude(context);

        reqMap.put("locLat", lLatitude);
        reqMap.put("locLong", lLongitude);

        reqMap.put("appId", SystemUtils.getAppId(context));

        reqMap.put("zmId", URLEncoder.encode(DeviceUtils.getZmid(context), "utf-8"));

        return reqMap;
    }

    public static String createReqString(HashMap<String, String> map) {
        // A null map yields null instead of an empty JSON object.
        if (null != map) {
            JSONObject object = new JSONObject(map);
            return object.toString();
        }
        return null;
    }

    public static String getRequestParams(Context context, String procCode, Map<String, String> initParams) throws Exception {
        HashMap<String, String> map = createCommReqMap(context, procCode);
        // putAll runs after the common values are in place, so a caller key such as userId
        // replaces the common one; a null or empty map adds nothing.
        if (null != initParams && initParams.size() > 0) {
            map.putAll(initParams);
        }

        String request = NetDataNew.createReqString(map);

        return BaseEncode.encrypt(request, PROTO_ENCRYPT_KEY);
    }
}
