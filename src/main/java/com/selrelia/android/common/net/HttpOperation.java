/*
 * Sends GET and POST requests through URLConnectionOpertion with the Context given at construction
 * and returns the response body as a String. Each request method is synchronized on the instance,
 * so one object runs its requests one at a time. Any exception from the helper is printed and
 * becomes a null result.
 */
package com.selrelia.android.common.net;

import android.content.Context;

public class HttpOperation {

	private static final String TAG = "HttpOperation";

	// 压缩方式
	private static final String COMPRESSION_TYPE_GZIP = "gzip";

	private static final String PROP_CONTENT_USER_AGENT = "User-Agent";

	private static final String PROP_CONTENT_ENCODING = "Content-Encoding";

	private static final String PROP_ACCEPT_ENCODING = "Accept-Encoding";

	private static final int TIME_OUT = 30000;

	private static final int HTTP_PORT = 80;

	private static final int HTTPS_PORT = 443;

	private String className;

	// 读操作(读取数据)的超时, 连接的超时时间
	private int mReadOutTime, mConnectOutTime, mConnectionCount;

	// 返回数据是否解压处理
	private boolean mIsContentGzip;

	private Context mContext;

	private boolean isCancel;

	/**
	 * obj contributes only its class name, stored with a trailing " : ", and a null obj throws
	 * NullPointerException here. Both timeouts start at TIME_OUT, gzip handling is on, and the
	 * connection count is one.
	 */
	public HttpOperation(Context context, Object obj) {
		mContext = context;
		mReadOutTime = TIME_OUT;
		mConnectOutTime = TIME_OUT;
		mIsContentGzip = true;
		mConnectionCount = 1;
		className = obj.getClass().getName() + " : ";
		isCancel = false;
	}

	@Deprecated
    public HttpOperation() {
        mReadOutTime = TIME_OUT;
        mConnectOutTime = TIME_OUT;
        mConnectionCount = 1;
        isCancel = false;
    }
	
	/**
	 * 通过get 发送http请求
	 * 
	 * @throws Exception
	 */
	public synchronized String get(String urlString) throws Exception {
		String response = null;
		try {
			response = URLConnectionOpertion.httpGetData(mContext, urlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	public synchronized String post(String urlString, String postData) throws Exception {
		String response = null;
		try { 
			response = URLConnectionOpertion.httpPostData(mContext, postData, urlString); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
 
	/**
	 * Passes the same arguments to httpPostData as post does.
	 */
	public synchronized String postWithEncode(String urlString, String postData) throws Exception {
		String response = null;
		try {
			response = URLConnectionOpertion.httpPostData(mContext, postData, urlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 设置读取时间
	 */
	public void setReadTimeOut(int nTimeout) {
		mReadOutTime = nTimeout;
	}

	/**
	 * 设置连接超时
	 */
	public void setConnectTimeOut(int nTimeout) {
		mConnectOutTime = nTimeout;
	}

}
