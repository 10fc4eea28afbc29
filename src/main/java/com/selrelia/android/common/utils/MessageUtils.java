/*
 * Sends the city-change broadcast to the app itself; the two sendMessage overloads take their
 * values and discard them.
 */
package com.selrelia.android.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 页面间消息（给主页面）。本版本没有接收这些消息的页面，sendMessage 不发送
 */
public class MessageUtils {

    public static void sendMessage(int what) {
    }

    public static void sendMessage(int what, int arg1, String obj) {
    }

    /**
     * 城市切换广播，msg 放在 extra "msg"
     */
    public static void sendBroadcast(Context context, String msg) {
        Intent intent = new Intent(WeatherUtils.getCityChangeAction());
        // Restricting the intent to this package keeps receivers in other apps from getting it.
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", msg);
        context.sendBroadcast(intent);
    }
}
