/*
 * Static get and set wrappers around SharedPreferences, spread over three private preference
 * files. A main file is used by most methods, a switch file is shared by the test switch and the
 * int helpers, and the animation switch has its own file. Getters fall back to a fixed default
 * when the context is null or the key is missing, and the try-wrapped ones also when the read
 * fails, so a missing value looks the same as a stored default. Setters queue changes with
 * apply(), which returns before the disk write completes; only setDefault also uses commit().
 * Which file a key lands in depends on the method pair used, so a value must be read back through
 * the matching getter.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;

/**
 * 存储键值对的工具类.
 */
public class PreferencesUtils {
    /**
     * Used only as the log tag passed to LogUtils.v.
     */
    private static final String LOG_FILE_NAME = "PreferencesUtils";
    /**
     * Name of the main preference file that most methods read and write.
     */
    private static final String SHARE_PREFERENCE_FILE_NAME = "weather_test";
    /**
     * Public key names. This class never reads them itself, so the file they end up in depends on
     * which generic method a caller passes them to.
     */
    public static final String KEY_APP_VERSION_PRE = "AppVersion";
    public static final String KEY_APP_SHOW_GUIDE = "ShowGuide";
    public static final String KEY_AUTOUPDATE_DOWNLOAD_BACKGROUND = "autoupdate_download_backgound";
    public static final String KEY_FRIST_GET_BACKGROUND = "frist_get_background";
    public static final String KEY_TIME_LAST_CLICK_ACTUAL_TAB = "time_click_actual_tab";
    public static final String KEY_TIME_LAST_CLICK_PUBLISH_ACTUAL = "time_click_publish_actual";
    public static final String KEY_TIME_LAST_CLICK_AROUND_TAB = "time_click_around_tab";
    public static final String KEY_XYD_SO_PATH = "xyd_so_path";
    public static final String KEY_XSP_SO_PATH = "xsp_so_path";
    public static final String KEY_XYD_SO_VERSION = "xyd_so_version";
    public static final String KEY_XSP_SO_VERSION = "xsp_so_version";

    /**
     * Values stored under connect_server. 1 is also the default whenever no value can be read.
     */
    public static final int CONNECT_SERVER_INNER = 0;
    public static final int CONNECT_SERVER_EXTERNAL = 1;

    private static final String SHARE_PREFERENCE_CONNECT_SERVER = "connect_server";

