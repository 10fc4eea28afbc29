package com.selrelia.android.weather.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * 深色模式工具类
 * 用于判断当前是否启用了深色模式（夜间模式）
 */
public class DarkModeUtils {
    
    /**
     * 检查设备是否支持夜间模式
     * @return true 如果设备支持夜间模式，否则 false
     */
    public static boolean isNightModeEnabled() {
        // Reports only whether the OS is API 29 (Android 10) or later; it does not read the
        // current mode.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
    
    /**
     * 检查是否是夜间模式
     * @param context
     * @return true system is in night mode, false means system is not in night mode
     */
    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        
        try {
            // Only the night bits of uiMode are compared, so UNDEFINED, NO and any exception all
            // give false.
            int systemNightMode = context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;

            return systemNightMode == Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
