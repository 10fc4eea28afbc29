package com.selrelia.android.common.location;

import android.content.Context;

/**
 * Google Play服务定位
 *
 */
public class GooglePlayLocation implements BaseLocation {

    @Override
    public void startLocation(Context context, LBSListener listener, OnLocatedListener onLocatedListener) {
        GoogleLocation.startLocationManager(context, listener, onLocatedListener);
    }

    /**
     * Each GoogleLocation stops its own updates after the first result.
     */
    @Override
    public void stopLocation() {
    }

    @Override
    public void pauseLocation() {
    }
}
