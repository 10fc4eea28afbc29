/*
 * Maps an app entry source name to a numeric code and reports it to the server with request code
 * 2066. setAppEnterType keeps its code in the static enterType, shared by every caller, which the
 * single-argument getAppEnterResponse later sends on the caller's thread. getEnterType returns
 * codes from a second set, and the two-argument overload sends whatever code it is given on a
 * TaskScheduler thread. Until setAppEnterType has run, the synchronous send reports the icon code
 * "1".
 */
package com.selrelia.android.common.operation;

import android.content.Context;

import com.selrelia.android.common.net.Communicate;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;

import java.util.HashMap;
import java.util.Map;

public class WeatherAppEnterRequest {
    private static final String WEATHER_REQ_APP_ENTER_TYPE = "enterType";

    /**
     * Codes "1" to "7" are the ones setAppEnterType stores; getEnterType returns "11" to "15" for
     * the same names.
     */
    private static final String WEATHER_REQ_APP_ENTER_TYPE_ICON = "1";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_WIDGET = "2";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_NOTIFICATION = "3";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_REMINDER = "4";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_CLOCK = "5";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_REMINDER_SETUP = "6";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_CLOCK_SETUP = "7";
    public static final String WEATHER_REQ_APP_ENTER_RELAUNCH_APP = "8";

    private static final String WEATHER_REQ_APP_ENTER_TYPE_REMINDER_HOME="14";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_CLOCK_HOME="15";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_NOTIFICATION_HOME="13";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_WIDGET_HOME="12";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_ICON_HOME="11";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_PUSH_EVENT="16";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_PUSH_WARN="17";
    private static final String WEATHER_REQ_APP_ENTER_TYPE_PUSH_RADAR="18";

    /**
     * Each setAppEnterType call overwrites this value for every later synchronous send, whichever
     * caller made it.
     */
    private static String enterType = WEATHER_REQ_APP_ENTER_TYPE_ICON;

    /**
     * Example: null or "icon" gives "11", "reminder_setup" gives "14" just like "reminder", and an
     * unknown name such as "share" keeps the starting value "8".
     */
    public static String getEnterType(String p_enterType) {
        String temp = WEATHER_REQ_APP_ENTER_RELAUNCH_APP;

        if (p_enterType == null || p_enterType.equals("icon")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_ICON_HOME;
        } else if (p_enterType.equals("widget")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_WIDGET_HOME;
        } else if (p_enterType.equals("notification")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_NOTIFICATION_HOME;
        } else if (p_enterType.equals("reminder")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_REMINDER_HOME;
        } else if (p_enterType.equals("clock")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_CLOCK_HOME;
        } else if (p_enterType.equals("reminder_setup")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_REMINDER_HOME;
        } else if (p_enterType.equals("clock_setup")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_CLOCK_HOME;
        } else if (p_enterType.equals("push_event")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_PUSH_EVENT;
        }else if (p_enterType.equals("push_warnning")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_PUSH_WARN;
        }else if (p_enterType.equals("push_radar")) {
            temp = WEATHER_REQ_APP_ENTER_TYPE_PUSH_RADAR;
        }

        return temp;
    }

    /**
     * A null name resets the stored code to "1", but an unrecognised non-null name leaves the
     * previous code in place.
     */
    public static void setAppEnterType(String p_enterType) {
        if (p_enterType != null) {
            if (p_enterType.equals("icon")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_ICON;
            } else if (p_enterType.equals("widget")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_WIDGET;
            } else if (p_enterType.equals("notification")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_NOTIFICATION;
            } else if (p_enterType.equals("reminder")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_REMINDER;
            } else if (p_enterType.equals("clock")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_CLOCK;
            } else if (p_enterType.equals("reminder_setup")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_REMINDER_SETUP;
            } else if (p_enterType.equals("clock_setup")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_CLOCK_SETUP;
            } else if (p_enterType.equals("push_event")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_PUSH_EVENT;
            }else if (p_enterType.equals("push_warnning")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_PUSH_WARN;
            }else if (p_enterType.equals("push_radar")) {
                enterType = WEATHER_REQ_APP_ENTER_TYPE_PUSH_RADAR;
            }
        } else {
            enterType = WEATHER_REQ_APP_ENTER_TYPE_ICON;
        }
    }

    /**
     * Runs on the caller's thread and returns the raw response string exactly as Communicate gives
     * it.
     */
    public static String getAppEnterResponse(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(WEATHER_REQ_APP_ENTER_TYPE, enterType);

        String getResponse = Communicate.getCommonResponse(context, "2066", params);

        LogUtils.d("enterapp","enterType"+enterType+"--"+getResponse);

        return getResponse;
    }
    /**
     * Fire-and-forget: the argument is sent as given, without any mapping, and the response is
     * only logged. The argument must therefore already be a code, for example one returned by
     * getEnterType.
     */
    public static void getAppEnterResponse(final Context context, final String mEnterType) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(WEATHER_REQ_APP_ENTER_TYPE, mEnterType);

                String getResponse = Communicate.getCommonResponse(context, "2066", params);

                LogUtils.d("enterapp","enterType"+mEnterType+"--"+getResponse);
            }
        });
    }
}
