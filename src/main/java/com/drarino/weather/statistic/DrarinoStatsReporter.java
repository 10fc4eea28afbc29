/*
 * Sends app usage, notification, ad and API-timing events to Firebase Analytics through static
 * wrapper methods. Most public methods pick an EventParams.TYPE constant and hand it to one of
 * three logEvent overloads. Each overload gets the shared FirebaseAnalytics client through
 * initFirebaseAnalytics, builds a Bundle with one int parameter set to 1, and logs the event. The
 * overload that takes two string suffixes builds a composite event name from the constant plus ids
 * such as an ad unit and ad type, and trims it to 40 characters. Some wrappers look up the
 * constant by name with valueOf at run time, and onRequestTimeEvent logs a fixed api_stats event
 * with the API name and delay. No call order is required, because each logging path initialises
 * the client itself.
 */
package com.drarino.weather.statistic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarino.weather.utils.LogUtils;

/**
 * Instances carry no fields of their own, so the object returned by getInstance has no effect on
 * what is reported; all state lives in the two static fields below.
 */
public class DrarinoStatsReporter {

    /**
     * Tag for the LogUtils debug lines written by the enum-based logEvent overloads and by
     * onRequestTimeEvent; the plain String overload writes no debug line.
     */
    private static final String TAG = "DrarinoStatsReporter";

    /**
     * Single object handed out by getInstance; it is created on the first request and nothing in
     * this class resets it.
     */
    private static DrarinoStatsReporter sInstance = null;

    /**
     * Shared Firebase client, null until initFirebaseAnalytics first runs. Every method that logs
     * calls that initialiser before touching this field, so the Context passed on the first report
     * is the one used to obtain the client.
     */
    private static FirebaseAnalytics mFirebaseAnalytics = null;

