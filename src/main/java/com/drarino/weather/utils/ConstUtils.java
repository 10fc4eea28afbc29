/*
 * String identifiers shared across the app as LiveDataBus event names, Intent extra names and
 * SharedPreferences keys; each value has to stay distinct so that two uses never read each other's
 * data.
 */
package com.drarino.weather.utils;

/**
 * 常量：LiveDataBus 的事件键、Intent 附加键、SP 键
 */
public class ConstUtils {
    // 通知栏刷新事件（NotifiEvent），也作通知点击来源的 Intent 键
    public static final String KEY_EVENT = "key_event";
    // 从通知进入时首页之上还有目标页面
    public static final String NOTIFY_HAS_CHILD_ACTIVITY = "notify_has_child_activity";
    // 上次展示天气预报/预警通知的时间
    public static final String SHOWN_WEATHER_FORCAST = "shown_weather_forcast";
    public static final String SHOWN_WEATHER_WARN = "shown_weather_warn";
    // 设置中单位改变
    public static final String APP_SETTING_UNIT = "app_setting_unit";
}
