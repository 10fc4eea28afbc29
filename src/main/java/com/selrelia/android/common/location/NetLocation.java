/*
 * Gets a position from the system's last known network fix instead of requesting new updates. An
 * exception, such as a missing permission, is logged and treated as no fix; a found fix has its
 * coordinates copied into a LocationBean, which goes to the LBSListener along with the
 * OnLocatedListener. stopLocation and pauseLocation have nothing to stop and do nothing.
 */
package com.selrelia.android.common.location;

import android.content.Context;
import android.location.LocationManager;

import com.selrelia.android.utils.LogUtils;

/**
 * 网络定位：使用系统网络定位最近一次的位置
 *
 */
public class NetLocation implements BaseLocation {

    private static final String TAG = "NetLocation";

    /**
     * Without a position the result goes straight to onLocatedListener as null, so the listener,
     * which falls back to this class, is not entered again.
     */
    @Override
    public void startLocation(Context context, LBSListener listener, OnLocatedListener onLocatedListener) {
        android.location.Location location = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Returns a cached fix, which may be old, or null when the provider has none.
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) { // 无定位权限
            LogUtils.d(TAG, "net location failed: " + e.getMessage());
        }
        if (location == null) {
            if (onLocatedListener != null) {
                onLocatedListener.onLocated(context, null);
            }
            return;
        }
        LocationBean bean = new LocationBean();
        bean.latitude = location.getLatitude();
        bean.longitude = location.getLongitude();
        listener.OnLocationNotified(context, bean, onLocatedListener);
    }

    @Override
    public void stopLocation() {
    }

    @Override
    public void pauseLocation() {
    }
}
