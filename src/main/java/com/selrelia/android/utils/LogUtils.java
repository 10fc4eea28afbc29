/*
 * Thin wrappers over android.util.Log, one for each log level, that pass the tag, the message and
 * any throwable straight through.
 */
package com.selrelia.android.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

	public static void v(String tag, String content) {
		Log.v(tag, content);
	}

	public static void d(String tag, String content) {
		Log.d(tag, content);
	}

	public static void d(String tag, String content, Throwable t) {
		Log.d(tag, content, t);
	}

	public static void i(String tag, String content) {
		Log.i(tag, content);
	}

	public static void w(String tag, String content) {
		Log.w(tag, content);
	}

	public static void e(String tag, String content) {
		Log.e(tag, content);
	}

	/**
	 * The throwable comes before the message in this overload, unlike d(tag, content, t).
	 */
	public static void e(String tag, Throwable t, String content) {
		Log.e(tag, content, t);
	}

	public static void wtf(String tag, String content) {
		Log.wtf(tag, content);
	}

	/**
	 * Logs only the throwable, with no message text.
	 */
	public static void wtf(String tag, Throwable t) {
		Log.wtf(tag, t);
	}
}
