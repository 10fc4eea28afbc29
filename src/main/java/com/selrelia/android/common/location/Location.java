package com.selrelia.android.common.location;

import android.content.Context;

/**
 * 定位接口
 *
 */
public interface Location {

    /**
     * 开始定位
     */
    public void startLocation(Context context, OnLocatedListener listener, BaseLocationControl.LocationMode mode);

    /**
     * 停止定位
     */
    public void stopLocation();
}
