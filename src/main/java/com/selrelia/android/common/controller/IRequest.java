/*
 * Declares the request operations a controller offers: batch and single-city weather fetches, an
 * auto-update refresh that takes an OnLocatedListener, a per-city data refresh, and getExp. Only
 * the two send methods return a value, a boolean, while the rest return nothing, so any data they
 * fetch has to reach callers by some path other than the return value.
 */
package com.selrelia.android.common.controller;

import android.content.Context;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.location.OnLocatedListener;

import java.util.ArrayList;

/**
 * 处理网络请求方法
 * 
 */
public interface IRequest {
	
	/**
	 * 发起获取天气请求
	 */
	public void getWeatherInfo(Context context, ArrayList<String> cityIDs, int source,
        boolean isPushWeather, String start_time);
  
	/** 
	 * 获取天气
	 **/
    public boolean sendGetWeatherReq(Context context, ArrayList<String> citys, int type,
        int source, boolean notify, String start_time);
    /** 
     * 获取单条天气 
     **/
    public boolean sendGetCityWeatherReq(
        Context context,
        String cityId,
        int what,
        boolean is_async,
        int source,
        String tag,
        int bgType);
    
    /**
     * 重新定位城市
     */
    public void sendRefreshWeatherReqByAutoUpdate(Context context,
            boolean isSilentRefresh, String cityList, boolean isPullToRefresh,
            OnLocatedListener listener);

    /**
     * Unlike the other methods it takes only a Context, with no city, source or flag argument.
     */
    public void getExp(final Context context);
    
    /** 
     * 刷新天气数据
     **/
    public void getInformationOnRefresh(Context context,MyCityBean city,
    CityWeatherInfoBean cityWeatherInfoBean, int source, int isReLocation);  
}
