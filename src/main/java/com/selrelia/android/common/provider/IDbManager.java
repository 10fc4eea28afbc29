/*
 * Declares a single storage contract that callers use to create, read, update and delete persisted
 * weather data. It covers saved cities and their flags, current, hourly and daily weather,
 * air-quality readings, life indices, warnings, alarms, themes, backgrounds, widget state and
 * key-value settings. Inputs and outputs are the imported bean types, and writes report back a
 * long, int, boolean, String or Uri depending on the method. Most record kinds are grouped as
 * create, get and delete methods keyed by a city string or city ID. Several reads come in
 * overloads that also take an Android Context or data the caller has already loaded.
 */
package com.selrelia.android.common.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.AddressBean;
import com.selrelia.android.common.bean.AlarmBean;
import com.selrelia.android.common.bean.AlmanacBean;
import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.common.bean.CityBgBean;
import com.selrelia.android.common.bean.CityTagBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.EventDetails;
import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.common.bean.ExpBeanNew;
import com.selrelia.android.common.bean.ExpItem;
import com.selrelia.android.common.bean.FirstBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.HealthyTips;
import com.selrelia.android.common.bean.HotCity;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.bean.MoreForecast;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmBean;
import com.selrelia.android.common.bean.PmHourBean;
import com.selrelia.android.common.bean.PmHourDataBean;
import com.selrelia.android.common.bean.PmMainBean;
import com.selrelia.android.common.bean.SetBean;
import com.selrelia.android.common.bean.SiteBean;
import com.selrelia.android.common.bean.TextNews;
import com.selrelia.android.common.bean.ThemeBean;
import com.selrelia.android.common.bean.WarningBean;
import com.selrelia.android.common.bean.WeatherEvent;
import com.selrelia.android.common.bean.WeatherHealthy;
import com.selrelia.android.common.bean.WeatherRadarBean;
import com.selrelia.android.common.bean.WeatherTrend;
import com.selrelia.android.common.bean.WeatherVideo;
import com.selrelia.android.common.bean.WidgetInfo;
import com.selrelia.android.common.bean.WidgetSkinBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only abstract signatures are declared here, so storage, threading, and whether a miss yields
 * null or an empty list are all decided by the implementing class; callers should check both.
 */
public interface IDbManager {

    void updateMyCity(MyCityBean myCityBean);

    long createRadar(WeatherRadarBean radarBean);

    WeatherTrend getTrend(String city);

    int deleteTrend(String city);

    long createTrend(WeatherTrend trend);

    long createFirst(FirstBean firstBean);

    FirstBean getFirst();

    int deleteFirst();

    PmBean getPm(String city);

    int deletePmFive(String city);

    ArrayList<PmHourDataBean> getPmFiveBeans(String city);

    long createPm(PmBean pmbean);

    /**
     * Writes one PmHourBean, while createPmHour below takes a whole list in one call; both report
     * a long.
     */
    long createPmFive(PmHourBean bean);

    long createPmHour(ArrayList<PmHourBean> lists);

    int deletePmHour(String city);

    int deleteRadar(String city);

    long updateRadarDesc(String desc, String city);

    /**
     * Unlike most deletes here, which return int, this one returns long, so callers comparing
     * against an int count must widen or cast.
     */
    long deleteHotCity();

    long createHotCity(HotCity hotCity);

    HotCity getHotCity();

    long createMyLocationCityWithSource(CityBean cityBean, String source);

    long updateMyCityDataTime(String dataTime, String city);

    long updateRadarCycle(String cycle, String city);

    long createHours(ArrayList<HourWeather> hours);

    ArrayList<HourWeather> getCityHour(String city);

    long createActual(ActualBean actual);

    ActualBean getActual(String city);

    /**
     * List form of the single-bean createForecast further down; pick whichever matches how many
     * days the caller holds.
     */
    long createForecast(List<ForecastBean> forecasts);

    ArrayList<ForecastBean> getCityForecast(String city);

    /**
     * Overload of getCityForecast that adds an int day count alongside the city, so callers can
     * ask for a bounded number of forecast entries.
     */
    ArrayList<ForecastBean> getCityForecast(String city, int days);

    int deleteForecastByCityId(String cityId);

    int deleteHealthy(String city);

    long createHealthy(ArrayList<HealthyTips> tips);

