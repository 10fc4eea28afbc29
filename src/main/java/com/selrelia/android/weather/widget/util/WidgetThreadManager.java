/*
 * A lazily created, synchronized singleton whose runThread hands a Runnable to one shared
 * WidgetExecutor with two core threads and returns "success" without waiting for the task.
 */
package com.selrelia.android.weather.widget.util;

import java.util.concurrent.ScheduledExecutorService;

public class WidgetThreadManager {
	
	private static WidgetThreadManager mWidgetThreadManager = null;
	private static ScheduledExecutorService mScheduledExecutor = new WidgetExecutor(2);

	private WidgetThreadManager() {
	}

	public static synchronized WidgetThreadManager getInstance() {
		if (mWidgetThreadManager == null) {
			mWidgetThreadManager = new WidgetThreadManager();
		}
		return mWidgetThreadManager;
	}

	public String runThread(String jobName, Runnable runnable) {
		mScheduledExecutor.execute(runnable);
		return "success";
	}
}
