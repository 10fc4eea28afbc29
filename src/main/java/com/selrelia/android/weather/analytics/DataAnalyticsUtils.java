/*
 * Static facade over one BaseDataAnalytics whose agent list holds a single FirebaseAgent, and
 * every call is passed straight to it. FirebaseAgent turns named events, with or without a
 * parameter map, into Firebase logEvent calls and does nothing on resume or pause.
 */
package com.selrelia.android.weather.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrelia.android.common.analytics.AnalyticsAgent;
import com.selrelia.android.common.analytics.BaseDataAnalytics;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 统计入口：事件经 BaseDataAnalytics 交给 Firebase Analytics
 */
public class DataAnalyticsUtils {

    /**
     * Built once, at class load. getAnalyticsAgentList creates a fresh FirebaseAgent in a new
     * one-element list each time the base class calls it.
     */
    private static final BaseDataAnalytics sAnalytics = new BaseDataAnalytics() {
        @Override
        protected List<AnalyticsAgent> getAnalyticsAgentList(Context context) {
            return Collections.<AnalyticsAgent>singletonList(new FirebaseAgent());
        }
    };

    public static void onEvent(Context context, String eventName) {
        sAnalytics.onEvent(context, eventName);
    }

    public static void onEvent(Context context, String eventName, Map map) {
        sAnalytics.onEvent(context, eventName, map);
    }

    public static void onResume(Context context) {
        sAnalytics.onResume(context);
    }

    public static void onPause(Context context) {
        sAnalytics.onPause(context);
    }

    /**
     * Map entries become event parameters, their values as text.
     */
    static class FirebaseAgent implements AnalyticsAgent {

        // Firebase records screens by itself.
        @Override
        public void onResume(Context context) {
        }

        @Override
        public void onPause(Context context) {
        }

        @Override
        public void onEvent(Context context, String eventName) {
            // A null bundle logs the event without parameters.
            FirebaseAnalytics.getInstance(context).logEvent(eventName, null);
        }

        @Override
        public void onEvent(Context context, String eventName, Map map) {
            Bundle params = new Bundle();
            // A null map gives an empty bundle, and the event is still logged.
            if (map != null) {
                for (Object key : map.keySet()) {
                    // String.valueOf turns null keys or values into the text "null"; for example
                    // {"city": 3} becomes the parameter city with value "3".
                    params.putString(String.valueOf(key), String.valueOf(map.get(key)));
                }
            }
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
        }
    }
}
