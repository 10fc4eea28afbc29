/*
 * Reads the current screen width in pixels from the context's display metrics.
 */
package com.drarino.weather.utils;

import android.content.Context;

/**
 * 尺寸
 */
public class SizeUtils {

    /**
     * 屏幕宽度（像素），随横竖屏变化
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
