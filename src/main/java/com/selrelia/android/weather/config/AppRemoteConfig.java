/*
 * Pulls two JSON settings from Firebase Remote Config, one for modules and one for adverts, stores
 * them as strings in preferences, then parses them into public flags and ad source and type
 * fields. Calls must run init, then fetchConfig, whose success callback runs saveConfig.
 * initConfig reads only from preferences, so it uses the last saved values and leaves the defaults
 * when none exist. The single shared instance holds the context and the parsed fields for the
 * whole app.
 */
package com.selrelia.android.weather.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.utils.ZMConstants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Firebase Remote Config 在app端配置
 */
public class AppRemoteConfig implements BaseRemoteConfig {

    private static AppRemoteConfig mAppRemoteConfig;
    private static String TAG = "remoteConfig";

    /**
     * Reset from isEnableRemoteConfig on every save; when false, values would go under a prefixed
     * test key that initConfig never reads.
     */
    private static boolean ENABLE_CONFIG = false;

    /**
     * Lazily creates the one shared instance; synchronized so concurrent first calls get the same
     * object.
     */
    public static synchronized AppRemoteConfig getInstance() {
        if (mAppRemoteConfig == null) {
            mAppRemoteConfig = new AppRemoteConfig();
        }
        return mAppRemoteConfig;
    }

    private AppRemoteConfig() {
    }

    boolean isDebug = false;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private Context mContext ;
    /**
     * The remote keys fetched and saved; each doubles as the preference key that initConfig reads.
     */
    private String[] mTags = new String[]{ZMConstants.CONFIG_MODULE, ZMConstants.CONFIG_ADVERT};

    /**
     * Defaults below hold until initConfig finds a saved value; an empty enable string leaves them
     * unchanged.
     */
    public boolean enableMainFeeds = true;

    public boolean enableDetailsH5 = true;

    /**
     * Source and type pairs stay null until initConfig reads a saved advert section that holds
     * them.
     */
    public String mainCenterAdSource;
    public String mainCenterAdType;

    public String mainFeedsAdSource;
    public String mainFeedsAdType;

    public String mainExitAdSource;
    public String mainExitAdType;

    public String mainSplashAdSource;
    public String mainSplashAdType;

    public String mainCenter2AdSource;
    public String mainCenter2AdType;

    // 广告开关
    public boolean enableSplashAd = true;
    public boolean enableMainCenterAd = true;
    public boolean enableMainCenter2Ad = true;
    public boolean enableMainFeedsAd = false;
    public boolean enableMainExitAd = true;


