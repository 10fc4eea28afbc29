/*
 * Produces one persistent device identifier and keeps it in the static DeviceId holder, mirrored
 * to SharedPreferences and to a JSON file on external storage. init loads a stored id (preferences
 * first, then the file, which also back-fills preferences) and otherwise tries a dual-SIM IMEI
 * lookup through vendor classes found by reflection. It then calls getDeviceId, which returns the
 * cached value or generates one from the OAID, a name-based UUID of the device info string, or a
 * random UUID. The file copy is read and written only while WRITE_EXTERNAL_STORAGE is granted.
 */
package com.selrelia.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

 public class DeviceIdUtils {
  private static final String DEVICE_ID_PREF_NAME = "device_id_prefs";
  private static final String KEY_DEVICE_ID = "device_id";
  /**
   * Shared holder whose udid, oaid and aaid fields are read and written by the static methods
   * below.
   */
  private static final DeviceId DEVICE_ID = new DeviceId();
  //缓存json的目录名称
  private static final String CONFIG_FILE_PATH = "ZMSystemConfig";
  // uuid 存储文件名称
  private static final String UUID_FILE_NAME = ".uuid";
  private static final String TAG = "DeviceIdUtils";

  /**
   * Appended after a hyphen to a single IMEI in getImeiCompt.
   */
  private static final String ALL_ZERO = "000000000000000";

  public static void init(Context context) {
   // A null context returns without touching the holder.
   if (context == null) return;
   //本地加载
   DEVICE_ID.udid = loadLocalDeviceId(context);
   // A stored id equal to this fixed value is treated as missing, the same rule getDeviceId
   // applies.
   if ("52C7CDEA9B8802A97B42E965EE09CCB2".equals(DEVICE_ID.udid)) DEVICE_ID.udid = "";
   if (TextUtils.isEmpty(DEVICE_ID.udid)) {
    DEVICE_ID.udid = getImeiCompt(context);
    // saveDeviceId skips empty values, so an empty lookup result persists nothing and leaves udid
    // empty for getDeviceId to fill.
    saveDeviceId(context, DEVICE_ID.udid);
   }

   try {
    // Returns at once when udid is already set; otherwise it generates and saves a new id.
    getDeviceId(context);
   } catch (Exception e) {
    LogUtils.d(TAG, "supplier: InitEntry  exception: " + e.getMessage());
    e.printStackTrace();
    LogUtils.wtf(TAG, "MdidSdkHelper init result:" + e.getMessage());
    // The retry runs outside the try, so a second failure propagates out of init.
    getDeviceId(context);
   } catch (Error e) {
    LogUtils.d(TAG, "supplier: InitEntry  error: " + e.getMessage());
    e.printStackTrace();
    LogUtils.wtf(TAG, "MdidSdkHelper init error:" + e.getMessage());
    getDeviceId(context);
   }
  }


  /**
   * Gets its result from the in-memory id, then from storage, then by generating a new id and
   * saving it to both stores.
   */
  public static synchronized String getDeviceId(Context context) {
   if (!TextUtils.isEmpty(DEVICE_ID.udid)) {
    return DEVICE_ID.udid;
   }

   String id = loadLocalDeviceId(context);
   // 本地ID为空或为该固定值时重新生成
   if (!TextUtils.isEmpty(id) && !"52C7CDEA9B8802A97B42E965EE09CCB2".equals(id)) {
    DEVICE_ID.udid = id;
   } else {
    DEVICE_ID.udid = generateDeviceId(context);
    saveDeviceId(context, DEVICE_ID.udid);
   }

   return DEVICE_ID.udid;
  }

  private static synchronized void resetDeviceId(Context context) {
   // Overwrites the cached id unconditionally and persists the new value over any stored one.
   DEVICE_ID.udid =  generateDeviceId(context);
   saveDeviceId(context, DEVICE_ID.udid);
  }

  public static synchronized String getOAID(Context context) {
   try {
    try {
     LogUtils.d(TAG, "getOAID: " + DEVICE_ID.oaid);
    } catch (Exception e) {
     e.printStackTrace();
    }

    // Null or empty yields "", and the outer catch also yields "", so callers never receive null.
    if (DEVICE_ID == null || DEVICE_ID.oaid == null || TextUtils.isEmpty(DEVICE_ID.oaid)) {
     return "";
    }

    return DEVICE_ID.oaid;
   } catch (Exception e) {
    e.printStackTrace();
    LogUtils.d(TAG, "getOAID error: "+e.getMessage());
    return "";
   }
  }

  public static synchronized String getAAID(Context context) {
   // Returns "" rather than null when aaid is unset.
   if (!TextUtils.isEmpty(DEVICE_ID.aaid)) {
    return DEVICE_ID.aaid;
   }
   return "";
  }

  public interface IdentifierListener {
   void onResult(Map<String, String> ids);
  }

  /**
   * Joins IMEI, Android ID and serial with "|" and skips empty parts; the separator comes before
   * each later part even when the IMEI is empty, e.g. Android ID "a1b2" and serial "X9" give
   * "|a1b2|X9".
   */
  static public String getDeviceInfo(Context context) {
   StringBuffer sb = new StringBuffer();
   String imei = getIMEI(context);
   if (!TextUtils.isEmpty(imei)) {
    sb.append(imei);
   }

   String androidId = getAndroidId(context);
   if (!TextUtils.isEmpty(androidId)) {
    sb.append("|");
    sb.append(androidId);
   }

   String deviceSerial = getSerial(context);
   if (!TextUtils.isEmpty(deviceSerial)) {
    sb.append("|");
    sb.append(deviceSerial);
   }
   return sb.toString();
  }

  private static String loadLocalDeviceId(Context context) {
   // 1：SharedPreferences
   String deviceId = getDeviceIdFromPref(context);
   // Preferences win; the file is consulted only when they are empty.
   if (!TextUtils.isEmpty(deviceId)) {
    return deviceId;
   }

   //2:外部存储 .ZMSystemConfig/.uuid
   deviceId = getDeviceIdFromFile(context);
   if (!TextUtils.isEmpty(deviceId)) {
    // Copying the file value back into preferences lets the next load return from the first step.
    saveDeviceIdToPref(context, deviceId);
    return deviceId;
   }

   return "";
  }

  //保存设备ID(缓存到多处)
  private static void saveDeviceId(Context context, String deviceId) {
   // Empty ids are never written, so a failed lookup cannot replace a stored id with a blank one.
   if (!TextUtils.isEmpty(deviceId)) {
    saveDeviceIdToPref(context, deviceId);
    saveDeviceIdToFile(context, deviceId);
   }
  }

  //根据设备信息生成唯一ID
  private static String generateDeviceId(Context context) {
   if (!TextUtils.isEmpty(DEVICE_ID.oaid)) {
    // A set OAID is returned as-is, without hashing.
    return DEVICE_ID.oaid;
   }

   String deviceInfo = getDeviceInfo(context);
   if (!TextUtils.isEmpty(deviceInfo)) {
    try {
     // nameUUIDFromBytes yields an MD5-based UUID, so the same info string always gives the same
     // 32 upper-case hex characters; getBytes uses the platform default charset.
     String deviceId = UUID.nameUUIDFromBytes(deviceInfo.getBytes()).toString().replace("-", "").toUpperCase();
     if (deviceId.length() > 0) {
      return deviceId;
     }
    } catch (Exception e) {
     e.printStackTrace();
    }
   }

   // final fallback: 使用UUID
   return UUID.randomUUID().toString().replace("-", "");
  }

  ///获取AndroidId用于生成 Device_ Id 拼接到设备信息
  private static String getAndroidId(Context context) {
   if (context == null) return "";
   try {
    // "android_id" is the Settings.Secure.ANDROID_ID key; a null result is passed through.
    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
    //某些设备上获取的ANDROID_ID是固定值: 9774d56d682e549c
    if ("9774d56d682e549c".equals(androidId)) {
     return "";
    }
    return androidId;
   } catch (Exception e) {
    e.printStackTrace();
   }
   return "";
  }

  private static String getSerial(Context context) {
   try {
    // Before Android O the static Build.SERIAL field is read directly; from O, Build.getSerial
    // needs READ_PHONE_STATE, so without it the method returns "".
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
     return Build.SERIAL;
    }
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED) {
     return Build.getSerial();
    }
   } catch (Exception e) {
    e.printStackTrace();
   }
   return "";
  }

  @SuppressWarnings("SpellCheckingInspection")
  private static String getIMEI(Context context) {
   return "";
  }
  //--------DeviceId缓存 处理----------//

  ///从SharePrefrences中获取DeviceId
  private static String getDeviceIdFromPref(Context context) {
   // MODE_PRIVATE keeps the preferences file readable only by this app.
   SharedPreferences prefs = context.getSharedPreferences(DEVICE_ID_PREF_NAME, Context.MODE_PRIVATE);
   return prefs.getString(KEY_DEVICE_ID, "");
  }

  ///把device id 缓存到SharedPreference中
  private static void saveDeviceIdToPref(Context context, String deviceId) {
   SharedPreferences prefs = context.getSharedPreferences(DEVICE_ID_PREF_NAME, Context.MODE_PRIVATE);
   // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
   // following getString already sees the value.
   prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
  }

  ///把device id 缓存到文件中 (外部存储 .ZMSystemConfig/.uuid)
  private static void saveDeviceIdToFile(Context context, String deviceId) {
   if (context == null) return;
   //保存设备ID
   JSONObject json = new JSONObject();
   try {
    // Stored as {"device_id": id, "version": 1}; a put failure is only logged and the object is
    // still written.
    json.put(KEY_DEVICE_ID, deviceId);
    json.put("version", 1);
   } catch (Exception e) {
    LogUtils.d(TAG, e.getMessage());
   }

   // Without the permission nothing is written and no error is reported.
   if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
    // Hidden directory under the external storage root; the same path is rebuilt in
    // getDeviceIdFile.
    File dir = new File(Environment.getExternalStorageDirectory(), "." + CONFIG_FILE_PATH);
    File file = new File(dir, UUID_FILE_NAME);
    // Creates missing parent directories and the file; an existing file is truncated and rewritten
    // by saveSystemConfig.
    if (createOrExistsFile(file)) {
     saveSystemConfig(file, json.toString());
    }
   }
  }

  ///从文件中获取device id
  private static synchronized String getDeviceIdFromFile(Context context) {
   // Despite the variable name, this is the .uuid file itself.
   File dir = getDeviceIdFile(context);
   if (dir != null && dir.exists()) {
    JSONObject json = loadSystemConfig(dir);
    if (json != null) {
     // optString returns "" when the key is absent.
     return json.optString(KEY_DEVICE_ID);
    }
   }
   return "";
  }

  ///获取缓存device id 的文件 (外部存储 .ZMSystemConfig/.uuid)
  private static File getDeviceIdFile(Context context) {
   if (context == null) return null;
   if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
    return new File(Environment.getExternalStorageDirectory(), "." + CONFIG_FILE_PATH + File.separator + UUID_FILE_NAME);
   }
   return null;
  }

  /**
   * Reads the whole file in 512-byte chunks and parses it as JSON; a missing or empty file, a read
   * error or invalid JSON all give null.
   */
  private static JSONObject loadSystemConfig(File configFile) {
   StringBuilder sb = new StringBuilder("");
   FileInputStream inputStream = null;
   try {
    inputStream = new FileInputStream(configFile);
    byte[] readBytes = new byte[512];
    int len;
    while ((len = inputStream.read(readBytes)) > 0) {
     sb.append(new String(readBytes, 0, len));
    }
    if (!sb.toString().isEmpty()) {
     JSONObject json = new JSONObject(sb.toString());
     return json;
    }
   } catch (FileNotFoundException e) {
    LogUtils.d(TAG, e.getMessage());
   } catch (IOException e) {
    LogUtils.d(TAG, e.getMessage());
   } catch (JSONException e) {
    LogUtils.d(TAG, e.getMessage());
   } finally {
    if (inputStream != null) {
     try {
      inputStream.close();
     } catch (IOException e) {
      e.printStackTrace();
     }
    }
   }
   return null;
  }

  private static void saveSystemConfig(File configFile, String content) {
   FileOutputStream outputStream = null;
   try {
    // FileOutputStream truncates existing content; write failures are only printed.
    outputStream = new FileOutputStream(configFile);
    outputStream.write(content.getBytes());
    outputStream.flush();
   } catch (Exception e) {
    e.printStackTrace();
   } finally {
    if (outputStream != null) {
     try {
      outputStream.close();
     } catch (IOException e) {
      e.printStackTrace();
     }
    }
   }
  }

  private static boolean createOrExistsDir(File file) {
   // True for an existing directory or a successful mkdirs; an existing regular file at the path
   // gives false.
   return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
  }

  private static boolean createOrExistsFile(File file) {
   if (file == null) return false;
   // An existing path counts as success only if it is a regular file.
   if (file.exists()) return file.isFile();
   if (!createOrExistsDir(file.getParentFile())) return false;
   try {
    return file.createNewFile();
   } catch (IOException e) {
    e.printStackTrace();
    return false;
   }
  }

  /*****************************IMEI设备信息兼容处理************************************/
  private static String getDualDeviceId() {
   // Tries two vendor telephony classes by reflection, the first with slots 1 and 2 and the second
   // with slots 0 and 1. It succeeds only when both values are non-empty and returns them as
   // "imei1-imei2"; catching Throwable turns missing classes or denied access into "".
   String imei1 = "";
   String imei2 = "";
   boolean success = false;
   // 双卡 获取IMEI
   try {
    Class<?> _class = Class.forName("com.yulong.android.telephony.CPTelephonyManager");
    Method mtdGetDefault = _class.getMethod("getDefault");
    Method mtdGetDualDeviceId = _class.getMethod("getDualDeviceId", int.class);
    Object cpTelephonyManager = mtdGetDefault.invoke(null);
    imei1 = (String) mtdGetDualDeviceId.invoke(cpTelephonyManager, 1);
    imei2 = (String) mtdGetDualDeviceId.invoke(cpTelephonyManager, 2);
    if (!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei2)) {
     success = true;
    }
   } catch (ClassNotFoundException e) {
    LogUtils.d(TAG, "invoke getDualDeviceId failed(ClassNotFoundException): " + e.getMessage());
   } catch (NoClassDefFoundError ncfd) {
    LogUtils.d(TAG, "invoke getDualDeviceId failed(NoClassDefFoundError): " + ncfd.getMessage());
   } catch (Throwable throwable) {
    LogUtils.d(TAG, "invoke getDualDeviceId failed(Throwable): " + throwable.getMessage());
   }

   if (!success) {
    //mtk双emi获取imei
    try {
     // Runs only when the first lookup failed and overwrites any partial values from it.
     Class<?> telRegClass = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
     Method defaultMtd = telRegClass.getMethod("getDefault");
     Method deviceIdMtd = telRegClass.getMethod("getDeviceId", int.class);
     Object telRegObj = defaultMtd.invoke(null);
     imei1 = (String) deviceIdMtd.invoke(telRegObj, 0);
     imei2 = (String) deviceIdMtd.invoke(telRegObj, 1);
     if (!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei2)) {
      success = true;
     }
    } catch (ClassNotFoundException e) {
     LogUtils.d(TAG, "invoke getDeviceId failed(ClassNotFoundException): " + e.getMessage());
    } catch (NoClassDefFoundError ncfd) {
     LogUtils.d(TAG, "invoke getDeviceId failed(NoClassDefFoundError): " + ncfd.getMessage());
    } catch (Throwable throwable) {
     LogUtils.d(TAG, "invoke getDeviceId failed(Throwable): " + throwable.getMessage());
    }
   }

   if (success) {
    return imei1 + "-" + imei2;
   }
   return "";
  }

  private static String getImeiCompt(Context context) {
   // A dual-SIM result wins; otherwise a single IMEI is suffixed with the constant, and an empty
   // IMEI gives "".
   String dualDeviceId = getDualDeviceId();
   if (!TextUtils.isEmpty(dualDeviceId)) return dualDeviceId;
   String imei = getIMEI(context);
   if (TextUtils.isEmpty(imei)) {
    return "";
   }
   return imei + "-" + ALL_ZERO;
  }
 }
