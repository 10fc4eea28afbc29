/*
 * Answers screen-shape questions: whether a navigation bar is visible, the real screen height
 * including system bars, and whether the aspect ratio counts as full-screen. Real sizes are cached
 * in a two-slot static array indexed by orientation. The full-screen result is computed once per
 * process and kept in two volatile flags. Below API 17, heights come from display metrics instead
 * of the real display size.
 */
package com.selrelia.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * 全面屏、导航栏及屏幕尺寸相关处理
 */
public class FullDisplayUtils {
    // 屏幕方向索引
    private static final int PORTRAIT = 0;
    private static final int LANDSCAPE = 1;

    /**
     * One real size per orientation, filled on first use in that orientation.
     */
    private static volatile Point[] mRealSizes = new Point[2];

    /**
     * Set before the check runs; after the first call the stored result is returned for any
     * context.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    public static int getFullActivityHeight(Context context) {
        return getScreenRealHeight(context);
    }

    public static boolean isNavigationBarShow(Activity activity) {
        // Display.getRealSize exists from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 实际尺寸与可用尺寸高度不同时说明有导航栏
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // e.g. real height 2340 against usable 2210 means a bar is shown; a bar at the side in
            // landscape leaves the heights equal and gives false.
            return realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Before API 17 a hardware menu or back key is taken to mean there is no on-screen
            // bar.
            if (menu || back) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static int getScreenRealHeight(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getScreenHeight(context);
        }

        // The real size is cached per orientation, so a rotation returns the height of the
        // current orientation.
        int orientation = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE : PORTRAIT;
        // Each slot is filled once and never refreshed, e.g. a first portrait call stores
        // 1080x2340 and returns 2340, and a later landscape call fills slot 1 and returns its own
        // height.
        if (null == mRealSizes[orientation]) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (null == windowManager) {
                // Without a window service the metrics height is returned and nothing is cached.
                return getScreenHeight(context);
            }
            Display display = windowManager.getDefaultDisplay();
            Point outPoint = new Point();
            display.getRealSize(outPoint);
            mRealSizes[orientation] = outPoint;
        }
        return mRealSizes[orientation].y;
    }

    // 获取屏幕高度
    public static int getScreenHeight(Context context) {
        if (null != context) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        // A null context gives 0.
        return 0;
    }
    /**
     * 全面屏判定
     *
     * @param context 当前上下文
     * @return true：全面屏 false：非全面屏
     */
    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The false result is cached, so below API 21 the check never runs again.
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width;
            float height;
            // Orders the sides so height is the longer one, making the result independent of
            // orientation.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // e.g. 1080x2340 gives about 2.17, which is at least 1.97, so true; 1080x1920 gives
            // about 1.78, so false.
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }
}
