package com.selrelia.android.weather;

import com.drarino.weather.MyApplication;
import com.selrelia.android.common.provider.DbManager;

/**
 * 应用级的全局标识
 */
public class WeatherApplication {
    /**
     * 是否已同意隐私提示，首次读取时取自设置表 hasShowTips
     */
    public static boolean hadShowTips = "1".equals(DbManager.getInstance(MyApplication.getContext()).getSetValue("hasShowTips"));
}
