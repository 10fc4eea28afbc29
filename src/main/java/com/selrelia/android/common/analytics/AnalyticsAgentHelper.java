/*
 * Keeps one registry of agents keyed by their class simple name and forwards each lifecycle or
 * event call to every agent in it. Agents are added through register, which
 * BaseDataAnalytics.initWithAgents calls, and the singleton from instance() then fans calls out.
 */
package com.selrelia.android.common.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsAgentHelper implements AnalyticsAgent {

    private final Map<String, AnalyticsAgent> mAgentMap = new HashMap<>();

    private AnalyticsAgentHelper() {
    }

    /**
     * The holder class is loaded on the first instance() call, so the singleton is built lazily
     * and class initialization makes its creation happen once.
     */
    private static class AnalyticsAgentHelperHolder {
        private static final AnalyticsAgentHelper INSTANCE = new AnalyticsAgentHelper();
    }

    public static AnalyticsAgentHelper instance() {
        return AnalyticsAgentHelperHolder.INSTANCE;
    }

    public void register(AnalyticsAgent agent) {
        // The first agent for a simple name wins; a later agent of the same class, or of another
        // class sharing that simple name, is ignored.
        if (agent != null && !mAgentMap.containsKey(agent.getClass().getSimpleName())) {
            mAgentMap.put(agent.getClass().getSimpleName(), agent);
        }
    }

    public void unregister(String key) {
        try {
            if (key != null && mAgentMap.containsKey(key)) {
                mAgentMap.remove(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Context context) {
        // HashMap gives no fixed order, and an exception thrown by one agent ends the loop before
        // the remaining agents are called.
        for (Map.Entry<String, AnalyticsAgent> entry : mAgentMap.entrySet()) {
            entry.getValue().onResume(context);
        }
    }

    @Override
    public void onPause(Context context) {
        for (Map.Entry<String, AnalyticsAgent> entry : mAgentMap.entrySet()) {
            entry.getValue().onPause(context);
        }
    }

    @Override
    public void onEvent(Context context, String eventName) {
        for (Map.Entry<String, AnalyticsAgent> entry : mAgentMap.entrySet()) {
            entry.getValue().onEvent(context, eventName);
        }
    }

    @Override
    public void onEvent(Context context, String eventName, Map map) {
        for (Map.Entry<String, AnalyticsAgent> entry : mAgentMap.entrySet()) {
            entry.getValue().onEvent(context, eventName, map);
        }
    }
}