    ArrayList<WeatherHealthy> getHealthy(String city);

    long createEvent(EventDetails e);

    long createEventList(ArrayList<EventDetails> list);

    ArrayList<EventDetails> getEventList();

    WeatherRadarBean getRadarBean(String city);

    /**
     * Overloads of getActual and getCityHour that also take a WeatherRadarBean, letting a caller
     * that already loaded the radar record pass it in with the city.
     */
    ActualBean getActual(String city,WeatherRadarBean wb);

    ArrayList<HourWeather> getCityHour(String city,WeatherRadarBean wb);

    long createForecast(ForecastBean fb);

    int updateMyCityIndexTime(String time, String markerName);

    int resetIndexTime();

    int updateActualWeaCode(String wea, String city);

    /**
     * Creates a saved city from a plain string with two boolean flags; the bean overload
     * createMyCity(MyCityBean) below carries the same data as fields.
     */
    long createMyCity(String aCity, boolean isDefault, boolean isLocated);

    /**
     * The default, location and added flags are passed as String here and in updateMycityLoc,
     * updateMycityIsAdd and updateMyCityLocal, unlike the boolean flags of createMyCity, so
     * callers must supply the string form the implementation stores.
     */
    int updateMycityDefault(String is_default, String city, String time);

    int updateMycityLoc(String isLoc, String city);

    int updateMycityIsAdd(String isAdd, String city);

    ArrayList<MyCityBean> getMycitys();

    /**
     * Context overloads of the city reads sit next to the context-free versions; both return the
     * same bean types, so callers can switch between them without changing result handling.
     */
    ArrayList<MyCityBean> getMycitys(Context context);

    MyCityBean getMycity(String cityId);

    MyCityBean getMycity(Context context, String cityId);

    MyCityBean getMycityDefault();

    MyCityBean getDefaultCity();

    MyCityBean getDefaultCity(Context context);

    String getMyCityIdDefault();

    String getMyCityIdLocationed();

    String getMyCityIdByName(String cityName);

    /**
     * Updates a city's background record with one md5 value plus four URLs, one each for cloudy,
     * sunny, rain and snow; argument order matters because all five are plain Strings.
     */
    int updateMyCityBgUrl(String cityId, String md5, String cloudyUrl,
                          String sunnyUrl, String rainUrl, String snowUrl);

    String getMycityName(String cityId);

    String getCityWeatherById(String cityId);

    String getMycityUpdateTime(String cityId);

    int getMycityNum();

    void deleteUserScopes();

    MyCityBean getMycityLocationed();

    ArrayList<MyCityBean> getMycitysExcludeAccweather();

    long updateRadar(WeatherRadarBean desc);

    ArrayList<String> getMycityNames();

    ArrayList<String> getMycityNamesExcetpLocation();

    ArrayList<MyCityBean> getMycitysLocalAndDefault();

    long createMyLocationCity(MyCityBean city);

    long createMyLocationCityEx(MyCityBean city);

    /**
     * Three createMyLocationCityEx overloads take a bean, a city string, or a city string plus
     * accCode; each returns a long.
     */
    long createMyLocationCityEx(String aCity);

    long createMyLocationCityEx(String aCity,String accCode);

    long createMyCity(MyCityBean city_bean);

    void updateMyCityTimeZone(String cityId, String timeZone);

    void updateMyCityResidentStatus(String cityId, boolean isResident, boolean isDefault);

    void createEXP(ExpBeanNew exp);

    ArrayList<ExpBean> getExp(String cityId);

    ExpBeanNew getExpBean(String cityId);

    long createExp(ExpBean expBean);

    int deleteExpByCityId(String cityId);

    void updateMyCityUserAdd(String cityId);

    ArrayList<AddressBean> getCityAddress(String city);

    int addLocationCityAddress(AddressBean addressBean);

    int deleteLocationCityAddress(String city);

    int deleteLocationCityRepeat();

    long updateForecastLink(String city, String link);

    String getForecastLink(String city);

    /** 更新定位的区ID */
    int updateLocateQuId(String id, String quId);

    ArrayList<ExpItem> getExpList();

    ArrayList<ExpItem> getExpSelectedList();

    int updateExpList(ArrayList<ExpItem> list);

    int updateExpSelected(ExpItem item);

    String getExpSortById(String cityId, String expId);

