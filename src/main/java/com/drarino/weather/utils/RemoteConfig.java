/*
 * Wraps the one FirebaseRemoteConfig instance in two singletons that differ only in the prefix
 * added to every key they read. init has to run first: it sets a one-second minimum fetch
 * interval, installs the bundled JSON defaults and optionally fetches; before it, every getter
 * returns its def. Both singletons share the same underlying instance, so each init resets the
 * same settings and defaults. The typed getters all go through getString(key, def), which treats
 * an empty value as absent, and then parse the text, falling back to the default on bad input.
 */
package com.drarino.weather.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*
    Firebase Remote Config：远程有值时用远程值，否则用 assets/remote_config_defaults.json 中随应用发布的默认值。
    getInstance() 为应用配置（服务器地址、广告位、通知时间等），getPushInstance() 为运营推送配置，其键带 "push." 前缀。
 */
public class RemoteConfig {
    private static final String TAG = "RemoteConfig";
    private static final String DEFAULTS_FILE = "remote_config_defaults.json";

    private static RemoteConfig sInstance;
    private static RemoteConfig sPushInstance;

    private final String mKeyPrefix;
    /**
     * Null until init; getString checks it so reads before init return the default.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private RemoteConfig(String keyPrefix) {
        mKeyPrefix = keyPrefix;
    }

    public static synchronized RemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfig("");
        }
        return sInstance;
    }

    public static synchronized RemoteConfig getPushInstance() {
        if (sPushInstance == null) {
            sPushInstance = new RemoteConfig("push.");
        }
        return sPushInstance;
    }

    /**
     * 设置默认值；fetchNow 为 true 时立即拉取并激活远程配置（异步）
     */
    public void init(Context context, int versionCode, boolean fetchNow) {
        LogUtils.d(TAG, "init, prefix:" + mKeyPrefix + ",versionCode:" + versionCode);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build());
        // Defaults are applied asynchronously; a missing or malformed asset leaves the map empty,
        // so reads fall through to the callers' defaults.
        mFirebaseRemoteConfig.setDefaultsAsync(loadDefaults(context));
        if (fetchNow) {
            fetch();
        }
    }

    private static Map<String, Object> loadDefaults(Context context) {
        Map<String, Object> defaults = new HashMap<>();
        try (InputStream in = context.getAssets().open(DEFAULTS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values keep their JSON types, so numbers and booleans are stored as such rather
                // than as strings.
                defaults.put(key, json.get(key));
            }
        } catch (IOException | JSONException e) {
            LogUtils.e(TAG, "load defaults", e);
        }
        return defaults;
    }

    /**
     * 拿到安装渠道后再拉取一次
     */
    public void checkForUpdate(String channel) {
        LogUtils.d(TAG, "checkForUpdate, channel:" + channel);
        // Calls before init are ignored because there is no instance to fetch with.
        if (mFirebaseRemoteConfig != null) {
            fetch();
        }
    }

    private void fetch() {
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task ->
                LogUtils.d(TAG, "fetchAndActivate, prefix:" + mKeyPrefix + ",successful:" + task.isSuccessful()));
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * 远程值和默认值都没有（或为空）时返回 def
     */
    public String getString(String key, String def) {
        // The push instance reading "title" looks up "push.title".
        String value = mFirebaseRemoteConfig == null ? null : mFirebaseRemoteConfig.getString(mKeyPrefix + key);
        return TextUtils.isEmpty(value) ? def : value;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        String value = getString(key, null);
        // Only "true", in any case, gives true; "1" or "yes" give false rather than def.
        return value == null ? def : Boolean.parseBoolean(value.trim());
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        String value = getString(key, null);
        try {
            // " 15 " parses to 15 after trimming; "1.5" or "abc" give def.
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
