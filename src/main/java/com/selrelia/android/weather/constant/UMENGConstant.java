/*
 * Holds string constants only: analytics event identifiers grouped by screen or feature, plus the
 * parameter keys that go with some of them. The class has no methods or state, and each value is a
 * fixed literal. Changing a literal changes the event name as reported, while renaming a constant
 * changes nothing outside the source. The group headers above each block name the user action the
 * events in that block stand for.
 */
package com.selrelia.android.weather.constant;

/**
 * UM数据统计常量
 */

public class UMENGConstant {
    //-----------------------------------------------------------公用-----------------------------------------------------------------------
    //名称key
    public static final String UMENG_EVENT_NAME_KEY = "name";
    //状态监听key
    public static final String UMENG_EVENT_USER_SWITCH_STATUS = "state";

    /**************
     1.启动统计
     **************/
    public static final String UMENG_EVENT_OPEN_WEATHER_APP = "open_weather_app";
    /**
     * Kept apart from the app-open event above, so opening the app and showing the splash screen
     * are reported under distinct identifiers.
     */
    public static final String UMENG_EVENT_OPEN_WEATHER_SPLASH = "open_weather_splash";

    /**************
     2.更新统计
     **************/
    public static final String UMENG_EVENT_USER_UPDATA = "app_user_update";

    /**************
     3.开关
     **************/
    public static final String UMENG_EVENT_USER_WIDGET_SIZE = "app_user_widget_size";
    public static final String UMENG_EVENT_USER_WIDGET_SIZE_COUNT = "app_user_widget_size_count";
    /**
     * The value names a notification status upload even though it sits in the switches group; the
     * shared "state" key at the top is the one named for switch status.
     */
    public static final String UMENG_EVENT_USER_TUOPAN_STATUS = "app_upload_weather_notify_status";

    /**************
     4.进入城市管理
     **************/
    public static final String UMENG_EVENT_OPEN_CITY_MANAGER = "open_city_manager";

    /**************
     5.进入城市添加页面
     **************/
    public static final String UMENG_EVENT_OPEN_CITY_ADD = "open_city_add";
    //个数统计
    public static final String UMENG_EVENT_CITY_COUNT = "app_upload_cityCount";
    /**
     * A parameter key rather than an event name, paired with the city count event above to carry
     * the number of cities.
     */
    public static final String UMENG_EVENT_CITY_COUNT_KEY = "count";

    /**************
     1.1 点击添加城市
     **************/
    public static final String UMENG_EVENT_CLICK_ADD_CITY = "city_click_add_city";

    /**************
     1.2 点击城市编辑
     **************/
    public static final String UMENG_EVENT_CLICK_EDIT = "city_click_edit";

    /**************
     1.3 点击城市移动次数
     **************/
    public static final String UMENG_EVENT_CITY_MOVE = "city_move_position";

    /**************
     1.4 点击城市删除
     **************/
    public static final String UMENG_EVENT_DELETE_CITY = "city_click_delete";

    /**************
     1.5 点击到城市列表
     **************/
    public static final String UMENG_EVENT_CLICK_CITY = "city_click_to_city";

    /**************
     1.表示点击设置
     2.表示点击日历
     3.表示点击生活建议
     4.表示点击近期天气
     5.表示点击小时详情
     6.表示点击PM2.5
     7.表示点击实况
     8.表示点击新闻条目
     **************/
    public static final String UMENG_EVENT_CLICK_SETTING = "main_click_setting";
    /**
     * The numbered list above maps in order onto the setting constant and the seven constants
     * after it, ending with the news item event; all of them share the main screen prefix.
     */
    public static final String UMENG_EVENT_CLICK_CALENDAR = "main_click_calendar";
    public static final String UMENG_EVENT_CLICK_EXP = "main_click_exp";
    public static final String UMENG_EVENT_CLICK_FORECAST_LIST = "main_click_forecast";
    public static final String UMENG_EVENT_CLICK_HOURS = "main_click_hour";
    public static final String UMENG_EVENT_CLICK_PM = "main_click_pm";
    public static final String UMENG_EVENT_CLICK_ACTUAL = "main_click_actual";
    public static final String UMENG_EVENT_CLICK_NEWS_ITEM = "main_click_news";

