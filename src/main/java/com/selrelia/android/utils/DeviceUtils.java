/*
 * Collects device facts: ROM flavour flags, brand and model checks, hardware and network
 * identifiers, battery, screen and SIM operator state. The static block reads four ROM version
 * strings once at class load and lower-cases them. The is* ROM checks then only read those fields.
 * Several identifier getters try sources in a fixed order and return a fallback string instead of
 * throwing. getZmid and getImei keep their result in a static field and in preferences, so later
 * calls reuse it rather than asking the system again.
 */
package com.selrelia.android.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.selrelia.android.common.analytics.ChannelUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public final class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * Set only by getImei, and only to a non-empty value, so a failed lookup is retried on the
     * next call.
     */
    private static String sImei;
    /**
     * Filled by getZmid. It is read and written only inside that synchronized method, so
     * concurrent first calls cannot produce two different values.
     */
    private static String sZmId;
    private static String sDeviceId;

    public final static String ALL_ZERO = "000000000000000";
    public final static String ALL_ONE = "111111111111111";

    /**
     * Preference key holding the zmid inside the DEVICE_ID_PREF_NAME file; the loader and saver
     * must use the same key and file.
     */
    private static final String KEY_ZMID = "zmid";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"; // MIUI 版本名
    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";// EMUI 版本名
    private static final String KEY_FLYME_VERSION_NAME = "ro.build.display.id";// Flyme 版本名
    private static final String KEY_360UI_VERSION_NAME = "ro.build.uiversion";// 360UI 版本名

    private static final String FLYME = "flyme";

    /**
     * These four fields are filled once by the static block and hold lower-cased text or null.
     * They are null when neither build.prop nor the live property has the key, or when the
     * reflection setup throws.
     */
    private static String sMiuiVersionName;
    private static String sFlymeVersionName;
    private static String s360UIVersionName;
    private static String sEmuiVersionName;
    /**
     * isMeizu compares these with exact, case-sensitive equality against Build.BOARD, which is why
     * both letter cases are listed.
     */
    private static final String[] MEIZUBOARD = {"m9", "M9", "mx", "MX"};
    /**
     * Lower-cased once at class load. The brand checks use contains, so any brand string holding
     * the fragment matches.
     */
    private static final String BRAND = android.os.Build.BRAND.toLowerCase();
    private static final String DEVICE_ID_PREF_NAME = "device_id_prefs";

    static {
        // On Android O and later nothing is loaded, so this stays empty and every lookup falls
        // through to the SystemProperties reflection call.
        Properties properties = new Properties();
        // build.prop is read only below O. If opening or parsing fails, the exception is printed
        // and the properties stay empty, so the reflected values are used instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            FileInputStream fileInputStream = null;
            try {
                File file = new File(Environment.getRootDirectory(), "build.prop");
                fileInputStream = new FileInputStream(file);
                properties.load(fileInputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // closeIo skips a null stream, which is what is passed when the file could not be
                // opened.
                closeIo(fileInputStream);
            }
        }
        Class classType = null;
        Method getMethod = null;
        try {
            // If the class or its get(String) method cannot be found, all four version fields stay
            // null. Every ROM version check then returns false, except is360UI, which can still
            // match on the brand.
            classType = Class.forName("android.os.SystemProperties");
            getMethod = classType.getDeclaredMethod("get", new Class[]{String.class});
            sMiuiVersionName = getLowerCaseName(properties, getMethod, KEY_MIUI_VERSION_NAME);
            sFlymeVersionName = getLowerCaseName(properties, getMethod, KEY_FLYME_VERSION_NAME);
            s360UIVersionName = getLowerCaseName(properties, getMethod, KEY_360UI_VERSION_NAME);
            sEmuiVersionName = getLowerCaseName(properties, getMethod, KEY_EMUI_VERSION_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the build.prop value if present; otherwise it asks the live property through the
     * reflected getter. Failures of that call are swallowed and leave null. Non-null results are
     * lower-cased, so a stored "V9" becomes "v9" and still satisfies isMIUIV9.
     */
    private static String getLowerCaseName(Properties p, Method get, String key) {
        String name = p.getProperty(key);
        if (name == null) {
            try {
                name = (String) get.invoke(null, new Object[] {key});
            } catch (Exception e) {
            }
        }

        if (name != null) {
            name = name.toLowerCase();
        }
        return name;
    }

    /**
     * Masks out the size bits of screenLayout. Large and xlarge layouts count as a tablet; small
     * and normal do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Requires the lower-cased display id to contain "flyme"; a null or empty value is false.
     */
    public static boolean isFlyme() {
        return !TextUtils.isEmpty(sFlymeVersionName) && sFlymeVersionName.contains(FLYME);
    }

    public static boolean isEMUI() {
        return !TextUtils.isEmpty(sEmuiVersionName) && sEmuiVersionName.contains("emui");
    }

    /**
     * A plain substring test: any EMUI string containing "4." passes, including "emui_14.0".
     */
    public static boolean isEMUIV4() {
        return isEMUI() && sEmuiVersionName.contains("4.");
    }

    /**
     * Any non-empty MIUI version name counts; the value itself is not examined.
     */
    public static boolean isMIUI() {
        return !TextUtils.isEmpty(sMiuiVersionName);
    }

    /**
     * Exact comparison with the lower-cased name, so only "V9" or "v9" pass, not "v9.5".
     */
    public static boolean isMIUIV9() {
        return "v9".equals(sMiuiVersionName);
    }

    /**
     * True when the UI version contains "360" or the brand contains "qiku"; the brand half works
     * even if the static block failed.
     */
    public static boolean is360UI() {
        return (!TextUtils.isEmpty(s360UIVersionName) && s360UIVersionName.contains("360")) || BRAND.contains("qiku");
    }

    /**
     * False only when the channel is exactly "16004". Any other value, including null, gives true.
     */
    public static boolean useColorStatusBarIcon(Context context) {
        return !"16004".equals(ChannelUtil.getChannel(context));
    }

    /**
     * A null board returns false without checking Flyme. Otherwise an exact board match wins, and
     * Flyme detection is the fallback.
     */
    public static boolean isMeizu() {
        String board = android.os.Build.BOARD;
        if (board == null) {
            return false;
        }
        for (String mb : MEIZUBOARD) {
            if (board.equals(mb)) {
                return true;
            }
        }
        return isFlyme();
    }

    /**
     * Reads and lower-cases Build.MANUFACTURER on every call and needs exact equality, unlike the
     * substring checks on the cached BRAND.
     */
    public static boolean isXiaomi() {
        return android.os.Build.MANUFACTURER.toLowerCase().equals("xiaomi");
    }

    public static boolean isVivo() {
        // Substring tests, so a brand string that merely contains either fragment also counts.
        return BRAND.contains("vivo") || BRAND.contains("bbk");
    }

    public static boolean isOppo() {
        return BRAND.contains("oppo");
    }

    public static boolean isHuawei() {
        return BRAND.contains("huawei") || BRAND.contains("honor");
    }

    public static boolean isIVVI() {
        String model = android.os.Build.MODEL;
        // Model fragments are matched case-sensitively and "Coolpad 7652" must match exactly. A
        // brand containing "ivvi" is enough on its own.
        if ((!TextUtils.isEmpty(model) && (model.contains("S6-NT") || model.contains("SK1-01") || model.contains("S6-NC1") || model.contains("SS1-01") || model.equals("Coolpad 7652")))
                || (!TextUtils.isEmpty(BRAND) && BRAND.contains("ivvi"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCoolpad() {
        String osVersion = android.os.Build.VERSION.RELEASE;
        // A coolpad brand counts only on releases starting "5.1" or "6.0": "5.1.1" passes and
        // "7.0" fails. A brand containing "superd" counts on any release.
        if ((!TextUtils.isEmpty(BRAND)) && (!TextUtils.isEmpty(osVersion)) &&
                BRAND.contains("coolpad") && (osVersion.startsWith("5.1") || osVersion.startsWith("6.0"))) {
            return true;
        }

        if (!TextUtils.isEmpty(BRAND) && BRAND.contains("superd")) {
            return true;
        }
        return false;
    }

    public static boolean isCoolpadLikeMobile() {
        // True if either the Coolpad or the IVVI rule matches.
        return isCoolpad() || isIVVI();
    }

    public static boolean isDeviceRooted() {
        // Looks only for a file named "su" in these directories and stops at the first hit. It
        // checks existence only, not whether the file can run.
        String[] pathArray = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        boolean ret = false;
        for (String pathDir : pathArray) {
            if (new File(pathDir + "su").exists()) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isRuwang() {
        // getRunMode returns "" rather than null when the property is missing, so this is then
        // simply false.
        String runMode = getRunMode();
        return runMode.startsWith("1");
    }

    public static boolean isXianwang() {
        // A run mode beginning with "2" selects this branch; an empty run mode gives false.
        String runMode = getRunMode();
        return runMode.startsWith("2");
    }

    public static boolean isUI60() {
        // Two sources are tried in turn: a static boolean field, then a FeatureConfig value. Every
        // Throwable is swallowed, so devices without these classes get false.
        boolean isUI60 = false;
        try {
            Class<?> classType = Class.forName("com.yulong.android.feature.YulongFeature");
            Field field = classType.getField("FEATURE_COOLUI6");
            // parseBoolean is true only for the text "true" in any letter case. Any other field
            // value, including "1", is false.
            isUI60 = Boolean.parseBoolean(field.get(null).toString());
        } catch (Throwable e) {
        }

        if (!isUI60) {
            try {
                String methodName = "getValue";
                Class<?> classType = Class.forName("com.yulong.android.feature.FeatureConfig");
                Method method = classType.getMethod(methodName, String.class);
                String Param = "coollife_ui_version";
                // The receiver passed to invoke is the Class object. It is ignored when the method
                // is static.
                String obj = method.invoke(classType, Param).toString();
                LogUtils.v("SystemUtils", "isUI60 version:" + obj);
                if (StringUtils.stringIsEqual(obj, "60")) {
                    isUI60 = true;
                }
            } catch (Throwable e) {
            }
        }
        return isUI60;
    }

    /**
     * Three sources are tried in order, each only if the previous one did not give true: a static
     * field, a FeatureConfig value of "80", and finally the ro.coolpad.ui.theme system property.
     */
    public static boolean isUI80() {
        boolean isUI80 = false;
        try {
            String fieldName = "FEATURE_COOLUI8";
            Class<?> classType = Class.forName("com.yulong.android.feature.YulongFeature");
            Field field = classType.getField(fieldName);
            isUI80 = Boolean.parseBoolean(field.get(null).toString());
        } catch (Throwable e) {
        }

        if (!isUI80) {
            try {
                String methodName = "getValue";
                Class<?> classType = Class.forName("com.yulong.android.feature.FeatureConfig");
                Method method = classType.getMethod(methodName, String.class);
                String Param = "coollife_ui_version";
                String obj = method.invoke(classType, Param).toString();
                LogUtils.v("SystemUtils", "isUI60 version:" + obj);
                if (StringUtils.stringIsEqual(obj, "80")) {
                    isUI80 = true;
                }
            } catch (Throwable e) {
            }
        }

        if (!isUI80) {
            try {
                String className = "android.os.SystemProperties";
                String methodName = "get";
                String prop_name = "ro.coolpad.ui.theme";
                Class<?> classType = Class.forName(className);
                Method method = classType.getMethod(methodName, String.class);
                String value = (String) method.invoke(classType, prop_name);
                if (!TextUtils.isEmpty(value)) {
                    value = value.trim();
                    // Case-sensitive after trimming: "V8.0 Pro" returns true at once, while "v8.0"
                    // does not match.
                    if (value.contains("V8.0")) {
                        return true;
                    }
                }
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isUI80;
    }

    public static String getBrand() {
        // Falls back to the literal "unknow" when the field is null.
        String brand = android.os.Build.BRAND;
        if (brand != null) {
            // Removes every whitespace character, not only the ends: " My Brand " becomes
            // "MyBrand".
            return brand.trim().replaceAll("\\s*", "");
        } else {
            return "unknow";
        }

    }

    public static String getManufacture() {
        // Same normalisation as getBrand: whitespace is stripped throughout and "unknow" is the
        // null fallback.
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer.trim().replaceAll("\\s*", "");
        } else {
            return "unknow";
        }
    }

    public static String getModel() {
        // Whitespace inside the model is also removed, so a model such as "A B 1" becomes "AB1".
        String model = android.os.Build.MODEL;
        if (model != null) {
            return model.trim().replaceAll("\\s*", "");
        } else {
            return "unknow";
        }
    }

    public static String getOsVersion() {
        // Returned as-is, without the trimming the other Build getters apply.
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getAndroidId(Context context) {
        // A null context gives "". The fixed value below is also mapped to "", so callers can
        // treat empty as "no usable id".
        if (context == null)
            return "";
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // This one specific ANDROID_ID value is treated as absent.
            if (!TextUtils.isEmpty(androidId) && "9774d56d682e549c".equals(androidId)) {
                return "";
            }
        } catch (Exception e) {
            // If the lookup throws, androidId still holds its initial "", so the method returns
            // "".
            e.printStackTrace();
        }
        return androidId;
    }

    private static String getZmidFromPref(Context context) {
        // Loader and saver share this private preference file; a missing key reads as "".
        SharedPreferences sp = context.getSharedPreferences(DEVICE_ID_PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_ZMID, "");
    }

    private static void saveZmidToPref(Context context, String zmid) {
        SharedPreferences sp = context.getSharedPreferences(DEVICE_ID_PREF_NAME, Context.MODE_PRIVATE);
        // apply writes in the background. sZmId already holds the value, so later calls in this
        // process do not depend on the disk write finishing.
        sp.edit().putString(KEY_ZMID, zmid).apply();
    }

    /**
     * Lookup order is the in-memory field, then the stored preference, then a freshly made value
     * that is saved. Once saved, the value survives restarts, so a later change in serial or
     * ANDROID_ID never alters it. The method is synchronized, so two first calls made at once
     * share one computed and saved value.
     */
    public static synchronized String getZmid(Context context) {
        if (!TextUtils.isEmpty(sZmId)) {
            return sZmId;
        }
        // Assigns the field even when the stored value is empty. The empty check that follows then
        // lets generation continue.
        sZmId = getZmidFromPref(context);
        if (!TextUtils.isEmpty(sZmId)) {
            return sZmId;
        }
        String brand = android.os.Build.BRAND;
        String deviceName = android.os.Build.MODEL;
        String serialNo = "unknown";
        // Serial source by SDK: below O it is Build.SERIAL; on O to P it is getSerial, only with
        // READ_PHONE_STATE granted; on Q and later it stays "unknown".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serialNo = Build.SERIAL;
            } else {
                if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    serialNo = Build.getSerial();
                }

            }
        }
        String androidId = getAndroidId(context);
        // Either a usable ANDROID_ID or a real serial is enough to hash. Brand "b", model "m",
        // serial "unknown" and id "a1" hash the text "bmunknowna1", since "unknown" is still
        // concatenated.
        if ((!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) || (!"unknown".equals(serialNo) && !TextUtils.isEmpty(serialNo))) {
            //ANDROID_ID 或序列号可用时，由设备信息生成zmid
            String result = brand + deviceName + serialNo + androidId;
            sZmId = MD5Util.getStringMD5(result);
        } else {
            //ANDROID_ID 与序列号均不可用时， 随机生成zmid
            sZmId = UUID.randomUUID().toString();
        }
        saveZmidToPref(context, sZmId);
        return sZmId;
    }

    public static synchronized String getDeviceId(Context context) {
        // synchronized here only serialises callers of this wrapper, not direct callers of
        // DeviceIdUtils.
        return DeviceIdUtils.getDeviceId(context);
    }

    public static String getAAID(Context context) {
        return DeviceIdUtils.getAAID(context);
    }

    public static String getOAID(Context context) {
        return DeviceIdUtils.getOAID(context);
    }

    @Deprecated
    public static String getImei(Context context) {
        if (context == null)
            return "0";
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == -1) {
            return "0";
        }
        if (TextUtils.isEmpty(sImei)) {
            String imei = "";
            // A previously stored id is used before TelephonyManager, so a stored value wins over
            // the live one.
            imei = PreferencesUtils.getStringPreference(context, "update_deviceId");
            if (TextUtils.isEmpty(imei)) {
                TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                try {
                        imei = tm.getDeviceId();
                        // The result is stored even when it is null or empty. An empty preference
                        // makes the next call query TelephonyManager again.
                        PreferencesUtils.setStringPreference(context, "update_deviceId", imei);

                } catch (SecurityException se) {
                    se.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(imei)) {
                sImei = imei;
            } else {
                // Failure is not cached, so every later call repeats the lookup.
                return "0";
            }
        }
        return sImei;
    }

    private static String getImeiOrMeid(Context context) {
        // Uses the single-slot getDeviceId. It returns "" when the manager is null or anything is
        // thrown (Error included), but it can return null if getDeviceId does.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String id = tm.getDeviceId();
                return id;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * The GSM property may hold comma-separated ids: "111,222" gives imei1 "111" and imei2 "222".
     * "111" alone gives imei2 from slot 1. A lone "," splits to an empty array, so both slots come
     * from TelephonyManager. On an exception, entries already put remain in the map.
     */
    private static Map getImeiForM(Context context) {
        Map imeis = new HashMap();
        String ril_gsm;
        String ril_cdma;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //反射调用系统类，确保系统级别的imei 调用操作
        Class<?> forName;
        try {
            forName = Class.forName("android.os.SystemProperties");
            Method method = forName.getMethod("get", String.class, String.class);
            ril_gsm = (String) method.invoke(null, "ril.gsm.imei", "");
            ril_cdma = (String) method.invoke(null, "ril.cdma.meid", "");
            // The MEID entry is added whenever both property reads succeed, possibly as "", but
            // getTransform ignores this key.
            imeis.put("meid", ril_cdma);
            if (!TextUtils.isEmpty(ril_gsm)) {
                String[] strings = ril_gsm.split(",");
                if (strings != null && strings.length > 0) {
                    imeis.put("imei1", strings[0]);
                    if(strings.length > 1){
                        imeis.put("imei2", strings[1]);
                    }else {
                        // getDeviceId(int) is a slot-indexed call; this method is reached only on
                        // M through N, where it exists.
                        String imei_2 = tm.getDeviceId(1);
                        imeis.put("imei2", imei_2);
                    }
                } else {
                    String imei_1 = tm.getDeviceId(0);
                    imeis.put("imei1", imei_1);
                    String imei_2 = tm.getDeviceId(1);
                    imeis.put("imei2", imei_2);
                }
            } else {
                String imei_1 = tm.getDeviceId(0);
                imeis.put("imei1", imei_1);
                String imei_2 = tm.getDeviceId(1);
                imeis.put("imei2", imei_2);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return imeis;
    }

    /**
     * Reads IMEIs for slots 0 and 1. Only when both are empty is the MEID stored under imei1, with
     * no imei2 entry. Any exception is swallowed, so the map may be empty.
     */
    private static Map getImeiForO(Context context) {
        Map imeis = new HashMap();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei_1_o = tm.getImei(0);
            String imei_2_o = tm.getImei(1);
            if (TextUtils.isEmpty(imei_1_o) && TextUtils.isEmpty(imei_2_o)) {
                String meid = tm.getMeid();
                imeis.put("imei1", meid);
            } else {
                imeis.put("imei1", imei_1_o);
                imeis.put("imei2", imei_2_o);
            }
        } catch (Exception e) {

        }
        return imeis;
    }

    /**
     * Chooses the source by SDK: below M a single id, on M and N the property-based map, on O and
     * later the slot IMEI map. Maps are reduced to one string by getTransform. Any failure yields
     * "".
     */
    public static String getIMEICompt(Context context) {
        String imei = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                imei = getImeiOrMeid(context);
                LogUtils.wtf("imei", "getImeiOrMeid : " + imei);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Map map = getImeiForM(context);
                LogUtils.wtf("imei", "getImeiForM : " + map);
                imei = getTransform(map);
            } else {
                Map map = getImeiForO(context);
                LogUtils.wtf("imei", "getImeiForO : " + map);
                imei = getTransform(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * Prefers imei1 and falls back to imei2; the meid key is never read. A null map or two empty
     * entries give "".
     */
    private static String getTransform(Map map) {
        String imei = "";
        if (map != null) {
            Object imei1 = map.get("imei1");
            if (!TextUtils.isEmpty((String) imei1)) {
                imei = (String) imei1;
            } else {
                Object imei2 = map.get("imei2");
                if (!TextUtils.isEmpty((String) imei2)) {
                    imei = (String) imei2;
                }
            }
        }
        return imei;
    }

    /**
     * Tries the Yulong manager with slots 1 and 2, then the MediaTek one with slots 0 and 1. A
     * vendor counts only if both ids are non-empty, and the result joins them as "A-B". Otherwise
     * "" is returned.
     */
    private static String getDualDeviceId() {
        String yulongDeviceId = "";
        String yulongDeviceId2 = "";


        String mtkDeviceId = "";
        String mtkDeviceId2 = "";

        boolean DoneYulong = false;
        boolean DoneMtk = false;

        try {
            Class<?> cpCla = Class.forName("com.yulong.android.telephony.CPTelephonyManager");
            Method getDefault = cpCla.getMethod("getDefault");
            Method getCpDeviceId = cpCla.getMethod("getDualDeviceId", int.class);
            Object mCpManager = getDefault.invoke(null);

            yulongDeviceId = (String) getCpDeviceId.invoke(mCpManager, 1);
            yulongDeviceId2 = (String) getCpDeviceId.invoke(mCpManager, 2);
            if (!TextUtils.isEmpty(yulongDeviceId) && !TextUtils.isEmpty(yulongDeviceId2)) {
                DoneYulong = true;
            }
        } catch (ClassNotFoundException e) {
            LogUtils.d(TAG, "invoke getDualDeviceId failed(ClassNotFoundException): " + e.getMessage());
        } catch (NoClassDefFoundError e) {
            LogUtils.d(TAG, "invoke getDualDeviceId failed(NoClassDefFoundError): " + e.getMessage());
        } catch (Throwable e) {
            LogUtils.d(TAG, "invoke getDualDeviceId failed(Throwable): " + e.getMessage());
        }

        // MediaTek is queried only when the Yulong path did not yield two ids.
        if (!DoneYulong) {
            try {
                Class<?> cpCla = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
                Method getDefault = cpCla.getMethod("getDefault");
                Method getCpDeviceId = cpCla.getMethod("getDeviceId", int.class);
                Object mCpManager = getDefault.invoke(null);

                mtkDeviceId = (String) getCpDeviceId.invoke(mCpManager, 0);
                mtkDeviceId2 = (String) getCpDeviceId.invoke(mCpManager, 1);
                if (!TextUtils.isEmpty(mtkDeviceId) && !TextUtils.isEmpty(mtkDeviceId2)) {
                    DoneMtk = true;
                }
            } catch (ClassNotFoundException e) {
                LogUtils.d(TAG, "invoke getDeviceId failed(ClassNotFoundException): " + e.getMessage());
            } catch (NoClassDefFoundError e) {
                LogUtils.d(TAG, "invoke getDeviceId failed(NoClassDefFoundError): " + e.getMessage());
            } catch (Throwable e) {
                LogUtils.d(TAG, "invoke getDeviceId failed(Throwable): " + e.getMessage());
            }
        }

        if (DoneYulong) {
            return yulongDeviceId + "-" + yulongDeviceId2;
        } else if (DoneMtk) {
            return mtkDeviceId + "-" + mtkDeviceId2;
        } else {
            return "";
        }
    }

    /**
     * 获取设备MAC地址
     *
     * @param context 应用上下文
     * @return MAC地址
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        // 权限android.permission.INTERNET
        return getMacAddress(context, (String[]) null);
    }

    /**
     * 获取设备MAC地址
     *
     * <pre>
     *     <uses-permission android:name="android.permission.INTERNET"/>
     * </pre>
     *
     * @param context 应用上下文
     * @param excepts 地址排除的内容
     * @return MAC地址
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(final Context context, final String... excepts) {
        // Three sources are tried in order. The first non-empty address that passes the filter is
        // returned, else "". A null or empty excepts array means the default filter is used.
        String macAddress = getMacAddressByWifiInfo(context);
        if (!TextUtils.isEmpty(macAddress) && isAddressNotInExcepts(macAddress, excepts))
            return macAddress;
        macAddress = getMacAddressByNetworkInterface();
        if (!TextUtils.isEmpty(macAddress) && isAddressNotInExcepts(macAddress, excepts))
            return macAddress;
        macAddress = getMacAddressByInetAddress();
        if (!TextUtils.isEmpty(macAddress) && isAddressNotInExcepts(macAddress, excepts))
            return macAddress;
        return "";
    }

    /**
     * With no excepts, only "02:00:00:00:00:00" is rejected. Once excepts are given, only those
     * are rejected: excepts {"aa"} lets "02:00:00:00:00:00" through.
     */
    private static boolean isAddressNotInExcepts(final String address, final String... excepts) {
        if (excepts == null || excepts.length == 0) {
            return !"02:00:00:00:00:00".equals(address);
        }
        for (String filter : excepts) {
            if (filter.equals(address)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据wifi信息获取本地mac
     *
     * @param context 应用上下文
     * @return mac地址
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getMacAddressByWifiInfo(final Context context) {
        // Returns the "02:00:00:00:00:00" text for a null context, a missing service or an
        // exception. getMacAddress's filter then rejects it when no excepts are given.
        if (context == null)
            return "02:00:00:00:00:00";
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                // getMacAddress may be null here; the caller's isEmpty check skips to the next
                // source.
                if (info != null) return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 根据网络地址获取本地mac
     *
     * @return mac地址
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getMacAddressByNetworkInterface() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                // Only the interface named wlan0 (case-insensitive) is used; all others are
                // skipped.
                if (ni == null || !ni.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes != null && macBytes.length > 0) {
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02x prints a byte as two lowercase hex digits, treating negatives as
                        // unsigned, so byte -1 becomes "ff:".
                        res1.append(String.format("%02x:", b));
                    }
                    // Drops the trailing colon: "aa:bb:" becomes "aa:bb".
                    return res1.substring(0, res1.length() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 根据IP地址获取MAC地址
     *
     * @return mac地址
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getMacAddressByInetAddress() {
        try {
            // Finds the interface that owns the first non-loopback IPv4 address and formats its
            // hardware address like the wlan0 path.
            InetAddress inetAddress = getInetAddress();
            if (inetAddress != null) {
                NetworkInterface ni = NetworkInterface.getByInetAddress(inetAddress);
                if (ni != null) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            res1.append(String.format("%02x:", b));
                        }
                        return res1.substring(0, res1.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Skips interfaces that are down. It treats an address as IPv4 when its text has no ':'.
     * Returns null when nothing matches or listing the interfaces fails.
     */
    private static InetAddress getInetAddress() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        if (isIPv4) {
                            return inetAddress;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "100" for a null context. It returns "75" below Lollipop, when the service is
     * missing or on an exception. Otherwise it returns the capacity property as a decimal string.
     */
    public static String getBatteryLevel(Context context) {
        if (context == null) {
            return "100";
        }
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager mBatteryManager = (BatteryManager) context.getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
                if (mBatteryManager == null) {
                    return "75";
                }
                int currBatteryLev = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                return String.valueOf(currBatteryLev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "75";
    }

    /**
     * Reads the persist.yulong.comm.runmode property through reflection. It returns the trimmed
     * value, or "" when it is empty or the call fails.
     */
    public static String getRunMode() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String res = (String) get.invoke(c, "persist.yulong.comm.runmode");
            if (!TextUtils.isEmpty(res)) {
                return res.trim();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A null or empty array is a no-op and null entries are skipped. An IOException from one close
     * is printed and the rest are still closed.
     */
    private static void closeIo(Closeable... closeables) {
        if (null == closeables || closeables.length <= 0) {
            return;
        }
        for (Closeable cb : closeables) {
            try {
                if (null == cb) {
                    continue;
                }
                cb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null context gives false. Otherwise screenOn starts as true, so a failure such as a null
     * PowerManager also reports the screen as on.
     */
    public static boolean isScreenOn(Context context){
        if(context == null){
            return false;
        }
        boolean screenOn = true;
        try{
            PowerManager mPowerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // isInteractive is used from KITKAT_WATCH on, and the older isScreenOn before that.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
                screenOn = mPowerManager.isInteractive();
            }else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH){
                screenOn = mPowerManager.isScreenOn();
            }

            LogUtils.i(TAG, "isScreenOn: " + screenOn);
            return screenOn;
        }catch (Exception e){
            LogUtils.wtf("screen", "exception: " + e.getMessage());
        }catch (Error e){
            LogUtils.wtf("screen", "error: " + e.getMessage());
        }
        return screenOn;
    }

    /**
     * getSimOperator gives the SIM's MCC+MNC digits. Any exception, including a null context,
     * leaves the result as "".
     */
    public static String getOperatorId(Context context){
        String imsi = "";
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSimOperator();
        }catch (Exception e){
            e.printStackTrace();
        }
        return imsi;
    }

    /**
     * 获取mcc
     */
    public static String getMcc(Context context) {
        // The first three characters are the MCC. A non-empty value shorter than three characters
        // makes substring throw, and the caught exception leaves "".
        String mcc = "";
        try {
            String operatorId = getOperatorId(context);
            if (!TextUtils.isEmpty(operatorId)) {
                mcc = operatorId.substring(0, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mcc;
    }

    /**
     * 是否中国卡
     */
    public static boolean isChinaSimCard(Context context){
        // True only when the SIM operator code begins with "460"; no SIM or an empty code gives
        // false.
        String imsi = getOperatorId(context);
        if(TextUtils.isEmpty(imsi))
            return false;
        if(imsi.startsWith("460")){
            return true;
        }
        return false;
    }

    public static boolean isIndiaSimCard(Context context){
        // Same prefix test as isChinaSimCard, using "404".
        String imsi = getOperatorId(context);
        if(TextUtils.isEmpty(imsi))
            return false;
        if(imsi.startsWith("404")){//404为印度运营商
            return true;
        }
        return false;
    }

    /**
     * With a known operator code, its "460" prefix alone decides. Without one, a CN or TW system
     * language counts as China.
     */
    public static boolean isAtChina(Context context){
        String imsi = getOperatorId(context);
        if(!TextUtils.isEmpty(imsi)){
            if(imsi.startsWith("460")){
                return true;
            }
            return false;
        } else {
            LanguageUtils.SystemLanguage language = LanguageUtils.getLanguage(context);
            if (language == LanguageUtils.SystemLanguage.CN || language == LanguageUtils.SystemLanguage.TW) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty string for every context; no telephony lookup is made.
     */
    public static String getImsi(Context context) {
        return "";
    }

}
