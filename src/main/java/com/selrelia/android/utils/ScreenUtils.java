/*
 * Reports screen size and density. It prefers the real metrics of the window manager's default
 * display and falls back to the context's resource metrics, or to system metrics when the context
 * is null. Width and height are each cached in a static field after the first positive reading.
 * Later calls then ignore their context and any rotation or display change, while density and DPI
 * are read fresh each time.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {

    /** 屏幕宽度. */
    private static int mScreenWidth;

    /** 屏幕高度. */
    private static int mScreenHeight;

    /**
     * 获取{@link DisplayMetrics}.
     * @param context 需要context.
     * @return DisplayMetrics.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = null;

        // A null context still yields metrics, taken from the system Resources.
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }

        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return context.getResources().getDisplayMetrics();
        }

        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return context.getResources().getDisplayMetrics();
        }

        dm = new DisplayMetrics();
        // getRealMetrics reports the full display size without subtracting the system bars, unlike
        // the resource fallbacks.
        display.getRealMetrics(dm);

        return dm;
    }

    /**
     * 获取屏幕宽度. 用于显示的, 可能包含装饰控件
     * @param context 需要context.
     * @return 以像素为单位的Size.
     */
    public static int getScreenWidth(Context context) {
        // Only a non-positive cached value triggers a reading, so a zero result is retried on the
        // next call.
        if (mScreenWidth <= 0) {
            final DisplayMetrics dm = getDisplayMetrics(context);
            mScreenWidth = dm.widthPixels;
        }
        return mScreenWidth;
    }

    /**
     * 获取屏幕高度. 用于显示的, 可能包含装饰控件
     * @param context 需要context.
     * @return 以像素为单位的Size.
     */
    public static int getScreenHeight(Context context) {
        if (mScreenHeight <= 0) {
            final DisplayMetrics dm = getDisplayMetrics(context);
            mScreenHeight = dm.heightPixels;
        }
        return mScreenHeight;
    }

    /**
     * 获取屏幕大小. 用于显示的, 可能包含装饰控件.
     * @param context 需要context.
     * @return 以像素为单位的Size.
     */
    public static Point getScreenSize(Context context) {
        // Width and height are cached separately, so the two values may come from readings made at
        // different times.
        Point size = new Point();
        size.x = getScreenWidth(context);
        size.y = getScreenHeight(context);
        return size;
    }

    /**
     * 获取屏幕密度.
     * @param context 需要context.
     * @return 屏幕密度.
     */
    public static float getScreenDensity(Context context) {
        // Not cached, so each call walks the lookup chain again.
        final DisplayMetrics dm = getDisplayMetrics(context);

        return dm.density;
    }

    /**
     * 获取屏幕DPI.
     * @param context 需要context.
     * @return 屏幕DPI.
     */
    public static int getScreenDensityDpi(Context context) {
        final DisplayMetrics dm = getDisplayMetrics(context);

        return dm.densityDpi;
    }

}