    /**
     * Must run before fetchConfig, which uses the remote config instance set here. The one-second
     * minimum fetch interval lets almost every fetch reach the server rather than reuse cached
     * values; the settings are applied asynchronously and not awaited here.
     */
    @Override
    public void init(Context context) {

        LogUtils.d(TAG, " initRemoteConfig ");
        mContext = context;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    /**
     * Fetches and activates in one call. On success the activated values are saved to preferences
     * but not reparsed, so the public fields change only at the next initConfig. Both outcomes log
     * a remote_config_status analytics event whose name parameter tells success from failure.
     */
    @Override
    public void fetchConfig(){
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // The updated flag is only logged; saveConfig runs whether or not
                            // anything changed.
                            boolean updated = task.getResult();
                            saveConfig();
                            LogUtils.d(TAG, " fetchConfig isSuccessful");
                            LogUtils.d(TAG, "Config params updated: " + updated);
                            HashMap data = new HashMap<>();
                            data.put("name", "task_" + task.isSuccessful());
                            DataAnalyticsUtils.onEvent(mContext, "remote_config_status", data);
                        } else {
                            LogUtils.d(TAG, " fetchConfig fail");
                            HashMap data = new HashMap<>();
                            data.put("name", "onFailure");
                            DataAnalyticsUtils.onEvent(mContext, "remote_config_status", data);
                        }
                    }
                });
    }

    /**
     * Fixed true, so saveConfig always writes to the plain keys.
     */
    @Override
    public boolean isEnableRemoteConfig() {
        return true;
    }

    @Override
    public void saveConfig() {
        // Does nothing before init. Empty remote values are not stored, so an earlier saved value
        // survives when a key is unset on the server.
        if (mFirebaseRemoteConfig != null) {
            ENABLE_CONFIG = isEnableRemoteConfig();
            for (String key : mTags) {
                String value = mFirebaseRemoteConfig.getString(key);
                if (!TextUtils.isEmpty(value)) {
                    // For example, the module JSON is stored under the module key itself; with the
                    // switch off it would go under test_ plus that key.
                    if (ENABLE_CONFIG) {
                        // 获取开关
                        PreferencesUtils.setStringPreference(mContext, key, value);
                    } else {
                        // 测试开关
                        PreferencesUtils.setStringPreference(mContext, "test_" + key, value);
                    }
                    if (isDebug) {
                        LogUtils.d(TAG, key + " : " + value);
                    }
                }
            }
        }
    }


    /**
     * Copies enable flags, sources and types from the saved module and advert JSON into the public
     * fields. An enable value of "1" turns a feature on, any other non-empty value turns it off.
     * getJSONObject and getString throw on a missing key, so one absent section stops that block's
     * parsing there, keeping values set before it; the exception is only printed.
     */
    @Override
    public void initConfig() {

        // 获取模块开关
        String moduleJson = PreferencesUtils.getStringPreference(mContext, ZMConstants.CONFIG_MODULE);

        if (!TextUtils.isEmpty(moduleJson)) {
            try {
                JSONObject jsonObject = new JSONObject(moduleJson);
                JSONObject jsonObject1;
                // Same key as the advert feeds section, but read from the module block, so it
                // controls the feeds module rather than its ad.
                jsonObject1 = jsonObject.getJSONObject(ZMConstants.KEY_MAIN_FEEDS);
                if (jsonObject1 != null) {
                    String enable = jsonObject1.getString(ZMConstants.KEY_ENABLE);
                    if (!TextUtils.isEmpty(enable)) {
                        enableMainFeeds = "1".equals(enable);
                    }
                }
                // Parsed in the same try as the feeds section, so a missing feeds section leaves
                // this flag at its earlier value.
                jsonObject1 = jsonObject.getJSONObject(ZMConstants.KEY_MAIN_DETAILS_H5);
                if (jsonObject1 != null) {
                    String enable = jsonObject1.getString(ZMConstants.KEY_ENABLE);
                    if (!TextUtils.isEmpty(enable)) {
                        enableDetailsH5 = "1".equals(enable);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Parsed in its own try, so a broken module JSON does not stop the advert settings.
        String advertJson = PreferencesUtils.getStringPreference(mContext, ZMConstants.CONFIG_ADVERT);

        if (!TextUtils.isEmpty(advertJson)) {
            JSONObject jsonObject;
            JSONObject jsonObject1;
            try {
                jsonObject = new JSONObject(advertJson);
                // Sections are read in the order center, center2, feeds, exit, splash; a missing
                // one leaves every later one at its earlier value.
                jsonObject1 = jsonObject.getJSONObject(ZMConstants.KEY_MAIN_CNETER);
                if (jsonObject1 != null) {
                    String enable = jsonObject1.getString(ZMConstants.KEY_ENABLE);
                    if (!TextUtils.isEmpty(enable)){
                        enableMainCenterAd = "1".equals(enable);
                    }
                    // Source and type must exist whenever the section does; a missing one throws
                    // after the enable flag has already been applied.
                    mainCenterAdSource = jsonObject1.getString(ZMConstants.KEY_SOURCE);
                    mainCenterAdType = jsonObject1.getString(ZMConstants.KEY_TYPE);
                }

                jsonObject1 = jsonObject.getJSONObject(ZMConstants.KEY_MAIN_CNETER2);
                if (jsonObject1 != null) {
                    String enable = jsonObject1.getString(ZMConstants.KEY_ENABLE);
                    if (!TextUtils.isEmpty(enable)){
                        enableMainCenter2Ad = "1".equals(enable);
                    }
                    mainCenter2AdSource = jsonObject1.getString(ZMConstants.KEY_SOURCE);
                    mainCenter2AdType = jsonObject1.getString(ZMConstants.KEY_TYPE);
                }

                jsonObject1 = jsonObject.getJSONObject(ZMConstants.KEY_MAIN_FEEDS);
                if (jsonObject1 != null) {
                    String enable = jsonObject1.getString(ZMConstants.KEY_ENABLE);
                    if (!TextUtils.isEmpty(enable)) {
                        // The feeds ad defaults to off, unlike the other ad slots, so it shows
                        // only when the saved config says "1".
                        enableMainFeedsAd = "1".equals(enable);
                    }
                    mainFeedsAdSource = jsonObject1.getString(ZMConstants.KEY_SOURCE);
                    mainFeedsAdType = jsonObject1.getString(ZMConstants.KEY_TYPE);
                }

                jsonObject1 = jsonObject.getJSONObject(ZMConstants.KEY_MAIN_EXIT);
                if (jsonObject1 != null) {
                    String enable = jsonObject1.getString(ZMConstants.KEY_ENABLE);
                    if (!TextUtils.isEmpty(enable)) {
                        enableMainExitAd = "1".equals(enable);
                    }
                    mainExitAdSource = jsonObject1.getString(ZMConstants.KEY_SOURCE);
                    mainExitAdType = jsonObject1.getString(ZMConstants.KEY_TYPE);
                }
                jsonObject1 = jsonObject.getJSONObject(ZMConstants.KEY_MAIN_SPLASH);
                if (jsonObject1 != null) {
                    String enable = jsonObject1.getString(ZMConstants.KEY_ENABLE);
                    if (!TextUtils.isEmpty(enable)) {
                        enableSplashAd = "1".equals(enable);
                    }
                    mainSplashAdSource = jsonObject1.getString(ZMConstants.KEY_SOURCE);
                    mainSplashAdType = jsonObject1.getString(ZMConstants.KEY_TYPE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.d(TAG, "splash=" + enableSplashAd
                + " center" + enableMainCenterAd
                + "center2=" + enableMainCenter2Ad
                + "exit=" + enableMainExitAd);
    }
}
