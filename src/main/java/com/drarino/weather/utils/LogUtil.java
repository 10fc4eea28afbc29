package com.drarino.weather.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {
	/**
	 * False by default, so e, d, v and w print nothing until it is set. i ignores it.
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
	 * Send a {@link Log#INFO} log message, split into chunks.
	 */
	public static void i(String tag, String content) {
		// Each chunk holds 2001 characters minus the tag length; e.g. tag "Main" gives
		// 1997-character pieces, and an empty or null tag leaves 2001.
		int maxLogSize = 2000 + 1;
		if (!TextUtils.isEmpty(tag)) {
			maxLogSize = maxLogSize - tag.length();
		}
		while (content.length() > maxLogSize) {
			Log.i(tag, content.substring(0, maxLogSize));
			content = content.substring(maxLogSize);
		}
		Log.i(tag, content);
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
