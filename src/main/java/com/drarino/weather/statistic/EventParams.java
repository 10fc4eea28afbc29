package com.drarino.weather.statistic;

/**
 * Holds only enum types. No constant carries a value, so anything built from one can only use its
 * name() or ordinal(), and renaming or reordering a constant changes both.
 */
public class EventParams {
    /**
     * Event kinds. Many notification features use a set of three, with _view, _time and _close
     * suffixes for a show, a duration and a dismissal. New features of that kind follow the same
     * pattern.
     */
    public enum TYPE {

        main_add_city, //主界面添加按钮
        main_clik_hour, //小时预报点击
        main_click_dayily, //10天预报的全点击
        main_zip_clean, //压缩清理入口
        main_rubbish_clean, //垃圾清理
        main_memory_clean, //内存清理
        main_battery_clean, //电量省电
        main_cpu_clean, //降温
        tab_setting, //设置

        notopen_app_competence,    //未开启可读会的APP个数
        notifi_power_close,         //电量省电通知栏关闭数
        notifi_power_optimize,     //电量省电通知栏优化量
        notifi_power_time,          //电量省电通知更新
        notifi_warn_close,          //预警提醒通知关闭
        notif_warn_view,            //预警提醒通知展示
        notifi_uninstall_time,     //卸载占用通知栏展示时长
        notifi_entry,              //通知栏快捷入口进入数
        notifi_rubbish_clean,       //通知栏快捷入口垃圾清理量
        notifi_cpu_clean,  //通知栏快捷入口降温量
        notifi_memory_clean,  //通话栏快捷入口内存加速量
        rubbish_clean_bt,  //获取点击清理垃圾的按钮
        start_app_time,  //手机状态栏常驻时长
        app_dialog_show,  //悬浮弹窗展示
        into_app_competence,  //进入APP能力APP
        rq, //加强常驻
        ld, //定位，天气，新闻，游戏
        tm, //时间
        er, //错误码
        sh, //设备
        ck, //提示
        dis, //时长
        fa, //总展示数
        shf, //小时展示数
        wa, //预警展示数
        launch_app_time,
        notifi_into_app_time,
        api_stats,
        create_main, //主活动界面创建
        resume_main, //主活动界面resume
        application, //Application的oncreate
        startService, //服务开启
        service_first_open, //服务开启后的第一次回调
        notifi_warn_time,
        notifi_fc_time, //阴晴雨雪的天气预报
        notifi_fc_close,//阴晴雨雪的天气预报关闭
        notifi_fc_view, //阴晴雨雪的天气预报展示
        main_clik_warn, //预警点击
        main_click_tomorrow,    //一天预报点击数
        main_show_tomorrow,     //一天预报展示次数
        main_show_warn,       //预警展示
        UNIT_C,               //主界面摄氏温度单位点击
        UNIT_KM,                //主界面能见度单位点击
        UNIT_KMH,               //主界面风速单位点击
        UNIT_DAY,               //主界面空气干燥单位点击
        main_first_open,    //首次打开主界面

        screen_on_show,   //亮屏互动展示
        screen_on,              //亮屏唤醒
        user_present,           //解锁唤醒
        notifi_sport_index_time,     //运动指数运用时长
        notifi_sport_index_view,     //运动指数通知栏展示
        notifi_sport_index_close,    //运动指数通知栏关闭

        notifi_uv_index_time,        //紫外线通知栏运用时长
        notifi_uv_index_view,       //紫外线通知栏展示
        notifi_uv_index_close,      //紫外线通知栏关闭

        notifi_cloth_index_time,     //着装指数通知栏运用时长
        notifi_cloth_index_view,     //着装指数通知栏展示
        notifi_cloth_index_close,    //着装指数通知栏关闭

        notifi_cloth_warn_time,      //着装提醒通知栏运用时长
        notifi_cloth_warn_view,     //着装提醒通知栏展示
        notifi_cloth_warn_close,    //着装提醒通知栏关闭

        notifi_today_ultra_time,      //今日紫外线通知栏运用时长
        notifi_today_ultra_view,      //今日紫外线通知栏展示
        notifi_today_ultra_close,          //今日紫外线通知栏关闭

        notifi_tomorrow_ultra_time,        //明日紫外线通知栏运用时长
        notifi_tomorrow_ultra_view,          //明日紫外线通知栏展示
        notifi_tomorrow_ultra_close,         //明日紫外线通知栏关闭

        main_click_life_index,   //生活指数点击
        main_click_news,         //新闻点击
        main_click_game,         //游戏点击