    // 日志输出状态
    private static final String SHARE_PREFERENCE_LOGCAT_STATE = "logcat_state";
    private static final String SHARE_PREFERENCE_REFRESH_STATE = "refresh_state";
    /**
     * Returns CONNECT_SERVER_EXTERNAL for a null context, a missing key or a failed read. One such
     * failure is a non-int value under the key, which makes getInt throw ClassCastException.
     */
    public static int getConnectServerState(Context context) {
        if (context == null)
            return CONNECT_SERVER_EXTERNAL;

        try {
            SharedPreferences preferences = context.getSharedPreferences(
                    SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            int state = preferences.getInt(SHARE_PREFERENCE_CONNECT_SERVER, CONNECT_SERVER_EXTERNAL);
            LogUtils.v(LOG_FILE_NAME, "getConnectServerState state:" + state);

            return state;
        } catch (Exception e) {
        }

        return CONNECT_SERVER_EXTERNAL;
    }

    /**
     * Stores any int without checking it against the two constants. Exceptions are swallowed
     * without logging.
     */
    public static void setConnectServerState(Context context, int state) {
        if (context == null)
            return;

        try {
            SharedPreferences preferences = context.getSharedPreferences(
                    SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putInt(SHARE_PREFERENCE_CONNECT_SERVER, state);

            // Both branches call apply(), so the write is queued and may not be on disk when this
            // method returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.apply();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Defaults to true, so with a null context, no stored value or a failed read, log output stays
     * on.
     */
    public static boolean getPrintLogcatState(Context context) {
        if (context == null)
            return true;

        boolean bResult = true;

        try {
            SharedPreferences preferences = context.getSharedPreferences(
                    SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            bResult = preferences.getBoolean(SHARE_PREFERENCE_LOGCAT_STATE, true);
            LogUtils.v(LOG_FILE_NAME, "getPrintLogcatState bResult:" + bResult);

            return bResult;
        } catch (Exception e) {
        }

        return bResult;
    }

    public static void setPrintLogcatState(Context context, boolean state) {
        if (context == null)
            return;

        try {
            SharedPreferences preferences = context.getSharedPreferences(
                    SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putBoolean(SHARE_PREFERENCE_LOGCAT_STATE, state);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.apply();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Defaults to false in every fallback case, the opposite of getPrintLogcatState.
     */
    public static boolean getNetRefreshState(Context context) {
        if (context == null)
            return false;

        boolean bResult = false;

        try {
            SharedPreferences preferences = context.getSharedPreferences(
                    SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            bResult = preferences.getBoolean(SHARE_PREFERENCE_REFRESH_STATE, false);
            LogUtils.v(LOG_FILE_NAME, "getNetRefreshState bResult:" + bResult);

            return bResult;
        } catch (Exception e) {
        }

        return bResult;
    }

    public static void setNetRefreshState(Context context, boolean state) {
        if (context == null)
            return;

        try {
            SharedPreferences preferences = context.getSharedPreferences(
                    SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putBoolean(SHARE_PREFERENCE_REFRESH_STATE, state);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.apply();
            }

        } catch (Exception e) {
        }
    }


    /**
     * A null order makes putString behave like remove, so getPageOrder then returns its empty
     * default.
     */
    public static void setPageOrder(Context context, String order) {
        try {
            if (context == null)
                return;
            SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            editor.putString("page_order",order);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string for a null context, an unset key or a failed read.
     */
    public static String getPageOrder(Context context) {
        try {
            if (context == null)
                return "";

            SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);

            return preferences.getString("page_order","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes to the main file. The four-argument overload below does the work.
     */
    public static void setStringPreference(Context context, String key, String value) {
        setStringPreference( context, SHARE_PREFERENCE_FILE_NAME, key, value );
    }

    /**
     * Writes to the main file, unlike setIntPreference and saveIntValue, which use the switch
     * file. The same key written here is therefore not seen by getIntPreference or getIntValue.
     */
    public static void setIntegerPreference(Context context, String key, int value) {
        try {
            if (context == null)
                return;


            SharedPreferences preferences ;

            // Both branches open the same file in MODE_PRIVATE, whatever the API level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            }

            Editor editor = preferences.edit();
            editor.putInt(key,value);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns 0 for a null context, a missing key or a failed read, so a stored 0 cannot be told
     * apart from no value.
     */
    public static int getIntegerPreference(Context context, String key) {
        try {
            if (context == null)
                return 0;

            //MODE_WORLD_READABLE + MODE_WORLD_WRITEABLE --> 7.0报错
            SharedPreferences preferences;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            }

            return preferences.getInt(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getStringPreference(Context context, String key) {
        return getStringPreference( context, SHARE_PREFERENCE_FILE_NAME, key );
    }

    public static void setBooleanPreference(Context context, String key, Boolean value) {
        setBooleanPreference( context, SHARE_PREFERENCE_FILE_NAME, key, value );
    }

    /**
     * Reads the main file with false as the default.
     */
    public static Boolean getBooleanPreference(Context context, String key) {
        return getBooleanPreference( context, SHARE_PREFERENCE_FILE_NAME, key );
    }

    /**
     * The caller's defaultValue applies only when the key is missing. A null context or a failed
     * read returns false regardless, so getBooleanPreference(null, k, true) gives false.
     */
    public static Boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        try {
            if (context == null)
                return false;

            //MODE_WORLD_READABLE + MODE_WORLD_WRITEABLE --> 7.0报错
            SharedPreferences preferences;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            }

            return preferences.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Stores a long in the main file, read back by getLongPreference.
     */
    public static void setLongPreference(Context context, String key, long value) {
        try {
            if (context == null)
                return;


            SharedPreferences preferences ;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            }

            Editor editor = preferences.edit();
            editor.putLong( key, value );

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to 0 for a missing key, a null context or a failed read.
     */
    public static long getLongPreference(Context context, String key) {
        try {
            if (context == null)
                return 0;


            SharedPreferences preferences ;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            }

            return preferences.getLong( key, 0L );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Name of the switch file, which is also the key of the test switch boolean inside it. Int
     * values from getIntPreference and getIntValue share the same file.
     */
    private static final String PREFERENCE_SWITCH_NAME = "test_switch";
    /**
     * Has no try, so a read failure, such as a non-int value under the key, propagates to the
     * caller. A null or empty key returns 0 without touching the file.
     */
    public static int getIntPreference(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_SWITCH_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    /**
     * Skips null or empty keys silently and queues the write with apply().
     */
    public static void setIntPreference(Context context,String key, int value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return ;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_SWITCH_NAME, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt(key,value);
        editor.apply();
    }

    /**
     * Reads a string from any named preference file; the two-argument overload passes the main
     * file name. An unset key gives an empty string, not null.
     */
    public static String getStringPreference(Context context, String preferenceName, String key) {
        try {
            if (context == null)
                return "";

            //MODE_WORLD_READABLE + MODE_WORLD_WRITEABLE --> 7.0报错
            SharedPreferences preferences;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            }

            return preferences.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes to the named file. A null context returns without writing, and any exception is only
     * logged.
     */
    public static void setStringPreference(Context context, String preferenceName, String key, String value) {
        try {
            if (context == null)
                return;

            SharedPreferences preferences ;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            }
            Editor editor = preferences.edit();
            editor.putString(key,value);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both for a stored false and for every fallback case, so the two cannot be
     * distinguished.
     */
    public static Boolean getBooleanPreference(Context context, String preferenceName, String key) {
        try {
            if (context == null)
                return false;

            //MODE_WORLD_READABLE + MODE_WORLD_WRITEABLE --> 7.0报错
            SharedPreferences preferences;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            }

            return preferences.getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * putBoolean auto-unboxes value, so a null value throws NullPointerException. The catch logs
     * it and nothing is written.
     */
    public static void setBooleanPreference(Context context, String preferenceName, String key, Boolean value) {
        try {
            if (context == null)
                return;

            SharedPreferences preferences ;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            }

            Editor editor = preferences.edit();
            editor.putBoolean(key,value);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The key joins ranktime_ with the city, so city X uses ranktime_X and a null city uses
     * ranktime_null. A result of 0 means no time has been recorded.
     */
    public static long getRequestPmRankTime(Context context,String city){
        if (context == null)
            return 0;
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getLong("ranktime_"+city, 0);
    }

    /**
     * Refuses time 0 and returns false, because 0 is the getter's not-recorded value. Otherwise
     * the write is queued and true is returned before it reaches disk.
     */
    public static boolean setRequestPmRankTime(Context context,long time,String city){
        if (context == null || time == 0)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putLong("ranktime_"+city, time);
        editor.apply();
        return true;
    }

    /**
     * The animation switch lives alone in its own file, under a key with the same name as the
     * file.
     */
    private static final String SHARE_PREFERENCE_ANIM_SWITCH = "anim_switch";
    private static final String KEY_PREFERNCE_ANIM_SWITCH = "anim_switch";
    public static boolean getAnimSwitchState(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_ANIM_SWITCH, Context.MODE_PRIVATE);
        boolean state = preferences.getBoolean(KEY_PREFERNCE_ANIM_SWITCH, false);
        return state;
    }

    /**
     * There is no try here, so a null state unboxes into a NullPointerException that is thrown to
     * the caller.
     */
    public static void setAnimSwitchState(Context context, Boolean state) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_ANIM_SWITCH, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean(KEY_PREFERNCE_ANIM_SWITCH, state);
        editor.apply();
    }

    /**
     * Reads the boolean whose key equals the switch file's own name. setDefault removes it, which
     * brings this back to false.
     */
    public static boolean getTestSwitchState(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_SWITCH_NAME, Context.MODE_PRIVATE);
        boolean state = preferences.getBoolean(PREFERENCE_SWITCH_NAME, false);
        LogUtils.v(LOG_FILE_NAME, "getTestSwitchState state:" + state);
        return state;
    }

    /**
     * A null state throws NullPointerException to the caller, the same as in setAnimSwitchState.
     */
    public static void setTestStateOpen(Context context,Boolean state) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_SWITCH_NAME, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean(PREFERENCE_SWITCH_NAME, state);
        editor.apply();
    }

    /**
     * Clears address, channel and subversion from the main file with apply(), then removes the
     * test switch with commit(), which writes synchronously. The result is true whenever the
     * context is non-null, whatever commit returns.
     */
    public static boolean setDefault(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.remove("address");
        editor.remove("channel");
        editor.remove("subversion");
        editor.apply();

        SharedPreferences preferencesSwitch = context.getSharedPreferences(PREFERENCE_SWITCH_NAME, Context.MODE_PRIVATE);
        Editor editorSwitch = preferencesSwitch.edit();
        editorSwitch.remove(PREFERENCE_SWITCH_NAME);
        editorSwitch.commit();

        return true;
    }
    /**
     * Writes under subversion, the same key that setDefault removes. Returns false, writing
     * nothing, for a null context or any version that StringUtils.stringIsNull flags.
     */
    public static boolean setSubversionString(Context context,String version){
        if (context == null || StringUtils.stringIsNull(version)) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("subversion",version);
        editor.apply();
        return true;
    }
    
    // 读写int值
    public static int getIntValue(Context aContext, String key) {
        // Uses the same switch file, empty-key rule and 0 default as getIntPreference, so values
        // saved by either int setter are visible to both getters.
        if (aContext == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        SharedPreferences preferences = aContext.getSharedPreferences(PREFERENCE_SWITCH_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    /**
     * Behaves like setIntPreference: same switch file, same empty-key rejection and apply().
     */
    public static void saveIntValue(Context aContext, String key, int currIntValue) {
        if (aContext == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences tmpPreferences = aContext.getSharedPreferences(PREFERENCE_SWITCH_NAME, Context.MODE_PRIVATE);
        Editor tmpEditor = tmpPreferences.edit();
        tmpEditor.putInt(key, currIntValue);
        tmpEditor.apply();
    }

    /**
     * The old id string itself is the key in the main file, and the result is whatever string is
     * stored under it. An unknown id or a null context gives an empty string.
     */
    public static String getCoutyIdWithOldId(Context context, String oldId) {
        if (context == null)
            return "";
        SharedPreferences tmpPref = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        return tmpPref.getString(oldId, "");
    }
}
