package com.drarino.weather.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

	/**
	 * False by default. Unlike LogUtil, every method here is gated, including i, and i does not
	 * split long messages.
	 */
	public static boolean isDebug;

	/**
	 * Send a {@link Log#ERROR} log message.
	 */
	public static void e(String tag, String content) {
		if (isDebug) {
			Log.e(tag, content);
		}
	}

	/**
	 * Send a {@link Log#ERROR} log message.
	 */
	public static void e(String tag, String content, Throwable t) {
		if (isDebug) {
			Log.e(tag, content ,t);
		}
	}

	/**
	 * Send a {@link Log#DEBUG} log message.
	 */
	public static void d(String tag, String content) {
		if (isDebug) {
			Log.d(tag, content);
		}
	}

	/**
	 * Send a {@link Log#INFO} log message.
	 */
	public static void i(String tag, String content) {
		if (isDebug) {
			Log.i(tag, content);
		}
	}

	/**
	 * Send a {@link Log#VERBOSE} log message.
	 */
	public static void v(String tag, String content) {
		if (isDebug) {
			Log.v(tag, content);
		}
	}

	/**
	 * Send a {@link Log#WARN} log message.
	 */
	public static void w(String tag, String content) {
		if (isDebug) {
			Log.w(tag, content);
		}
	}
}
