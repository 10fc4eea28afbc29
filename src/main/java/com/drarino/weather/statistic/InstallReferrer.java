/*
 * Resolves the install's ad channel (the utm_source value) and hands it to a listener, looking in
 * three places in order: a channel passed by the caller, values saved earlier through SPUtil, and
 * finally the Google Play Install Referrer service. request stores the listener and calls
 * getRefferrerFromLocal, which either answers at once and returns true, or starts an asynchronous
 * Play connection and returns false. The Play path parses the referrer string in dealRefferDetails
 * and saves it with setRefferrerToLocal so later requests hit the cache. Either path reports
 * through onSucceed or onFailed, whose fromLocal flag tells which path produced the answer.
 */
package com.drarino.weather.statistic;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.SPUtil;

public class InstallReferrer {
    private static final String TAG = "InstallReferrer";

    /**
     * Preference keys for the cached referrer fields; SP_CHANNEL also serves as the marker that a
     * cached result exists, since getRefferrerFromLocal checks only that key.
     */
    private static final String SP_BASE = "InstallReferrer";
    private static final String SP_CHANNEL = SP_BASE+ "_channel";
    private static final String SP_URL = SP_BASE+"_referrerUrl";
    private static final String SP_CLICK = SP_BASE+"_ClickTime";
    private static final String SP_INSTALL = SP_BASE+"_InstallTime";
    private static final String SP_LAUNCHED = SP_BASE+"_Launched";

    /**
     * Receives every result and is replaced on each request, so a Play lookup still in flight
     * reports to whichever listener was registered last; null just skips the callback.
     */
    private InstallReferrerListener mListener;

    /**
     * Holder for one referrer result, built from Play's ReferrerDetails, from the cached
     * preferences, or from a manual channel, in which case only channel and referrerUrl are set.
     */
    public static class InstallReferrerInfo {
        public String referrerUrl;//获取到的完整信息，字符串格式：utm_source=xxx&utm_medium=xxx&utm_campaign=xxx&utm_content=xxx&utm_term=xxx
        public long referrerClickTime;//点击referrerUrl广告时的时间戳，以秒为单位
        public long appInstallTime;//此应用初次安装时的时间戳，以秒为单位
        public boolean instantExperienceLaunched;//此应用是不是通过Google Play的Instant Experience直接从网页启动安装的
        //手动增加的内容
        public String channel;//获取到的utm_source参数的内容，即广告渠道信息
    }

    public interface InstallReferrerListener {
        void onSucceed(InstallReferrerInfo referrerInfo, boolean fromLocal);
        void onFailed(String msg, boolean fromLocal);
    }

    /**
     * Same as the three-argument form with no manual channel, so the result comes from the cache
     * or Google Play.
     */
    public boolean request(Context context, InstallReferrerListener listener) {
        return request(context, null, listener);
    }

    /**
     * 刷新Google Installl Referrer渠道号
     */
    public boolean request(Context context, String channel, InstallReferrerListener listener) {
        String logPrefix = "request with manual channel: ";
        LogUtils.d(TAG, logPrefix + channel);

        // The listener must be stored before the lookup, because the manual and cached paths call
        // it synchronously inside getRefferrerFromLocal.
        this.mListener = listener;
        return getRefferrerFromLocal(context, channel);
    }

    /**
     * Runs from the Play connection callback once setup returned OK. A RemoteException leaves
     * response null, and its message becomes the failure text.
     */
    private void dealRefferDetails(final Context context, InstallReferrerClient mReferrerClient){
        ReferrerDetails response = null;
        String msg = "";
        try {
            response = mReferrerClient.getInstallReferrer();
        } catch (RemoteException e) {
            msg = e.getMessage();
        }
        if (response != null) {
            String referrerUrl = response.getInstallReferrer();
            long referrerClickTime = response.getReferrerClickTimestampSeconds();
            long appInstallTime = response.getInstallBeginTimestampSeconds();
            boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

            InstallReferrerInfo referrerInfo = new InstallReferrerInfo();
            referrerInfo.referrerUrl = referrerUrl;
            referrerInfo.referrerClickTime = referrerClickTime;
            referrerInfo.appInstallTime = appInstallTime;
            referrerInfo.instantExperienceLaunched = instantExperienceLaunched;
            referrerInfo.channel = "";//默认为空
            // Channel extraction, e.g. "utm_source=google-play&utm_medium=organic" splits into two
            // params; the first starts with utm_source= so channel becomes "google-play" and the
            // loop stops. With no utm_source param, channel stays empty and nothing is saved, yet
            // onSucceed still fires.
            if (!TextUtils.isEmpty(referrerInfo.referrerUrl)) {
                String[] params = referrerInfo.referrerUrl.split("&");
                for(String param : params){
                    if(!TextUtils.isEmpty(param) && !TextUtils.isEmpty(param.trim())){
                        param = param.trim();
                        if(param.startsWith("utm_source=")){
                            referrerInfo.channel = param.replace("utm_source=","");
                            break;
                        }
                    }
                }
                setRefferrerToLocal(context, referrerInfo);
                onSucceed(referrerInfo, false);
            } else {
                onFailed("referrerUrl is null", false);
            }
        } else {
            //Response null
            setRefferrerToLocal(context, null);
            onFailed(msg, false);
        }
        // The connection is ended after both the success and the failure branches, so each request
        // opens and closes its own client.
        mReferrerClient.endConnection();
    }

