/*
 * Collects string constants that name settings and a few of their fixed values; the class has no
 * logic. On/off flags are encoded as SWITCH_ON "1" and SWITCH_OFF "0". The string value, not the
 * constant name, is what code compares and stores, and several differ from their names.
 */
package com.selrelia.android.utils;

public class SettingUtils {

    /**
     * The key string matches the constant name here, which is not true of every entry below.
     */
    public final static String IS_FIRST_SETTING_TAGS = "is_first_setting_tags";

    public final static String VIP_LEVEL = "vip_level";
    public final static String LOCATION_CITY_SUSTAINED_TIME = "location_city_sustained_time"; // 城市持续时间判断
    public static final String CHANNEL_VALUE = "channel_value";
    public static final String DEVICE_MAC = "device_mac";

    // 初始化数据.
    public final static String SETTING_INITIAL = "app_intial";

    // 温度单位.
    public final static String SETTING_UNIT_STATUS = "unit_status";
    /**
     * The only mutable, non-final member. It starts empty and is shared process-wide by anything
     * that assigns it.
     */
    public static String mSettingFah = "";

    // 数据更新.
    public final static String SETTING_UPDATE = "update_state";

    // 数据更新提醒.
    public final static String SETTING_UPDATE_NOTIFY = "update_tuopan_notify";

    // 省电模式-GPS.
    public final static String SETTING_GPS = "gps_state";

    // 省电模式-3G.
    public final static String SETTING_3G = "3g_state";

    // 更新间隔.
    public final static String SETTING_UPDATE_PERIOD = "update_period";
    // 上一次更新间隔时间
    public static final String SETTING_UPDATE_LAST_TIME ="update_time";

    // 是否加载过日夜的小提示.
    public final static String SETTING_NOTIFY_DAYNIGHT = "notify_state_daynight";
    // 估计其他小提示也用这个.
    public final static String SETTING_NOTIFY_BIGEVENT = "notify_state_largeevent";
    // 更新小提示
    public final static String SETTING_NOTIFY_AQI = "notify_state_aqi";

    // 主界面变色.
    public final static String SETTING_TUOPAN_COLOR = "tuopan_color";
        // 主界面变色设置当前使用的是哪个主题.
    public final static String SETTING_TUOPAN_COLOR_NEW = "tuopan_color_new";
    /**
     * Its two accepted values are the fine and coarse constants that follow.
     */
    public static final String AMAP_ACCURCY_SET = "amap_accurcy";
    public static final String AMAP_ACCURCY_VALUE_FINE = "fine";
    public static final String AMAP_ACCURCY_VALUE_COARSE = "coarse";

    // 当前使用的模板.
    public final static String SETTING_THEME = "using_theme";

    // 开关键值.
    public final static String SWITCH_ON = "1";
    /**
     * Paired with SWITCH_ON; any other stored string is neither state.
     */
    public final static String SWITCH_OFF = "0";

    public final static String SETTING_VERION_PRE = "version_pre";
    /**
     * The default version_pre value when nothing is stored, written as the string "0" rather than
     * a number.
     */
    public final static String SETTING_VERION_PRE_DEFAULT = "0";
    public final static String EXP_LIST_CHANGED = "exp_changed"; // 实验数据已经发生改变

    /**
     * Keys in this group use the "_state" suffix, like gps_state and 3g_state above.
     */
    public final static String SETTING_TUOPAN = "tuopan_state";
    // 首次接受到新版本
    public final static String SETTING_NEWVERSION = "version_state";
    // 通知栏显示
    public final static String SETTING_NOTIFY = "notify_state";
    /**
     * The notify_ring through notify_snow keys all carry the "notify_" prefix of the notification
     * group.
     */
    public final static String SETTING_NOTIFY_RING = "notify_ring";
    public final static String SETTING_NOTIFY_TIME = "notify_time";
    public final static String SETTING_NOTIFY_CITY = "notify_city";
    public final static String SETTING_NOTIFY_HIGH_TEMPER = "notify_high_temper";
    public final static String SETTING_NOTIFY_COOL = "notify_cool";
    public final static String SETTING_NOTIFY_HOT = "notify_hot";
    public final static String SETTING_NOTIFY_RAIN = "notify_rain";
    public final static String SETTING_NOTIFY_SNOW = "notify_snow";
    // 告警
    public final static String SETTING_WARN = "warn_state";
    // 告警音
    public final static String SETTING_WARNING_TONE = "warn_tone";
    //天气里面的H5页地址
    public final static String SETTING_WEATHER_H5 = "weather_h5";
}
