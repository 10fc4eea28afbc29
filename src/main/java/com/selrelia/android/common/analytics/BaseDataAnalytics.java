/*
 * Base for the app's analytics entry point: a subclass supplies its agents, and each public
 * callback first calls init so the agents are registered with the helper singleton before the call
 * is forwarded to them. The isInit flag is static, so registration happens once per process no
 * matter how many instances exist.
 */
package com.selrelia.android.common.analytics;

import android.content.Context;

import com.selrelia.android.utils.LogUtils;

import java.util.List;
import java.util.Map;

public abstract class BaseDataAnalytics {

    private static boolean isInit = false;

    private static String percent;

    /**
     * 如果需要子类在初始化时加载一些其他的Agent需要在子类中实现这个方法
     *
     * @return 自定义Agent列表
     */
    protected abstract List<AnalyticsAgent> getAnalyticsAgentList(Context context);

    /**
     * Context 初始化环境变量
     * 需要加载的ahh Agent 直接在此列表中指定
     */
    public void init(Context context) {
        // If getAnalyticsAgentList or registration throws, the flag stays false and the next
        // callback tries again.
        if (!isInit) {
            try {
                // 在Agent列表中注册Agent
                initWithAgents(getAnalyticsAgentList(context));
                isInit = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册传入的Agent列表
     *
     * @param agentList 自定义Agent列表
     */
    public void initWithAgents(List<AnalyticsAgent> agentList) {
        // A null or empty list still marks the class initialized, so init will not ask the
        // subclass again.
        if (agentList != null && agentList.size() > 0) {
            for (AnalyticsAgent agent : agentList) {
                // 在Agent列表中注册Agent
                AnalyticsAgentHelper.instance().register(agent);
            }
        }
        LogUtils.d("BaseDataAnalytics", "initWithAgents: ");

        // Calling this directly therefore also stops init from later adding the subclass list.
        isInit = true;
    }


    /**
     * 入口Activity - onResume
     */
    public void onResume(Context context) {
        onMainResume(context);
    }

    /**
     * 各Activity的onResume方法。
     * 注意：该方法应在Activity的onResume的最开始处调用。
     *
     * @param context the current Context.
     */
    public void onMainResume(Context context) {
        // Init runs first so even the first resume reaches the agents.
        init(context);
        // 在所有的Agent中调用 onResume
        AnalyticsAgentHelper.instance().onResume(context);
    }

    /**
     * 入口Activity - onPause
     */
    public void onPause(Context context) {
        onMainPause(context);
    }

    /**
     * 各Activity的onPause方法，在各Activity的onPause方法调用之前调用。
     *
     * @param context The current Context.
     */
    public void onMainPause(Context context) {
        init(context);
        // 在所有的Agent中调用 onPause
        AnalyticsAgentHelper.instance().onPause(context);
    }

    /**
     * @param context   the current Context.
     * @param eventName event name.
     */
    public void onEvent(Context context, String eventName) {
        init(context);
        // Agent exceptions from events are caught and printed here, while resume and pause let
        // them reach the caller.
        try {
            // 在所有Agent中调用 onEvent
            AnalyticsAgentHelper.instance().onEvent(context, eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(Context context, String eventName, Map map) {
        init(context);
        try {
            // 在所有Agent中调用 onEvent
            AnalyticsAgentHelper.instance().onEvent(context, eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