    /**
     * Takes two ExpItem values and returns an int, the same shape as Comparator<ExpItem>.compare.
     */
    int sortExpObject(ExpItem o1, ExpItem o2);

    int saveAlmanacData(List<AlmanacBean> almanacList);

    List<AlmanacBean> queryAlmanacData();

    int updateMyCityNameAndTimeZone(MyCityBean mb);
    
    MoreForecast getMoreForecast(String cityId);
    
    /**
     * Overload that takes forecast and PM hour lists the caller already holds, instead of only the
     * city ID used by the single-argument form.
     */
    MoreForecast getMoreForecast(String cityId, List<ForecastBean> fbList, List<PmHourDataBean> pmList);

    /**
     * Replaces or adds the given theme list; the clean flag is passed with it and reports success
     * as a boolean rather than a count.
     */
    boolean createTheme(ArrayList<ThemeBean> themeBeanList, boolean clean);
    
    ArrayList<ThemeBean> getThemes();
    
    ThemeBean getUsingTheme();
    
    int updateMyCityTime(String time, String cityId);
    
    int setCityTag(String cityId, String tag);
    
    int setCityRemindIds(String cityId, String ids);
    
    int updateMyCityTagAndRemind(MyCityBean mb);
    
    String getCityName(String cityId);
    
    String getCityIdByName(String cityName);

    ArrayList<ExpBean> getExpOfThreeDays(String cityId, String nowDate);

    long createWarning(WarningBean bean);

    ArrayList<WarningBean> getAllWarning();

    ArrayList<WarningBean> getWarning(String cityId);

    void updateMyCityBgTime(String cityId, String sunriseSunset);

    ArrayList<CityTagBean> getCityTags(String cityId);

    int updateCityTags(ArrayList<CityTagBean> tags);

    /**
     * Deletes warnings named by a list of strings in one call; the int result is a count from the
     * implementation.
     */
    int deleteWarningUnavaliable(ArrayList<String> unavaliabletList);

    int deleteWarningByCityId(String city);

    ArrayList<AlarmBean> getAlarmBeans();

    ArrayList<AlarmBean> getAlarmRemindBeans();

    long updateAlarm(AlarmBean bean);

    long createAlarm(AlarmBean bean);

    int deleteAlarm(AlarmBean bean);

    /**
     * Per-city form of the warning push state; updateAllWarningState below applies one state to
     * every stored warning.
     */
    int updateWarningState(String cityId, String pushedState);

    int updateAllWarningState(String pushedState);

    int deleteTextNews(String cityId);

    long createTextNews(ArrayList<TextNews> list);

    ArrayList<TextNews> getTextNews(String cityId);

    /**
     * Takes raw ContentValues instead of a bean, so the keys placed in it must be the column names
     * the implementation writes.
     */
    boolean changeCurrentWidgetSkin(ContentValues values);

    ExpBean getExpOfUltraviolet(String cityId);

    int deleteWalletInfo(String gid);

    int getUsedWidgetId();

    /**
     * Maps a list of saved cities to a list of PmMainBean in one call rather than one lookup per
     * city.
     */
    ArrayList<PmMainBean> getPmWeatherMainDatas(ArrayList<MyCityBean> myCities);

    String getCityNameByLan(Context context, CityBean aCity);

    String getTempByLanAndFah(String temp);

    CityWeatherInfoBean getCityWthInfo(MyCityBean city);

    CityWeatherInfoBean getCityWthInfo(String cityId);

    CityWeatherInfoBean getCityWthInfoEx(Context context, String cityId);

    CityWeatherInfoBean getCityWthInfoEx(Context context, MyCityBean city);

    int createCityWthInfo(CityWeatherInfoBean cwb);

    int createWth(ArrayList<CityWeatherInfoBean> cwbList);

    MyCityBean getNotifyCity(Context context);

    int updateMyCityLocalTime(String time, String cityId);

    /**
     * Lat/lng go in as Map<String, String> here but come back from queryMyCityLatLng as
     * Map<String, Double>, so callers parse or format the values at each side.
     */
    int updateMyCityLatLng(String cityId, Map<String, String> latLngMaps);

    int updateMyCityLocal(String isLocal, String isAdd, String latLng, String cityId);

    Uri createWidgetSkin(WidgetSkinBean widgetSkinBean);

