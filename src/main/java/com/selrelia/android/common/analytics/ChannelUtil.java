/*
 * Resolves the app's distribution channel from several sources in priority order and caches the
 * result in static fields. getChannel tries a test override in SharedPreferences, the cache, a
 * saved channel (preferences, then a JSON file on external storage), the app_channel string
 * resource and finally a fixed default; a resource value is saved to both stores when the
 * enable_save_channel bool resource is true. getPreloadChannel uses its own cache and reads a
 * system config file before the resource. Both lookup methods are static synchronized, so they
 * lock on the class.
 */
package com.selrelia.android.common.analytics;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.selrelia.android.utils.AccountUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUtil {

    private static final String TAG = "ChannelUtil";

    private static final String CONFIG_FILE_PATH = "ZMSystemConfig";
    private static final String CHANNEL_FILE_NAME = ".channel";

    private static final String VIP_CHANNEL = "11111";

    /**
     * Fallback returned, and cached, when no source yields a non-empty channel.
     */
    private static final String DEFAULT_CHANNEL = "46401";

    /**
     * One preferences file holds both the test override and the saved channel under different
     * keys.
     */
    private static final String PREF_TEST_CHANNEL = "weather_test";
    /**
     * Also reused as the JSON key inside the external-storage channel file.
     */
    private static final String PREF_KEY_TEST_CHANNEL = "channel";

    private static final String PREF_KEY_SAVED_CHANNEL = "channel_saved";

    /**
     * Separate caches, so getChannel and getPreloadChannel can settle on different values; once
     * set, each stays for the life of the process.
     */
    private static String sChannelCache = null;
    private static String sPreloadChannelCache = null;

    public synchronized static String getChannel(Context context) {

        // The test override is read from preferences on every call and beats the cache, so setting
        // one takes effect even after a channel was cached.
        String channel = getTestChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        if (!TextUtils.isEmpty(sChannelCache)) {
            return sChannelCache;
        }

        //先检测是否存有channel， 存有则直接使用
        sChannelCache = getSavedChannel(context);
        if (!TextUtils.isEmpty(sChannelCache)) {
            return sChannelCache;
        }

        //还没有保存，从资源中读取。
        sChannelCache = getChannelFromResources(context);
        if (!TextUtils.isEmpty(sChannelCache)) {
            // Only a resource value is persisted; a saved value is already stored and the default
            // is never written, so a later process start looks again.
            if (enableSaveChannel(context)) {
                saveChannel(context, sChannelCache);
            }
            return sChannelCache;
        }

        // Once the default is cached, later calls return it without rechecking the saved channel
        // or resources.
        sChannelCache = DEFAULT_CHANNEL;

        return DEFAULT_CHANNEL;
    }

    public static void setTestChannel(Context context, String channel) {
        if (context == null || channel == null || channel.isEmpty()) {
            return;
        }
        saveChannelToPreferences(context, PREF_KEY_TEST_CHANNEL, channel);
        // The cache is updated as well, though getChannel returns the test value before consulting
        // it.
        sChannelCache = channel;
    }


    public synchronized static String getPreloadChannel(Context context) {
        String channel = getTestChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        if (!TextUtils.isEmpty(sPreloadChannelCache)) {
            return sPreloadChannelCache;
        }

        sPreloadChannelCache = getChannelFromIni(context);
        if (!TextUtils.isEmpty(sPreloadChannelCache)) {
            return sPreloadChannelCache;
        }

        sPreloadChannelCache = getChannelFromResources(context);
        if (!TextUtils.isEmpty(sPreloadChannelCache)) {
            return sPreloadChannelCache;
        }

        sPreloadChannelCache = DEFAULT_CHANNEL;

        return DEFAULT_CHANNEL;
    }

    /**
     * Accepts only 1 to 5 characters, each in the range 48 to 57, the ASCII codes of '0' to '9';
     * for example 46401 passes, while 123456 and 12a fail.
     */
    public static boolean isChannelLegal(String channel) {
        if (StringUtils.stringIsNull(channel)) {
            return false;
        }
        if (channel.length() > 5) {
            return false;
        }
        char[] chars = channel.toCharArray();
        for (int index = 0; index < channel.length(); index++) {
            if (chars[index] < 48 || chars[index] > 57) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads JSON from a fixed system path despite the ini name; returns null when the file is
     * missing, empty, not valid JSON or has no channel key.
     */
    public static String getChannelFromIni(Context context) {
        String channel = null;
        String path = "/system/etc/zm-config.ini";
        File jsonFile = new File(path);
        JSONObject systemConfig = loadSystemConfig(jsonFile);
        if (systemConfig == null || !systemConfig.has("channel")) {
            return channel;
        }
        return systemConfig.optString("channel", "");
    }

    private static String getTestChannel(Context context) {
        return getChannelFromPreferences(context, PREF_KEY_TEST_CHANNEL);
    }

    private static void saveChannel(Context context, String channel) {
        if (context == null || channel == null || channel.isEmpty()) {
            return;
        }
        saveChannelToPreferences(context, PREF_KEY_SAVED_CHANNEL, channel);
        saveChannelToFile(context, channel);
    }

    private static String getSavedChannel(Context context) {
        String channel = getChannelFromPreferences(context, PREF_KEY_SAVED_CHANNEL);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // A value found only in the file is copied into preferences so the next lookup avoids
        // external storage.
        channel = getChannelFromFile(context);

        if (!TextUtils.isEmpty(channel)) {
            saveChannelToPreferences(context, PREF_KEY_SAVED_CHANNEL, channel);
        }

        return channel;
    }

    private static String getChannelFromPreferences(Context context, String key) {

        // Returns an empty string for a null context or key and null for an absent key; callers
        // treat both as empty through TextUtils.isEmpty.
        if (context == null || key == null || key . isEmpty()) {
            return "";
        }
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(PREF_TEST_CHANNEL, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }

    private static void saveChannelToPreferences(Context context, String key, String value) {
        // A null or empty value is skipped, leaving any existing entry as it was; apply commits to
        // disk asynchronously.
        if (context == null || value == null || value.isEmpty()) {
            return;
        }
        SharedPreferences preference = context.getSharedPreferences(PREF_TEST_CHANNEL,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);

        editor.apply();
    }

    private static String getChannelFromFile(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // The file is read only when write-storage permission is granted; its path is the
            // external storage root plus /.ZMSystemConfig/.channel, and any failure yields an
            // empty string.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                File jsonFile = new File(Environment.getExternalStorageDirectory(), "." +
                        CONFIG_FILE_PATH + "/" + CHANNEL_FILE_NAME);
                JSONObject systemConfig = loadSystemConfig(jsonFile);
                if (systemConfig != null && systemConfig.has(PREF_KEY_TEST_CHANNEL)) {
                    return systemConfig.optString(PREF_KEY_TEST_CHANNEL, "");
                }

            }
        } catch (Exception e) {
            //do no thing
        }
        return "";
    }

    private static void saveChannelToFile(Context context, String channel) {
        if (context == null || channel == null || channel.isEmpty()) {
            return;
        }

        // Builds content such as {"channel":"46401","version":1}; a put failure is only logged.
        JSONObject channelConfig = new JSONObject();
        try {
            channelConfig.put(PREF_KEY_TEST_CHANNEL, channel);
            channelConfig.put("version", 1);
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            File jsonFile = new File(Environment.getExternalStorageDirectory(), "." + CONFIG_FILE_PATH + "/" +
                    CHANNEL_FILE_NAME);
            // Missing parent directories are created first; FileOutputStream then replaces any
            // earlier content.
            if (createOrExistsFile(jsonFile)) {
                saveSystemConfig(jsonFile, channelConfig.toString());
            }
        }
    }

    /**
     * Gives null for a null context, but an empty string when the resource does not exist.
     */
    private static String getChannelFromResources(Context context) {
        if (context == null) {
            return null;
        }

        String channel = getStringResource(context, "app_channel");
        return channel;
    }

    private static int getVipLevel(Context context) {
        return AccountUtils.getVipLevel(context);
    }


    private static boolean enableSaveChannel(Context context) {
        return getBoolResource(context, "enable_save_channel");
    }

    public static String getStringResource(Context context, String resourceName) {

        String resource = "";
        int identifier = getIdentifier(context, resourceName, "string");
        // getIdentifier returns 0 when no resource of that name and type exists in the app
        // package.
        if (identifier != 0) {
            resource = context.getResources().getString(identifier);
        }
        return resource;
    }

    /**
     * False when the resource is missing or any lookup fails.
     */
    private static boolean getBoolResource(Context context, String resourceName) {
        boolean enable = false;
        try {
            int identifier = getIdentifier(context, resourceName, "bool");
            if (identifier != 0) {
                enable = context.getResources().getBoolean(identifier);
            }
        } catch (Exception e) {
            // do nothing
        }
        return enable;
    }

    private static int getIdentifier(Context context, String resourceName, String defType) {
        if (context == null || context.getResources() == null) {
            return 0;
        }

        return context.getResources().getIdentifier(resourceName, defType,
                context.getPackageName());
    }

    private static JSONObject loadSystemConfig(File jsonFile) {
        StringBuilder systemConfigBuilder = new StringBuilder("");
        FileInputStream reader = null;
        try {
            // Reads the whole file in 512-byte chunks and decodes it with the platform default
            // charset, the same one saveSystemConfig encodes with.
            reader = new FileInputStream(jsonFile);


            byte[] bytes = new byte[512];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int count;
            while ((count = reader.read(bytes)) > 0) {
                bos.write(bytes, 0, count);
            }
            systemConfigBuilder.append(bos.toString());

            // An empty file gives null rather than a parse error.
            if (systemConfigBuilder.toString().isEmpty()) {
                return null;
            }

            JSONObject systemConfig = new JSONObject(systemConfigBuilder.toString());
            return systemConfig;
        } catch (FileNotFoundException e) {
            LogUtils.d(TAG, e.getMessage());
        } catch (IOException e) {
            LogUtils.d(TAG, e.getMessage());
        } catch (JSONException e) {
            LogUtils.d(TAG, e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }


    private static void saveSystemConfig(File file, String config) {
        FileOutputStream writer = null;
        try {
            writer = new FileOutputStream(file);
            writer.write(config.getBytes());
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean createOrExistsDir(final File file) {
        // True when the path already is a directory or mkdirs creates it; an existing
        // non-directory gives false.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    private static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // An existing regular file is reused as is; an existing directory at that path gives
        // false.
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