    /**
     * 从Google Play中获取Install Referrer
     */
    private void getRefferrerFromGooglePlay(final Context context) {
        final InstallReferrerClient mReferrerClient = InstallReferrerClient.newBuilder(context).build();
        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only OK goes on to read details. FEATURE_NOT_SUPPORTED passes null to
                // setRefferrerToLocal, which stores nothing, so like SERVICE_UNAVAILABLE and other
                // codes it leaves no cache and a later request asks Play again.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        dealRefferDetails(context, mReferrerClient);
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        setRefferrerToLocal(context, null);
                        onFailed("FEATURE_NOT_SUPPORTED", false);
                        mReferrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        onFailed("SERVICE_UNAVAILABLE", false);
                        mReferrerClient.endConnection();
                        break;
                    default:
                        onFailed("responseCode:" + responseCode, false);
                        mReferrerClient.endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    /**
     * 直接从本地配置中获取utm_source参数的值
     * 返回true则说明是从本地配置中获取
     * 返回false则说明是从Google Play中获取
     */
    private boolean getRefferrerFromLocal(Context context, String manualChannel) {
        // A manual channel wins over everything and is also written to the cache, with a synthetic
        // referrerUrl marking it as set by hand; the timestamps stay 0 and the flag stays false.
        if(!TextUtils.isEmpty(manualChannel)) {//手动指定渠道号
            InstallReferrerInfo referrerInfo = new InstallReferrerInfo();
            referrerInfo.channel = manualChannel;
            referrerInfo.referrerUrl = "manual_channel:"+manualChannel;
            setRefferrerToLocal(context, referrerInfo);

            onSucceed(referrerInfo, true);
            return true;
        }

        // A stored channel key means a result was saved before; an empty stored channel is
        // reported as a failure from local without contacting Play.
        if (SPUtil.contains(context, SP_CHANNEL)) {//本地已经有缓存渠道号
            String channel = (String) SPUtil.get(context, SP_CHANNEL, "");
            LogUtils.d(TAG, "缓存 ch="+channel);
            if(TextUtils.isEmpty(channel)){//缓存此次获取失败信息
                onFailed("no channel information", true);
                return true;
            }

            InstallReferrerInfo referrerInfo = new InstallReferrerInfo();
            referrerInfo.channel = (String) SPUtil.get(context, SP_CHANNEL, "");
            referrerInfo.referrerUrl = (String) SPUtil.get(context, SP_URL, "");
            referrerInfo.referrerClickTime = (long) SPUtil.get(context, SP_CLICK, 0L);
            referrerInfo.appInstallTime = (long) SPUtil.get(context, SP_INSTALL, 0L);
            referrerInfo.instantExperienceLaunched = (boolean) SPUtil.get(context, SP_LAUNCHED, false);
            onSucceed(referrerInfo, true);
            return true;
        } else {//本地未缓存渠道号
            // Returns before the lookup finishes; the listener is called later from the Play
            // connection callback with fromLocal false.
            getRefferrerFromGooglePlay(context);//去Google Play获取
            return false;
        }
    }

    private void onFailed(String msg, boolean fromLocal) {
        LogUtils.d(TAG, "onFailed, msg:" + msg);
        if(mListener != null){
            mListener.onFailed(msg, fromLocal);
        }
    }

    private void onSucceed(InstallReferrerInfo referrerInfo, boolean fromLocal) {
        LogUtils.d(TAG, "onSucceed, url:" + referrerInfo.referrerUrl + ",channel:" + referrerInfo.channel);
        if(mListener != null){
            mListener.onSucceed(referrerInfo, fromLocal);
        }
    }

    /**
     * Only a result with a non-empty channel is persisted, so null or channel-less results leave
     * the preferences unchanged and do not fill the cache.
     */
    private void setRefferrerToLocal(Context context, InstallReferrerInfo referrerInfo) {
        if (referrerInfo != null && !TextUtils.isEmpty(referrerInfo.channel)) {
            LogUtils.d(TAG, "setRefferrerToLocal, url:" + referrerInfo.referrerUrl + ",channel:" + referrerInfo.channel);
            SPUtil.put(context, SP_CHANNEL, referrerInfo.channel);
            SPUtil.put(context, SP_URL, referrerInfo.referrerUrl);
            SPUtil.put(context, SP_CLICK, referrerInfo.referrerClickTime);
            SPUtil.put(context, SP_INSTALL, referrerInfo.appInstallTime);
            SPUtil.put(context, SP_LAUNCHED, referrerInfo.instantExperienceLaunched);
        }
    }
}
