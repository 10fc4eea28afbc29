/*
 * Sets up the ad SDK once per process for the mediation framework. getInstance lazily creates the
 * single instance under a class lock. initSDK, guarded by mIsInit, reads the app key and channel,
 * passes the device identifiers to the SDK, decides whether ads are personalized, and registers
 * the UI style and the accepted creative types. The interstitial adapter calls getInstance for the
 * network name and version, and calls initSDK before loading.
 */
package com.adapter;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;
import com.opera.ad.CreativeType;
import com.opera.ad.OperaAdSdk;
import com.opera.ad.feed.FeedAdUiStyle;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.utils.RemoteConfig;

import java.util.EnumSet;
import java.util.Map;

public class OperaAdInitManager extends ATInitMediation {
    private static final String TAG = "anythink_" + OperaAdInitManager.class.getSimpleName();
    /**
     * Single instance, created by getInstance on first use.
     */
    private static OperaAdInitManager sInstance;
    
    /**
     * Set only after every init step succeeds, so a throw leaves it false and the next initSDK
     * call retries from the start.
     */
    private boolean mIsInit;
    public static final String GAID = "FakeGoogleAdvertisingId";
    
    private OperaAdInitManager() {
        
    }
    
    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized OperaAdInitManager getInstance() {
        if(sInstance == null) {
            sInstance = new OperaAdInitManager();
        }
        return sInstance;
    }
    
    @Override
    public String getNetworkName() {
        return "Opera AD";
    }

    @Override
    public String getNetworkVersion() {
        return "v1.10.3.2";
    }

    /**
     * Once mIsInit is true, later calls return without doing anything. Only the application
     * context of the caller's context is handed to the SDK.
     */
    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        try {
            if(!mIsInit) {
                Context applicationContext = context.getApplicationContext();
                String appKey = RemoteConfig.getInstance().getString("ads.network.opera.appKey");
                String advertisingId = AdsSDKInfo.getAdvertisingId();
                String channel = AdsSDKInfo.getAppChannel();
                // An empty app channel falls back to the remote-config value, which defaults to an
                // empty string.
                if(TextUtils.isEmpty(channel)) {
                    channel = RemoteConfig.getInstance().getString("ads.appChannel", "");
                }
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                // Turns personalized ads off when there is no advertising ID. The GDPR check below
                // runs later and can switch them back on, so an empty ID with data level 0 ends
                // with personalization enabled.
                if (TextUtils.isEmpty(advertisingId)) {
                    OperaAdSdk.setPersonalizedAdsEnabled(false);
                }

                OperaAdSdk.getInstance().initialize(applicationContext, channel, androidId, advertisingId, appKey, false);
                // GDPR data level 0: personalized
                if(ATSDK.getGDPRDataLevel(context.getApplicationContext()) == 0) {
                    OperaAdSdk.setPersonalizedAdsEnabled(true);
                }

                OperaAdSdk.setFeedAdUiStyle(FeedAdUiStyle.OPERA_MINI_STYLE);

                // Declares these sixteen creative types as the ones the SDK may serve.
                OperaAdSdk.setSupportedCreativeTypes(EnumSet.of(
                        CreativeType.BIG_CARD,
                        CreativeType.BIG_CARD_800x700,
                        CreativeType.DISPLAY_HTML_300x250,
                        CreativeType.DISPLAY_HTML_320x480,
                        CreativeType.NATIVE_INTERSTITIAL,
                        CreativeType.NATIVE_NEWSFLOW_1_IMAGE,
                        CreativeType.NATIVE_NEWSFLOW_3_IMAGES,
                        CreativeType.VIDEO_16x9,
                        CreativeType.POLL,
                        CreativeType.PREBID_NATIVE,
                        CreativeType.LEADS,
                        CreativeType.SURVEY_SINGLE_CHOICE,
                        CreativeType.SURVEY_MULTIPLE_CHOICE,
                        CreativeType.SURVEY_FEW_QUESTIONS,
                        CreativeType.VAST_3_URL,
                        CreativeType.VAST_3_XML
                ));

                mIsInit = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
