/*
 * A singleton entry point that queues a single-city weather fetch as a background task. When the
 * fetch finishes, it broadcasts the update, notifies the shared proxy listener and asks the city
 * manager UI to refresh. sendBroadcastByFrom picks the broadcast action and extras from the
 * caller's isFrom code. The two refreshWeatherData overloads run on the caller's thread, and each
 * builds a fresh WeatherDataLogic and delegates to it.
 */
package com.selrelia.android.weather.http;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.controller.ProxyListener;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;
import com.selrelia.android.weather.utils.UiHandler;
import com.selrelia.android.weather.widget.util.WeatherWidgetUtil;

import java.util.ArrayList;

public class RequestController {
	private static final String TAG = "RequestController";



	/**
	 * Holder class: INSTANCE is built the first time getInstance touches this class, and JVM class
	 * initialisation makes that thread-safe without locking.
	 */
	private static class SingletonInstance {
		private static final RequestController INSTANCE = new RequestController();
	}

	public static RequestController getInstance() {
		return SingletonInstance.INSTANCE;
	}
	
	/**
	 * Returns false without scheduling anything when stringIsNull flags cityCode or context is
	 * null. True means only that the task was queued, not that the fetch succeeded.
	 */
	public boolean sendGetCityWeatherReq(final Context context,final String cityCode,
			final int isFrom,final String city_code,final int from){
		
		if(StringUtils.stringIsNull(cityCode)||context==null){
			return false;
		}
		
		TaskScheduler.execute(new Runnable() {
			@Override
			public void run() {
                // Drops this worker thread to background priority so the fetch competes less with
                // UI work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                	WeatherDataLogic dataLogic = new WeatherDataLogic(context);
					MyCityBean cityBean = DbManager.getInstance(context)
							.getMycity(cityCode);
					dataLogic.getCityWeather(context,cityBean);
					// The inner try stops a broadcast failure from skipping the listener
					// notification and UI refresh that follow; an exception in the fetch itself
					// skips all three.
					try {
						ArrayList<String> arraylist = new ArrayList<String>();
						arraylist.add(cityCode);
						sendBroadcastByFrom(context, isFrom, arraylist);
					} catch (Exception e) {
						e.printStackTrace();
					}
					CityWeatherInfoBean weatherBean = new CityWeatherInfoBean();
					weatherBean.mCityId = cityCode;
					ProxyListener.getIns().getCityWeatherReqOnRefresh(0, weatherBean, false);
					UiHandler.getInstance().reflashCityManager();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});	
		return true;
	}

	/**
	 * isFrom picks the receiver. A value of 1 sends a status broadcast with status 1, 2 sends the
	 * update-finished action with state 0, and -1 sends the should-update action with UpdateStyle
	 * set to weather. Any other value sends update-finished only when the first city is the
	 * default city, then updates all widgets. A single code goes in city_code and several go in
	 * city_codes, while a null or empty list adds neither. Calls from sendGetCityWeatherReq always
	 * pass exactly one code.
	 */
	private void sendBroadcastByFrom(Context context, int isFrom, ArrayList<String> citys){
		if(isFrom == 1){
            Intent intent = new Intent("yulong.intent.action.WEATHER_UPDATE_STATUS");
            intent.putExtra("status", 1);
            context.sendBroadcast(intent);
		}else if(isFrom == 2){			
			Intent intent = new Intent("android.selrelia.intent.action.WEATHER_PDATE_FINISH");
			intent.putExtra("state", 0);
			if(citys!=null && citys.size()>0){
				if(citys.size()==1){
					intent.putExtra("city_code", citys.get(0));
				}else{
					intent.putExtra("city_codes", citys);
				}
			}
			context.sendBroadcast(intent);
		}else if(isFrom == -1){
			Intent intent = new Intent("com.selrelia.android.weather.action.SHOURD_UPDATE");
			intent.putExtra("UpdateStyle", "weather");	
			if(citys!=null && citys.size()>0){
				if(citys.size()==1){
					intent.putExtra("city_code", citys.get(0));
				}else{
					intent.putExtra("city_codes", citys);
				}
			}
			context.sendBroadcast(intent);
		} else{
			//发广播
			try {
				String defCityid = DbManager.getInstance(context).getMyCityIdDefault();
				// 获取用户定位的城市code
				DbManager.getInstance(context).getMyCityIdLocationed();
				// An empty default id or a null list skips the broadcast but still falls through
				// to the widget update below.
				if (!TextUtils.isEmpty(defCityid) && citys!=null) {
					if (citys.size() > 0) {
						String cityid = citys.get(0);
						if (!TextUtils.isEmpty(cityid)) {
							// 仅默认城市更新时发送完成广播
							if (cityid.equals(defCityid)) {
								Intent intent = new Intent("android.selrelia.intent.action.WEATHER_PDATE_FINISH");
								intent.putExtra("state", 0);
								if(citys!=null && citys.size()>0){
									if(citys.size()==1){
										intent.putExtra("city_code", citys.get(0));
									}else{
										intent.putExtra("city_codes", citys);
									}
								}
								context.sendBroadcast(intent);
							}
						}
					}
				}
			
				// Runs in this branch whether or not the broadcast was sent, but is skipped if one
				// of the database calls above throws.
				WeatherWidgetUtil.updateAllWidget(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 网络下载天气数据并存入数据库
	 * 
	 * @param context
	 *            上下文对象
	 * @param mycity
	 *            城市
	 */
	public void refreshWeatherData(Context context, MyCityBean mycity, boolean isFlat) {
		WeatherDataLogic dataLogic = new WeatherDataLogic(context);
		dataLogic.refreshWeatherData(context, mycity, isFlat);
	}

	/**
	 * 网络下载天气数据并存入数据库
	 * 
	 * @param context
	 *            上下文对象
	 * @param lat
	 *            纬度
	 * @param log
	 *            经度
	 */
	public void refreshWeatherData(Context context, double lat, double log, boolean isflat) {
		// Coordinate variant for callers that have a latitude and longitude instead of a stored
		// city; it runs on the caller's thread, like the overload above.
		WeatherDataLogic dataLogic = new WeatherDataLogic(context);
		dataLogic.refreshWeatherData(context, lat, log, isflat);
	}
}
