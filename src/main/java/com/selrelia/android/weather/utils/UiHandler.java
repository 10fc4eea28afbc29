/*
 * Lets other code ask the city manager screen to refresh by posting messages to a Handler that the
 * screen registers through setCityManagerHandler(). Both refresh calls do nothing until a handler
 * is set. A message with what 2 carries the city list, and one with what 0 carries nothing and
 * asks for the current-location refresh.
 */
package com.selrelia.android.weather.utils;

import android.os.Handler;
import android.os.Message;

import com.selrelia.android.utils.LogUtils;

import java.util.List;

/** 
* description  : Handler的几个对外开发接口 
*
 */

public class UiHandler {
	private static final String LOG_FILE_NAME = "UiHandler";
	private static UiHandler sUiHandler = null;
/** 城市管理器控件 */
	private Handler	sCityManagerHandler = null;
	private UiHandler() {
		
	}
	
	public static UiHandler getInstance() {
		if (sUiHandler == null) {
			sUiHandler = new UiHandler();
		}
		return sUiHandler;
	}
	
	public void setCityManagerHandler(Handler handler) {
		sCityManagerHandler = handler;
	}
	
	/**
	 * 刷新城市管理器 
	 */
	public void reflashCityManager(List myCities) {
		if(sCityManagerHandler != null) {
			LogUtils.d(LOG_FILE_NAME, "reflashCityManager");
			Message message = new Message();
			message.what = 2;
			message.obj = myCities;
			sCityManagerHandler.sendMessage(message);
		}
	}
	
	/**
	 * 刷新当前城市 
	 */
	public void reflashCityManager() {
		if(sCityManagerHandler != null) {
			LogUtils.d(LOG_FILE_NAME, "reflashCityManager_location");
			Message message = new Message();
			message.what = 0;
			sCityManagerHandler.sendMessage(message);
		}
	}
}
