/*
 * Implements each agent callback with an empty body, so an instance registered with the helper
 * receives resume, pause and event calls and does nothing with them.
 */
package com.selrelia.android.common.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 打点Agent，目前所有回调均为空实现
 */
public class ActionDotAgent implements AnalyticsAgent {

    private final Map<String, String> mEventMap = new HashMap<>();


    /**
     * Text fragments of a JSON object with the keys default, ev and ac, each cut where a value or
     * array contents would follow.
     */
    private static final String DOT_EVENT_FILE_PATH = "/dotevent/";

    private static final String FILE_PRO_DE = "{\"default\":";
    private static final String FILE_PRO_EV = ",\"ev\":[";
    private static final String FILE_PRO_AC = "],\"ac\":[";


    private static final String PART_1 = "part_1";

    private static final String PART_2 = "part_2";

    private static final String PART = "result";


    private static final String ZIP_NAME = "event";

    /**
     * Static, so one value is shared by every instance of this class.
     */
    private static String current_file_name = "";

    public ActionDotAgent() {

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onEvent(Context context, String eventName) {

    }

    @Override
    public void onEvent(Context context, String eventName, Map map) {

    }
}
