package com.selrelia.android.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 页面间消息：发给主页面注册的Handler
 */
public class MessageUtils {

    private static Handler sHandler;

    public static void setHandler(Handler handler) {
        sHandler = handler;
    }

    public static void sendMessage(int what) {
        sendMessage(what, 0, null);
    }

    /**
     * Dropped while no page has registered a handler.
     */
    public static void sendMessage(int what, int arg1, String obj) {
        Handler handler = sHandler;
        if (handler != null) {
            handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
        }
    }

    /**
     * 城市切换广播，msg 放在 extra "msg"
     */
    public static void sendBroadcast(Context context, String msg) {
        Intent intent = new Intent(WeatherUtils.getCityChangeAction());
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", msg);
        context.sendBroadcast(intent);
    }
}
