/*
 * Single callback receiving the final location result for a context.
 */
package com.selrelia.android.common.location;

import android.content.Context;

/**
 * 定位结果回调，定位失败时location为null
 *
 */
public interface OnLocatedListener {

    public void onLocated(Context context, LocationBean location);
}
