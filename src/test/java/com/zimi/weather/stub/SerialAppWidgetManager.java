/*
 * Replaces Robolectric's AppWidgetManager shadow so that updateAppWidget holds one lock shared by
 * every instance. Updates sent at the same time from several widget-pool threads are then applied
 * to the view tree one at a time.
 */
package com.zimi.weather.stub;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * 手机上桌面在自己的进程里逐个应用组件的更新；Robolectric 却在调用线程上应用，组件线程池的两个线程会同时改同一个组件的视图树
 * （先清空再填），改坏了就停在坏的样子。这里让更新一个一个地应用（robolectric.properties 里登记）。
 */
@Implements(AppWidgetManager.class)
public class SerialAppWidgetManager extends ShadowAppWidgetManager {

    @Implementation
    @Override
    protected void updateAppWidget(int appWidgetId, RemoteViews views) {
        // Locking on the class object rather than this also serializes updates made through
        // different AppWidgetManager instances.
        synchronized (SerialAppWidgetManager.class) {
            super.updateAppWidget(appWidgetId, views);
        }
    }
}