    /**
     * Lazily creates the single DrarinoStatsReporter object. The reporting methods are all static,
     * so they work without calling this.
     */
    public static DrarinoStatsReporter getInstance() {
        // Double-checked creation: the outer test skips locking once the object exists, and the
        // inner test, inside the class lock, stops two threads that both saw null from creating
        // two objects.
        if (sInstance == null) {
            synchronized (DrarinoStatsReporter.class) {
                if (sInstance == null) {
                    sInstance = new DrarinoStatsReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Logs an event named type.name() with one int parameter whose key is eventParams.name() and
     * whose value is 1. Every caller in this class passes the same constant for both arguments, so
     * the key repeats the event name; for example exit_into is logged with the parameter exit_into
     * = 1.
     */
    private static void logEvent(Context context,  EventParams.TYPE type, EventParams.TYPE eventParams){
        // Must run first, since the client field stays null until the first report.
        initFirebaseAnalytics(context);
        Bundle bundle = new Bundle();
        bundle.putInt(eventParams.name(),1);
        mFirebaseAnalytics.logEvent(type.name(), bundle);
        LogUtils.d(TAG, "方法：logEvent: eventParams ="+ eventParams.name()+"\t----type="+type.name());
    }

    /**
     * Logs an event named after the type and the appended ids, cut to 40 characters.
     * @param type
     * @param appendId
     */
    private static void logEvent(Context context, EventParams.TYPE type, String appendId, String appendId1){

        // The name starts with type.name() and adds _appendId, then _appendId1, each only when
        // that suffix is non-empty; TextUtils.isEmpty treats null and empty alike, so both are
        // skipped. For example ld with "123-45" and "banner" gives ld_123-45_banner.
        initFirebaseAnalytics(context);
        Bundle bundle = new Bundle();
        String id = TextUtils.isEmpty(appendId) ?  type.name() :  type.name() + "_" + appendId;
        if (!TextUtils.isEmpty(appendId1)) {
            id += "_" + appendId1;
        }
        // Truncation keeps the first 40 characters, so the trailing suffixes are what gets lost:
        // shf plus a 30-character id plus interstitial is 3+1+30+1+12 = 47 characters, and the
        // last 7 are dropped.
        if (!TextUtils.isEmpty(id) && id.length() > 40) {
            id = id.substring(0, 40);
        }
        // Dashes become the letter n after truncation, so ld_123-45_banner is logged as
        // ld_123n45_banner; one character is swapped for one, so the 40-character cap still holds.
        id = id.replaceAll("-", "n");
        // The composite name also serves as the single parameter key, with value 1.
        bundle.putInt(id, 1);
        mFirebaseAnalytics.logEvent(id, bundle);
        LogUtils.d(TAG, "方法：logEvent: eventParams ="+type.name()+"\t----eventName="+id);
    }

    /**
     * Logs an event with the given name and one int parameter, named eventParams, set to 1.
     */
    public static void logEvent(Context context, String type, String eventParams) {
        // Unlike the enum overloads, this takes raw strings with no length cut, no dash
        // replacement and no debug log, so the names arrive at Firebase exactly as the caller
        // passed them.
        initFirebaseAnalytics(context);
        Bundle bundle = new Bundle();
        bundle.putInt(eventParams, 1);
        mFirebaseAnalytics.logEvent(type, bundle);
    }

    /**
     * Obtains the client only while the field is null and reuses it afterwards; once the field is
     * set, later Context arguments are ignored.
     */
    private static void initFirebaseAnalytics(Context context) {
        if(mFirebaseAnalytics == null){
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
    }

    /**
     * Always logs launch_app_time. When isNoticeNor is true it first logs notifi_into_app_time as
     * well, so that launch produces two events in that order.
     */
    public static void intoAppTimeEvent(Context context, boolean isNoticeNor){
        if(isNoticeNor){
            logEvent(context, EventParams.TYPE.notifi_into_app_time, EventParams.TYPE.notifi_into_app_time);
        }
        logEvent(context, EventParams.TYPE.launch_app_time,EventParams.TYPE.launch_app_time);
    }


    /**
     * @param context
     * @param type_opear_key 各个推送类型 key
     */
    public static void OperaTypeViewEvent(Context context, String type_opear_key){
        // Resolves the constant by name at run time: key "x" looks up notifi_opera_x_view. A key
        // with no matching constant makes valueOf throw IllegalArgumentException, which this
        // method does not catch. A null key is concatenated as the text null.
        logEvent(context, EventParams.TYPE.valueOf("notifi_opera_" + type_opear_key +"_view"), EventParams.TYPE.valueOf("notifi_opera_" + type_opear_key +"_view"));
    }

    /**
     * @param context
     * @param type_opear_key 各个推送类型 key
     */
    public static void OperaTypeTimeEvent(Context context, String type_opear_key){
        // Same lookup as OperaTypeViewEvent but with the _time suffix, so a key used with both
        // methods needs both a _view and a _time constant in EventParams.TYPE.
        logEvent(context, EventParams.TYPE.valueOf("notifi_opera_" + type_opear_key +"_time"), EventParams.TYPE.valueOf("notifi_opera_" + type_opear_key +"_time"));
    }

    /**
     * From here on, most wrappers pass one fixed constant as both event name and parameter key
     * through the two-argument overload; they differ only in the constant chosen.
     */
    public static void exitIntoEvent(Context context){
        logEvent(context, EventParams.TYPE.exit_into,EventParams.TYPE.exit_into);
    }
    public static void resumeMainEvent(Context context){
        logEvent(context, EventParams.TYPE.resume_main,EventParams.TYPE.resume_main);
    }
    public static void createMainEvent(Context context){
        logEvent(context, EventParams.TYPE.create_main,EventParams.TYPE.create_main);
    }
    public static void startSplashEvent(Context context){
        logEvent(context, EventParams.TYPE.start_splash,EventParams.TYPE.start_splash);
    }

    public static void createSplashEvent(Context context){
        logEvent(context, EventParams.TYPE.create_splash,EventParams.TYPE.create_splash);
    }
    public static void screenOnEvent(Context context) {
        logEvent(context, EventParams.TYPE.screen_on, EventParams.TYPE.screen_on);
    }
    public static void screenOnShowEvent(Context context){
        logEvent(context, EventParams.TYPE.screen_on_show, EventParams.TYPE.screen_on_show);
    }
    public static void exitTimeEvent(Context context){
        logEvent(context, EventParams.TYPE.exit_time, EventParams.TYPE.exit_time);
    }
    public static void startAppTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.start_app_time, EventParams.TYPE.start_app_time);
    }
    public static void exitCloseEvent(Context context){
        logEvent(context, EventParams.TYPE.exit_close, EventParams.TYPE.exit_close);
    }
    public static void notOpenAppCpmpetenceEvent(Context context) {
        logEvent(context, EventParams.TYPE.notopen_app_competence, EventParams.TYPE.notopen_app_competence);
    }
    public static void intoAppCompetenceEvent(Context context) {
        logEvent(context, EventParams.TYPE.into_app_competence, EventParams.TYPE.into_app_competence);
    }
    /**
     * The caller supplies the constant, and it is logged as both the event name and the parameter
     * key, so any EventParams.TYPE value can pass through here.
     */
    public static void setUnitEvent(Context context, EventParams.TYPE eventType) {
        logEvent(context, eventType, eventType);
    }

    public static void tabSettingEvent(Context context) {
        logEvent(context, EventParams.TYPE.tab_setting, EventParams.TYPE.tab_setting);
    }

    public static void userPresenteEvent(Context context) {
        logEvent(context, EventParams.TYPE.user_present, EventParams.TYPE.user_present);
    }
    public static void rubbishCleanBtEvent(Context context) {
        logEvent(context,EventParams.TYPE.rubbish_clean_bt, EventParams.TYPE.rubbish_clean_bt);
    }

    public static void mainFirstOpenEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_first_open,EventParams.TYPE.main_first_open);
    }
    public static void mainAddCityEvent(Context context) {
        logEvent(context,EventParams.TYPE.main_add_city ,EventParams.TYPE.main_add_city);
    }
    public static void mainShowWarnEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_show_warn,EventParams.TYPE.main_show_warn);
    }
    public static void mainClickWarnEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_clik_warn,EventParams.TYPE.main_clik_warn);
    }
    public static void mainClickTomEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_click_tomorrow,EventParams.TYPE.main_click_tomorrow);
    }
    public static void mainShowTomEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_show_tomorrow,EventParams.TYPE.main_show_tomorrow);
    }
    public static void mainClickHourEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_clik_hour,EventParams.TYPE.main_clik_hour);
    }
    /**
     * Passes an empty first suffix so only appendId is appended: appendId "7" gives
     * main_click_game_7, and a null or empty appendId leaves just main_click_game.
     */
    public static void mainClickGameEvent(Context context, String appendId) {
        logEvent(context, EventParams.TYPE.main_click_game, "", appendId);
    }
    public static void mainClickNewsEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_click_news,EventParams.TYPE.main_click_news);
    }
    public static void mainClickDailyEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_click_dayily,EventParams.TYPE.main_click_dayily);
    }

    /**
     * Here the id is the first suffix and the second is null, so appendId "uv" yields
     * main_click_life_index_uv; an empty or null id logs the bare constant name.
     */
    public static void mainClickLifeIndexEvent(Context context, String appendId) {
        logEvent(context, EventParams.TYPE.main_click_life_index,appendId, null);
    }
    public static void startLifeEvent(Context context) {
        logEvent(context, EventParams.TYPE.start_life,EventParams.TYPE.start_life);
    }
    public static void startHourlyEvent(Context context) {
        logEvent(context, EventParams.TYPE.start_hourly,EventParams.TYPE.start_hourly);
    }
    public static void startDailyEvent(Context context) {
        logEvent(context, EventParams.TYPE.start_daily,EventParams.TYPE.start_daily);
    }
    public static void startCityEvent(Context context) {
        logEvent(context, EventParams.TYPE.start_city,EventParams.TYPE.start_city);
    }
    public static void startWarnEvent(Context context) {
        logEvent(context, EventParams.TYPE.start_warn,EventParams.TYPE.start_warn);
    }
    public static void startOperaBrowserByMsg(Context context) {
        logEvent(context, EventParams.TYPE.message_start_opera, EventParams.TYPE.message_start_opera);
    }
    public static void startOtherBrowserByMsg(Context context) {
        logEvent(context, EventParams.TYPE.message_start_other,EventParams.TYPE.message_start_other);
    }
    public static void clickMessage(Context context) {
        logEvent(context, EventParams.TYPE.message_clk,EventParams.TYPE.message_clk);
    }

    public static void upgradeTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.upgrade_time, EventParams.TYPE.upgrade_time);
    }

    public static void upgradeCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.upgrade_close,EventParams.TYPE.upgrade_close);
    }

    public static void upgradeIntoEvent(Context context) {
        logEvent(context, EventParams.TYPE.upgrade_into,EventParams.TYPE.upgrade_into);
    }

    public static void applicationEvent(Context context) {
        logEvent(context, EventParams.TYPE.application, EventParams.TYPE.application);
    }

    public static void serviceFirstOpenEvent(Context context) {
        logEvent(context, EventParams.TYPE.service_first_open,EventParams.TYPE.service_first_open);
    }

    public static void startServiceEvent(Context context) {
        logEvent(context,EventParams.TYPE.startService, EventParams.TYPE.startService);
    }

    public static void createHourlyEvent(Context context) {
        logEvent(context, EventParams.TYPE.create_hourly, EventParams.TYPE.create_hourly );
    }
    public static void createDailyEvent(Context context) {
        logEvent(context, EventParams.TYPE.create_daily, EventParams.TYPE.create_daily);
    }
    public static void createCityEvent(Context context) {
        logEvent(context, EventParams.TYPE.create_city, EventParams.TYPE.create_city);
    }

    public static void createWarnEvent(Context context) {
        logEvent(context, EventParams.TYPE.create_warn, EventParams.TYPE.create_warn);
    }

    public static void bootEvokeCustomEvent(Context context) {
        logEvent(context, EventParams.TYPE.boot_evoke_custom, EventParams.TYPE.boot_evoke_custom);
    }

    public static void powerEvokeCustomEvent(Context context) {
        logEvent(context, EventParams.TYPE.power_evoke_custom, EventParams.TYPE.power_evoke_custom);
    }
    public static void evokeCustomEvent(Context context) {
        logEvent(context, EventParams.TYPE.evoke_custom, EventParams.TYPE.evoke_custom);

    }
    public static void uninstallEvokeCustomEvent(Context context) {
        logEvent(context, EventParams.TYPE.uninstall_evoke_custom, EventParams.TYPE.uninstall_evoke_custom);
    }
    public static void clickGiftEvent(Context context) {
        logEvent(context, EventParams.TYPE.click_gift, EventParams.TYPE.click_gift);
    }
    public static void clickUnlockEvent(Context context) {
        logEvent(context, EventParams.TYPE.click_unlock, EventParams.TYPE.click_unlock);
    }
    public static void clickToCleanEvent(Context context) {
        logEvent(context, EventParams.TYPE.click_to_clean, EventParams.TYPE.click_to_clean);
    }
    public static void clickDailyBackEvent(Context context) {
        logEvent(context, EventParams.TYPE.click_daily_back, EventParams.TYPE.click_daily_back);
    }

    /**
     * Builds the constant name from the key, so appendKey "x" needs a click_x constant; without
     * one, valueOf throws IllegalArgumentException.
     */
    public static void clickHoroscopeEvent(Context context, String appendKey) {

        logEvent(context, EventParams.TYPE.valueOf("click_"+appendKey), EventParams.TYPE.valueOf("click_"+appendKey));
    }

    public static void clickHomeHoroscopeEvent(Context context, String appendKey) {
        // Unlike clickHoroscopeEvent, the key goes into the composite name instead of selecting a
        // constant, so an unknown key cannot throw. appendKey "x" gives click_home_horoscope_x,
        // cut to 40 characters if longer.
        logEvent(context, EventParams.TYPE.click_home_horoscope, appendKey, null);
    }

    public static void clickHourBackEvent(Context context) {
        logEvent(context, EventParams.TYPE.click_hour_back, EventParams.TYPE.click_hour_back);
    }
    public static void clickLifeBackEvent(Context context) {
        logEvent(context, EventParams.TYPE.click_life_back, EventParams.TYPE.click_life_back);
    }

    public static void createHoroscopeEvent(Context context) {
        logEvent(context, EventParams.TYPE.create_horoscope, EventParams.TYPE.create_horoscope);
    }
    public static void createHoroscopeDetailEvent(Context context) {
        logEvent(context, EventParams.TYPE.create_horoscope_detail, EventParams.TYPE.create_horoscope_detail);
    }

    public static void createLifeEvent(Context context) {
        logEvent(context, EventParams.TYPE.create_life, EventParams.TYPE.create_life);
    }

    public static void mainCpuCleanEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_cpu_clean, EventParams.TYPE.main_cpu_clean);
    }
    public static void mainMemoryCleanEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_memory_clean, EventParams.TYPE.main_memory_clean);
    }
    public static void mainBatteryCleanEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_battery_clean, EventParams.TYPE.main_battery_clean);
    }
    public static void mainZipCleanEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_zip_clean, EventParams.TYPE.main_zip_clean);
    }
    public static void mainRubbishCleanEvent(Context context) {
        logEvent(context, EventParams.TYPE.main_rubbish_clean, EventParams.TYPE.main_rubbish_clean);
    }
    /**
     * Each notification wrapper below logs its own constant for one notification kind and one
     * action, such as time, view or close. A new notification kind therefore needs its own
     * constants and wrapper methods.
     */
    public static void notifiEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_entry, EventParams.TYPE.notifi_entry);
    }
    public static void notifiPowerTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_power_time, EventParams.TYPE.notifi_power_time);
    }
    public static void notifiPowerCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_power_close, EventParams.TYPE.notifi_power_close);
    }
    public static void notifiPowerOptimizeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_power_optimize, EventParams.TYPE.notifi_power_optimize);
    }
    public static void notifiCpuCleanEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_cpu_clean, EventParams.TYPE.notifi_cpu_clean);
    }
    public static void notifiMemoryCleanEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_memory_clean, EventParams.TYPE.notifi_memory_clean);
    }
    public static void notifiRubbishCleanEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_rubbish_clean, EventParams.TYPE.notifi_rubbish_clean);
    }
    public static void notifiWarnTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_warn_time, EventParams.TYPE.notifi_warn_time);
    }
    public static void notifiWarnViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notif_warn_view, EventParams.TYPE.notif_warn_view);
    }

    public static void notifiWarnCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_warn_close, EventParams.TYPE.notifi_warn_close);
    }
    public static void notifiForecastTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_fc_time, EventParams.TYPE.notifi_fc_time);
    }
    public static void notifiForecastViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_fc_view, EventParams.TYPE.notifi_fc_view);
    }

    public static void notifiForecastCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_fc_close, EventParams.TYPE.notifi_fc_close);
    }
    public static void notifiUvIndexTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_uv_index_time, EventParams.TYPE.notifi_uv_index_time);
    }
    public static void notifiUvIndexViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_uv_index_view, EventParams.TYPE.notifi_uv_index_view);
    }
    public static void notifiUvIndexCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_uv_index_close, EventParams.TYPE.notifi_uv_index_close);
    }
    public static void notifiTodayUltraTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_today_ultra_time, EventParams.TYPE.notifi_today_ultra_time);
    }
    public static void notifiTodayUltraViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_today_ultra_view, EventParams.TYPE.notifi_today_ultra_view);
    }
    public static void notifiTodayUltraCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_today_ultra_close, EventParams.TYPE.notifi_today_ultra_close);
    }
    public static void notifiTomUltraTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_tomorrow_ultra_time, EventParams.TYPE.notifi_tomorrow_ultra_time);
    }
    public static void notifiTomUltraViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_tomorrow_ultra_view, EventParams.TYPE.notifi_tomorrow_ultra_view);
    }
    public static void notifiTomUltraCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_tomorrow_ultra_close, EventParams.TYPE.notifi_tomorrow_ultra_close);
    }
    public static void notifiGame1TimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_game1_time, EventParams.TYPE.notifi_game1_time);
    }
    public static void notifiGame1ViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_game1_view, EventParams.TYPE.notifi_game1_view);
    }
    public static void notifiGame2TimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_game2_time, EventParams.TYPE.notifi_game2_time);
    }
    public static void notifiGame2ViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_game2_view, EventParams.TYPE.notifi_game2_view);
    }
    public static void notifiClothWarnTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_cloth_warn_time, EventParams.TYPE.notifi_cloth_warn_time);
    }
    public static void notifiClothWarnViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_cloth_warn_view, EventParams.TYPE.notifi_cloth_warn_view);
    }
    public static void notifiClothWarnCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_cloth_warn_close, EventParams.TYPE.notifi_cloth_warn_close);
    }
    public static void notifiClothIndexTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_cloth_index_time, EventParams.TYPE.notifi_cloth_index_time);
    }
    public static void notifiClothIndexViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_cloth_index_view, EventParams.TYPE.notifi_cloth_index_view);
    }
    public static void notifiClothIndexCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_cloth_index_close, EventParams.TYPE.notifi_cloth_index_close);
    }
    public static void notifiSportIndexTimeEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_sport_index_time, EventParams.TYPE.notifi_sport_index_time);
    }
    public static void notifiSportIndexViewEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_sport_index_view, EventParams.TYPE.notifi_sport_index_view);
    }
    public static void notifiSportIndexCloseEvent(Context context) {
        logEvent(context, EventParams.TYPE.notifi_sport_index_close, EventParams.TYPE.notifi_sport_index_close);
    }
    public static void notifiHoroscopeTimeEvent(Context context, boolean isToday, boolean isBday) {
        EventParams.TYPE type = EventParams.TYPE.unknow_tomor_horos_time;
        // Picks one of four constants from the two flags. isToday true with isBday true gives
        // know_today_horos_time, isToday true with isBday false gives unknow_today_horos_time, and
        // isToday false with isBday true gives know_tomor_horos_time.
        type = isToday ? (isBday ? EventParams.TYPE.know_today_horos_time :EventParams.TYPE.unknow_today_horos_time ): (isBday ?  EventParams.TYPE.know_tomor_horos_time: EventParams.TYPE.unknow_tomor_horos_time);
        logEvent(context, type, type );
    }
    public static void notifiHoroscopeViewEvent(Context context, boolean isToday, boolean isBday) {
        EventParams.TYPE type = EventParams.TYPE.unknow_tomor_horos_view;
        // Same four-way choice as notifiHoroscopeTimeEvent, using the _view constants; for example
        // isToday false with isBday false gives unknow_tomor_horos_view.
        type = isToday ? (isBday ? EventParams.TYPE.know_today_horos_view :EventParams.TYPE.unknow_today_horos_view ): (isBday ?  EventParams.TYPE.know_tomor_horos_view: EventParams.TYPE.unknow_tomor_horos_view);
        logEvent(context, type, type );
    }

    public static void onAdLoaded(Context context, String appendId, String adType) {
        // The ad wrappers share one shape: a constant prefix, then appendId, then adType, through
        // the composite overload, so each ad unit and ad type pair gets its own event name. For
        // example onAdLoaded with "unit1" and "banner" logs ld_unit1_banner, subject to the same
        // 40-character cut and dash replacement.
        logEvent(context, EventParams.TYPE.ld, appendId, adType);
    }

    public static void onAdError(Context context, String appendId, String adType) {
        logEvent(context, EventParams.TYPE.er, appendId, adType);
    }

    public static void onAdDismiss(Context context, String appendId, String adType) {
        logEvent(context, EventParams.TYPE.dis, appendId, adType);
    }
    public static void onAdClick(Context context, String appendId, String adType) {
        logEvent(context, EventParams.TYPE.ck, appendId, adType);
    }

    public static void appDialogShowEvent(Context context) {
        logEvent(context, EventParams.TYPE.app_dialog_show, EventParams.TYPE.app_dialog_show);
    }

    public static void onAdShow(Context context, String appendId, String adType) {
        logEvent(context, EventParams.TYPE.sh, appendId, adType);
    }

    public static void onAdShowFull(Context context, String appendId, String adType) {
        logEvent(context, EventParams.TYPE.shf, appendId, adType);
    }

    public static void onAdRequest(Context context, String appendId, String adType) {
        logEvent(context, EventParams.TYPE.rq, appendId, adType);
    }
    public static void onAdReward(Context context, String appendId, String adType) {
        logEvent(context, EventParams.TYPE.wa, appendId, adType);
    }
    public static void onAdFailedToShow(Context context, String appendId, String adType) {
        logEvent(context, EventParams.TYPE.fa, appendId, adType);
    }
    public static void onAdTimeout(Context context, String appendId, String adType) {
        logEvent(context, EventParams.TYPE.tm, appendId, adType);
    }

    /**
     * 计时统计 时间
     * @param context
     * @param api
     * @param delay
     */
    public static void onRequestTimeEvent(Context context, String api, long delay){
        // Unlike the other reporters, this keeps the event name fixed at api_stats and carries the
        // API name and the delay as parameters. Different APIs therefore share one event and are
        // told apart only by the api parameter.
        initFirebaseAnalytics(context);
        Bundle bundle = new Bundle();
        bundle.putString("api", api);
        // Each call adds one api_count of 1, so summing the parameter over events counts the
        // requests.
        bundle.putInt("api_count", 1);
        // Stored as a long exactly as passed; this method does no unit conversion or range check,
        // so a negative delay is logged as it is.
        bundle.putLong("api_delay", delay);
        mFirebaseAnalytics.logEvent(EventParams.TYPE.api_stats.name(), bundle);
        LogUtils.d(TAG, "方法：logEvent: eventParams = api_stats " +"\t----delay="+ delay);
    }
}