    //主界面点击添加城市--区分处理
    public static final String UMENG_EVENT_MAIN_CLICK_ADD_CITY = "main_click_add";

    /**************
     1.首页加载城市滑动次数
     **************/
    public static final String UMENG_EVENT_PAGE_CHANGED = "main_slide_city_change";

    /**************
     1.点击搜索城市
     **************/
    public static final String UMENG_EVENT_CLICK_SEARCH_CITY = "city_search_city";
    /**
     * Relocate, hot city and scenic-spot clicks share the city search group, and their values use
     * the same city page prefix as the search event.
     */
    public static final String UMENG_EVENT_CLICK_RELOCATED = "city_click_relocated";
    public static final String UMENG_EVENT_CLICK_HOT_CITY = "city_click_hot_city";
    /**
     * Scenic spot clicks get their own event name instead of reusing the hot city event with a
     * different parameter.
     */
    public static final String UMENG_EVENT_CLICK_HOT_SCENIC = "city_click_scenic";
    //key值
    public static final String UMENG_EVENT_HOT_CITY_NAME = "cityName";

    /**************
     1.点击检查新版本
     2.点击一键式更新
     **************/
    public static final String UMENG_EVENT_CLICK_SETTING_CHECKVERSION = "setting_click_checkversion";
    /**
     * Second item of the settings list: the one-tap update click, reported apart from a plain
     * version check.
     */
    public static final String UMENG_EVENT_CLICK_SETTING_UPDATE = "setting_click_update";

    /**************
     1.关于
     **************/
    public static final String UMENG_EVENT_CLICK_ABOUT = "setting_click_about";
    //官方网站
    public static final String UMENG_EVENT_CLICK_OFFICAL_WEBSITE = "about_click_web";

    /**************
     1.定位初始化统计
     2.SDK初始化成功与失败的统计
     3.定位失败的统计
     **************/
    public static final String UMENG_EVENT_LOCATION_INIT = "location_init";
    //定位SDK初始化成功与失败
    public static final String UMENG_EVENT_LOCATION_INIT_SUCCESS = "location_init_success";
    /**
     * Success and failure of location SDK initialisation are separate events, and both differ from
     * the actual location failure event defined next.
     */
    public static final String UMENG_EVENT_LOCATION_INIT_FAIL = "location_init_fail";
    //定位失败
    public static final String UMENG_EVENT_LOCATION_FAILED = "app_location_failed";

    /**************
     启动耗时统计
     **************/
    public static final String UMENG_EVENT_MAIN_COST_TIME = "main_cost_time";
    /**
     * Startup timing has one event for the main screen and one for the splash screen, so each
     * stage can be reported on its own.
     */
    public static final String UMENG_EVENT_SPLASH_COST_TIME = "splash_cost_time";

    /**************
     隐私政策回调
     **************/
    public static final String UMENG_EVENT_PRIVACY_SHOW = "privacy_dialog_show";
    //隐私同意
    public static final String UMENG_EVENT_PRIVACY_AGREE = "privacy_agree";
    //隐私拒绝
    public static final String UMENG_EVENT_PRIVACY_REFUSE = "privacy_refuse";

    /**************
     权限回调
     **************/
    public static final String UMENG_EVENT_PERMISSION_REQUEST = "permission_request";
    //权限同意
    public static final String UMENG_EVENT_PERMISSION_AGREE = "permission_agree";
    //权限拒绝
    public static final String UMENG_EVENT_PERMISSION_REFUSE = "permission_refuse";

    /**
     * Stands outside any group header; its value reports a module upload from the main screen.
     */
    public static final String UMENG_EVENT_ANALYSTICS_MODULE = "main_upload_module";

}
