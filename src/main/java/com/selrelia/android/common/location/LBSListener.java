/*
 * Callback receiving a position fix together with the OnLocatedListener that awaits the outcome.
 */
package com.selrelia.android.common.location;

import android.content.Context;

/**
 * 定位服务回调，bean为定位到的经纬度
 *
 */
public interface LBSListener {

    public void OnLocationNotified(Context context, LocationBean bean, OnLocatedListener listener);
}
