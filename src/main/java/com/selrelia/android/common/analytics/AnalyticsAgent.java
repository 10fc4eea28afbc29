/*
 * Callbacks that each agent implements; the helper forwards each call it receives to all
 * registered agents through these methods.
 */
package com.selrelia.android.common.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Analytics业务基础类
 */
public interface AnalyticsAgent {



    public void onResume(Context context);

    public void onPause(Context context);

    public void onEvent(Context context, String eventName);


    public void onEvent(Context context, String eventName, Map map);

}