    /**
     * Follows the Android query convention: each ? placeholder in selection is filled from
     * selectionArgs in order.
     */
    ArrayList<WidgetSkinBean> queryWidgetSkin(String selection, String[] selectionArgs);

    boolean updateWidgetSkin(ContentValues values);


    /**
     * saveWidgetInfo and updateWidgetInfo share the same twelve String parameters in the same
     * order; the save returns a Uri for the new row while the update returns an int.
     */
    Uri saveWidgetInfo(String saveWidgetInfo, String widgetName, String widgetId, String type,
            String isLocation, String isDefault, String isShow1, String isShow2, String isShow3,
            String isShow4, String isShow5, String isAdd);

    int updateWidgetInfo(String saveWidgetInfo, String widgetName, String widgetId, String type,
            String isLocation, String isDefault, String isShow1, String isShow2, String isShow3,
            String isShow4, String isShow5, String isAdd);

    WidgetInfo getWidgetInfo(String widgetId);

    ArrayList<WidgetInfo> queryWidgetInfo(String selection, String[] selectionArgs);

    /**
     * Widget ids are int in getCityBg and getCityBgs but String in getWidgetCityBg and
     * getWidgetCityBgs, so callers convert between the two forms themselves.
     */
    CityBgBean getCityBg(String selection, String cityId, int widgetId);

    ArrayList<CityBgBean> getCityBgs(String cityId, int widgetId);

    ArrayList<CityBgBean> getCityBgs2(String selection, String cityId);

    CityBgBean getWidgetCityBg(String cityId, String widgetId);

    ArrayList<CityBgBean> getWidgetCityBgs(String cityId, String widgetId);

    long createWidgetCityBg(CityBgBean cityBgBean);

    SetBean getSet(String keys);

    long createSetting(SetBean setBean);

    int deleteSetting(String[] projection);

    ExpBean getExpTomorrowCarLimit(String cityId);

    /**
     * 获取定位城市
     */
    MyCityBean getMycityLocationed(Context context);

    String getMycityLifeTime(String selection);

    int deleteCityBgByCityNo(String cityId);

    String getMityBgMd5(String selection);
    
    ArrayList<PmHourDataBean> getPmHourDataBeans(String cityId);
    
    ArrayList<SiteBean> getPmSiteList(String cityId);

    int updateCityCustomTag(String markerName, String tag);

    int updateMyCityZhiState(String markerName, String PushedState);

    long updatePmSite(ArrayList<SiteBean> siteBeans, String aCity);

    int saveWeatherEvent(WeatherEvent mWeatherEvent);

    WeatherEvent queryWeatherEvent(String selection);

    int deleteWidgetInfo(String saveWidgetInfo);

    /**
     * Unlike the other deletes, this one returns a String, not an affected-row count.
     */
    String deleteWidgetSkin(String selection, String[] selectionArgs);

    int updateThemeStatus(String status, String themeId);

    int updateDefaultTheme(String status, String themeId);

    int updateThemeTypeToDefault();

    int deselectAllTheme();

    String getSetValue(String keys);

    int updateSetValue(String keys, String value);

    String getSetValueFromDatabase(String keys);

    ThemeBean getThemeById(String anObject);

    WeatherVideo getVideo(String city);

    long createVideo(WeatherVideo weatherVideo);

    int deleteVideo(String tid);

    /**
     * Writes a whole list of saved-city beans in one call and reports an int.
     */
    int updateMyCitys(List<MyCityBean> list);

    void saveMoreForecast(MoreForecast moreForecast);

    long updateCityBg(CityBgBean cityBgBean);

    /**
     * 获取城市背景图
     */
    ArrayList<CityBgBean> getCityBgs();

    /**
     * 获取主题的背景
     */
    ArrayList<CityBgBean> getCityBgsFromTheme(String selection);

    long createCityBg(CityBgBean cityBgBean);

    int deleteCityBgByCityID(String formId);

    int deleteWidgetCityBgByCityID(String formId, String widgetId);

    int deleteMyCityByCityId(String cityId);

    int deleteMyCityByCityName(String cityName);

    int updateMycityDefaultFirstly(String cityId);

    /**
     * Reads a city's coordinates keyed by name, returned as Double values ready for numeric use.
     */
    Map<String, Double> queryMyCityLatLng(String cityId);
}
