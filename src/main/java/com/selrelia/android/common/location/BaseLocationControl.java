/*
 * Runs one location attempt at a time. startLocation picks a mode and hands the shared mListener
 * either to NetLocation or to the BaseLocation that a subclass supplies through
 * initLocationClient. When a provider answers, mListener accepts coordinates within latitude ±90
 * and longitude ±180, asks LocationUtils to resolve the city and stores the fix time in
 * preferences. Otherwise it falls back once to NetLocation in Abroad_net_Location mode, or reports
 * null to the OnLocatedListener. The isDoLocationing flag, set by startLocation and cleared when
 * mListener finishes, drops overlapping requests.
 */
package com.selrelia.android.common.location;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位控制器
 *
 */
public abstract class BaseLocationControl implements Location {

    private BaseLocation locationClient;
    private String TAG = "LocationControl";
    private NetLocation netLocation = new NetLocation();

    /**
     * Set and cleared within a single notification, so it guards only against re-entry during that
     * call.
     */
    private boolean isListenerCalled = false;
    /**
     * Set by startLocation and cleared in mListener's finally block; while it is set, further
     * startLocation calls only log.
     */
    private boolean isDoLocationing = false;
    /**
     * Lets the net fallback start at most once per startLocation; reset at each new start.
     */
    private boolean isNetFallbackStarted = false;
    /**
     * Passed to LocationUtils.searchLocationCity with every accepted location.
     */
    private boolean needDownLoadCityBg = true;

    public BaseLocationControl() {
        init();
    }

    /**
     * Runs from the constructor, before subclass field initializers, so initLocationClient must
     * not rely on subclass fields.
     */
    public void init() {
        locationClient = initLocationClient();
    }

    public boolean isNeedDownLoadCityBg() {
        return needDownLoadCityBg;
    }

    public void setNeedDownLoadCityBg(boolean needDownLoadCityBg) {
        this.needDownLoadCityBg = needDownLoadCityBg;
    }

    private LBSListener mListener = new LBSListener() {
        @Override
        public void OnLocationNotified(final Context context, final LocationBean bean, final OnLocatedListener listener) {
            try {
                if (!isListenerCalled) {
                    try {
                        // A null bean or out-of-range coordinates, e.g. latitude 95.0, take the
                        // else branch below.
                        if (bean != null
                                && bean.latitude >= -90.0
                                && bean.latitude <= 90.0
                                && bean.longitude >= -180.0
                                && bean.longitude <= 180.0) {
                            isListenerCalled = true;

                            // All three branches resolve the city the same way; the Google branch
                            // also logs the coordinates as an analytics event.
                            if (bean.getLocationType() == LocationBean.LocationType.Google) {
                                try {
                                    Map<String, String> kv = new HashMap<>();
                                    kv.put("location", "lat:" + bean.latitude + "lon:" + bean.longitude);
                                    DataAnalyticsUtils.onEvent(context, "oversea_location", kv
                                    );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                long serverLocatedCity = LocationUtils.getInstance().searchLocationCity(context, bean, needDownLoadCityBg, listener);
                                LogUtils.d(TAG, "serverLocatedCity:" + serverLocatedCity);

                            } else if (bean.getLocationType() == LocationBean.LocationType.Amap) {
                                long insertLocatedCity = LocationUtils.getInstance().searchLocationCity(context, bean, needDownLoadCityBg, listener);
                                LogUtils.d(TAG, "insertLocatedCity:" + insertLocatedCity);
                            } else {
                                long insertLocatedCity = LocationUtils.getInstance().searchLocationCity(context, bean, needDownLoadCityBg, listener);
                                LogUtils.d(TAG, "insertLocatedCity:" + insertLocatedCity);
                            }

                            // Records the time of the accepted fix in epoch milliseconds.
                            PreferencesUtils.setLongPreference(context, "last_located_time", System.currentTimeMillis());

                            try {
                                LocationUtils.printCustomizeLogI(context, "stop location 3" + bean.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else{

                            // The fallback passes mListener again, so NetLocation's answer comes
                            // back through this same method; isNetFallbackStarted keeps a second
                            // invalid answer from restarting it.
                            if (mLocationMode == LocationMode.Abroad_net_Location && !isNetFallbackStarted){
                                isNetFallbackStarted = true;
                                netLocation.startLocation(context, mListener, listener);
                            }else if (listener != null){
                                listener.onLocated(context, null);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }finally{
                // Runs for every notification, including the one that starts the fallback, so a
                // new startLocation is accepted while that fallback is still running.
                isListenerCalled = false;
                isDoLocationing = false;
            }
        }
    };

    /**
     * Kept across calls; an Abroad_Location request on a device judged overseas does not overwrite
     * it.
     */
    private LocationMode mLocationMode;
    private OnLocatedListener mOnLocatedListener;

    @Override
    public void startLocation(Context context, OnLocatedListener listener, LocationMode mode) {
        if (!isDoLocationing) {
            isDoLocationing = true;
            isNetFallbackStarted = false;
            // For Abroad_Location on a device not judged overseas, the mode becomes Net_Location
            // without Google Play services, or Abroad_net_Location with them. When atOversea is
            // true, the mode from an earlier call is reused; on a first call it is null, which
            // sends the request to locationClient.
            if (LocationMode.Abroad_Location == mode) {
                if (!atOversea(context)) {
                    if (!GoogleLocation.isAvailable(context)) {
                        mLocationMode = LocationMode.Net_Location;
                    } else {
                        mLocationMode = LocationMode.Abroad_net_Location;
                    }
                }
            } else {
                mLocationMode = mode;
            }

            if (mLocationMode == LocationMode.Net_Location){
                netLocation.startLocation(context, mListener, listener);
            }else {
                locationClient.startLocation(context, mListener, listener);
            }

        }else{
            LogUtils.d(TAG, "is doing location!!!");
        }

    }

    @Override
    public void stopLocation() {
    }

    public abstract BaseLocation initLocationClient();

    public enum LocationMode {
        Domestic_location, // 国内版本定位方式
        Abroad_Location, // 国外版本定位方式
        Abroad_net_Location,
        Amap_Location, // 高德定位方式
        Google_Amap,
        Google_Play,
        Net_Location
    }


    /**
     * Reads the registered network's operator code (MCC followed by MNC) and treats any MCC other
     * than 460 as overseas, e.g. "310260" gives "310" and returns true. A null context or
     * TelephonyManager, an empty code or "00000" returns false. An overseas result also logs the
     * code as an analytics event.
     */
    public static boolean atOversea(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager telManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager == null) {
            return false;
        }

        String numeric = telManager.getNetworkOperator();

        if (!TextUtils.isEmpty(numeric) && !"00000".equals(numeric)) {
            String mcc = numeric.substring(0, 3);
            if (!mcc.equals("460")) {
                try {
                    Map<String, String> kv = new HashMap<>();
                    kv.put("MCC", numeric);
                    DataAnalyticsUtils.onEvent(context, "oversea_location", kv
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

}
