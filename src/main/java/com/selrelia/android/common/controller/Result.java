/*
 * Serves as the callback type that ProxyListener broadcasts to: every method has an empty body, so
 * a subclass overrides only the events it cares about and ignores the rest. The class is abstract
 * though it declares no abstract method, so it is only used through subclasses, anonymous ones
 * included. Parameter names here sometimes differ from the dispatcher's, but values arrive
 * unchanged and in the same order.
 */
package com.selrelia.android.common.controller;

import com.selrelia.android.common.bean.CityBgBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.DataBean;
import com.selrelia.android.common.bean.HourWeather;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmMainBean;
import com.selrelia.android.common.bean.ResponseBean;
import com.selrelia.android.common.location.LocationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class Result {

    /**
     * weather返回
     *
     */
    public void getWeatherData(ArrayList<ResponseBean> responseList) {

    }

    /**
     * weather title点击弹回callback
     */
    public void getCityWeatherReq(final int what, final CityWeatherInfoBean info) {

    }

    /**
     * ProxyListener never calls this two-argument form; both of its OnRefresh dispatchers call the
     * three-argument one, so overriding only this method receives nothing from them.
     */
    public void getCityWeatherReqOnRefresh(final int what, final CityWeatherInfoBean info) {

    }

    /**
     * isSilent receives the dispatcher's isPullToRefresh flag, which is false when the
     * two-argument dispatcher was used.
     */
    public void getCityWeatherReqOnRefresh(final int what, final CityWeatherInfoBean info, final boolean isSilent) {

    }

    public void getCityWeatherReqIfRelocating(final int what, final CityWeatherInfoBean info) {

    }

    /**
     * city添加callback
     */
    public void cityAdd(String cityID) {

    }

    /**
     * 重新定位
     */
    public void reLocated() {

    }

    /**
     * weather单个背景返回
     */
    public void getCityBgReq(int what, String cityid) {

    }

    /**
     * weather打包背景返回
     */
    public void getCityBgReq(int position, DataBean data) {

    }

    /**
     * weather全局打包动画请求
     */
    public void getAllCityBg() {

    }

    /**
     * weatherui所有城市动画打包zip下载及解压完成，刷新ui
     */
    public void getAllAnimZip(HashMap<String, CityBgBean> map) {

    }

    /**
     * Receives any int from ProxyListener.doEvent unchecked; ProxyListener defines ids 1 to 4 as
     * its EVENT_ID_LAUNCH constants.
     */
    public void doEvent(int eventId) {

    }

    public void getOurNews() {

    }

    public void setThemeBg() {

    }

    public void changeTextSize() {

    }

    /**
     * 实况发送结果
     *
     * @param position 发送状态位置
     * @param backTitle 返回的结果数据
     */
    public void showSendActualResult(int position, String backTitle) {

    }

    public void refreshRealBeanList() {

    }

    public void updateRealBeanList() {

    }

    /**
     * Receives ProxyListener's msg argument in this cityId parameter unchanged.
     */
    public void resetRealBeansData(String cityId) {

    }

    public void resetHotRealBeansData(String cityId) {

    }

    public void refreshUsedTtsState() {

    }

    public void showChangeTtsStateErrorMsg(String errorMsg) {

    }

    public void refreshUsedSkinState() {

    }

    public void showChangeSkinStateErrorMsg(String errorMsg) {

    }

    public void showChangeSkinAlertDialog() {

    }

    public void updateRedDot() {

    }

    public void reflashRadarAndHourPm(CityWeatherInfoBean item) {

    }

    public void getExpCallback(int experienceId) {

    }

    public void updateNewVersion(int errorCode) {

    }

    public void refreshRadarData(int index, int radarIndex, String cityId) {

    }

    public void refreshHourWeather(List<HourWeather> weatherList) {

    }

    public void refreshPmWeather(PmMainBean pmMainBean) {

    }

    public void getAdsSuccess(int index) {

    }

    /**
     * When more than one listener is registered, ProxyListener calls this only on an instance
     * whose class simple name is BaseResult, if one exists; a subclass of that class has another
     * simple name and is skipped.
     */
    public void getAdvertCallback(List list, Object weatherBean) {

    }

    public void refreshAdvert(Object weatherBean) {

    }

    public void getAdsPushMessage(Object adContent) {

    }

    /**
     * isExp receives the dispatcher's isLaunch flag.
     */
    public void refreshExpList(boolean isRefresh, boolean isExp) {

    }


    public void refreshCityList(List<MyCityBean> cityList) {

    }

    public void refreshLocation(LocationBean info) {

    }

    public void onLocationRefresh(LocationBean info) {

    }


    public void onNewstreamRefresh(String source) {

    }
}
