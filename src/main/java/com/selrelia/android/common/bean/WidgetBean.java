/*
 * Models a server reply whose keys resultCode, resultInfo and serverTime fill private fields
 * behind getters and setters. The widget list sits one level down under data.widgetList.
 */
package com.selrelia.android.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WidgetBean {

	@SerializedName("data")
	private Data data;

    /**
     * Static, so Gson can build it without an enclosing WidgetBean instance.
     */
    public static class Data {
        @SerializedName("widgetList")
        public ArrayList<WidgetSkinBean> widgetList;
    }

	@SerializedName("resultCode")
	private String rtnCode; //ResultCode.SUCCESS 成功

	@SerializedName("resultInfo")
	private String rtnMsg;
	
	@SerializedName("serverTime")
	private long serverDate; //服务端返回数据的时间
	
    public String getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public long getServerDate() {
        return serverDate;
    }

    public void setServerDate(long serverDate) {
        this.serverDate = serverDate;
    }
    /**
     * Returns null both when "data" is absent and when it holds no widgetList, so callers must
     * null-check either way.
     */
    public ArrayList<WidgetSkinBean> getData() {
        return data == null ? null : data.widgetList;
    }

}