        click_daily_back,       //10天预报点击后退
        click_life_back,      //生活指数点击后退
        click_hour_back,      //24小时预报点击后退
        /**
         * Screens are paired as create_ and start_ constants with the same suffix.
         */
        create_warn,          //预警界面创建
        start_warn,   //预警界面resume(展示)
        create_city,  //城市界面创建
        start_city,   //城市界面resume(展示)
        create_hourly,  //小时界面创建
        start_hourly,   //小时界面resume(展示)
        create_daily, //十天界面创建
        start_daily,   //十天界面resume(展示)
        create_life, //生活界面创建
        start_life,   //生活界面resume(展示)

        create_splash, //开屏页界面创建
        start_splash,   //开屏页界面resume(展示)

        upgrade_time,  //升级窗口弹出总时长
        upgrade_close,  //升级窗口关闭
        upgrade_into, //升级窗口进入

        message_clk,//通知栏消息点击
        message_start_opera,//通知栏消息启动oom
        message_start_other,//通知栏消息启动其他浏览器

        power_evoke_custom,   //省电自定义唤醒
        uninstall_evoke_custom,   //卸载自定义唤醒
        boot_evoke_custom,        //开机自启动自定义唤醒
        evoke_custom,       //未针对具体app的自定义唤醒

        notifi_opera_news_view, //oomi新闻通知栏展示
        notifi_opera_game_view, //oomi游戏通知栏展示
        notifi_opera_video_view,//oomi视频通知展示

        notifi_opera_news_time, //oomi新闻通知栏展示时长
        notifi_opera_game_time, //oomi游戏通知栏展示时长
        notifi_opera_video_time,//oomi视频展示时长

        create_horoscope,        //星座主界面打开
        create_horoscope_detail, //星座详情页打开
        click_home_horoscope,    //首页顶部星座入口点击

        exit_time,          //退屏弹窗时长
        exit_close,         //退屏弹窗关闭
        exit_into,           //退屏弹窗进入

        click_gift,         //点击小领小礼品
        click_unlock,       //点击小盒子解锁

        /**
         * Twelve constants, one per zodiac sign, in the usual order from Aries to Pisces. Any
         * mapping by ordinal from this block depends on it staying contiguous and in this order.
         */
        click_Aries,     //点击十二星座
        click_Taurus,
        click_Gemini,
        click_Cancer,
        click_Leo,
        click_Virgo,
        click_Libra,
        click_Scorpio,
        click_Sagittarius,
        click_Capricorn,
        click_Aquarius,
        click_Pisces,

        /**
         * Horoscope notifications split two ways, know or unknow and today or tomor. That gives
         * four _time and then four _view constants, listed in the same order.
         */
        unknow_today_horos_time, //运势播报未知今日通知时长
        unknow_tomor_horos_time, //运势播报未知次日通知时长
        know_today_horos_time,   //运势播报知道今日通知时长
        know_tomor_horos_time,   //运势播报知道次日通知时长

        unknow_today_horos_view, //运势播报未知今日通知展示
        unknow_tomor_horos_view, //运势播报未知次日通知展示
        know_today_horos_view,   //运势播报知道今日通知展示
        know_tomor_horos_view,   //运势播报知道次日通知展示

        click_to_clean,  //点击去清理

        notifi_game1_view,//游戏1号位展示量
        notifi_game1_time, //游戏1号位展示时长
        notifi_game2_view,//游戏2号位展示量
        notifi_game2_time, //游戏2号位展示时长
        notifi_news_time, //新闻通知栏展示时长
        notifi_news_view,//新闻通知栏展示量


    }

    /**
     * Interstitial ad placements, one for each screen that also has create_ and start_ events in
     * TYPE.
     */
    public enum ADTYPE {

        AD_DAILY_INTE,//10天插屏广告

        AD_WARN_INTE,//预警插屏广告

        AD_SPLASH_INTE,    //开屏广告

        AD_HOUR_INTE, //24小时插屏广告

        AD_LIFE_INTE, //生活指数插屏广告

    }


    /**
     * Notification content kinds. These are separate from the notifi_ events in TYPE, so one
     * feature can be named differently in each enum, for example cloth_index here and
     * notifi_cloth_index_view there.
     */
    public enum NOTIFITYPE {

        today_ultra,   //今日紫外线
        tomorrow_ultra,   //明日紫外线
        tomorrow_clothing, //明日着装
        cloth_index,    //着装指数
        sport_index,    //运动指数
        ultraviolet_index, //紫外线指数
        warning,        //预警
        tomorrow_weather,   //明日天气

        today_horoscope,     //今日运势
        tomorrow_horoscope,  //明日运势
        game_name_1_today,   //游戏1号位首页提前天数
        game_name_1_tomor,   // 游戏1号位次日提前天数
        game_name_2_today,   //游戏2号位首页提前天数
        game_name_2_tomor,   // 游戏2号位次日提前天数
        news_notifi,         //新闻展示在通知


    }
}
