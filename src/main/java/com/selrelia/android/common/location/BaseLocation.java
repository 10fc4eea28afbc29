package com.selrelia.android.common.location;

import android.content.Context;

/**
 * 定位控制器
 *
 */
public interface BaseLocation {

    /**
     * 开始定位
     * @param context
     * @param listener
     * @param onLocatedListener
     */
    public void startLocation(Context context, LBSListener listener, OnLocatedListener onLocatedListener);

    /**
     * 停止定位
     */
    public void stopLocation();

    /**
     * 暂停定位
     */
    public void pauseLocation();

}
