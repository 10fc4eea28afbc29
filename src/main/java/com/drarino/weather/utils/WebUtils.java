/*
 * Builds the User-Agent from the system http.agent property followed by "package/versionName".
 */
package com.drarino.weather.utils;

import com.blankj.utilcode.util.AppUtils;

/**
 * 网络请求的 User-Agent：系统 http.agent 加上应用包名和版本
 */
public class WebUtils {

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // Without the property the result starts directly with the package name, with no leading
        // space.
        return (agent == null ? "" : agent + " ") + AppUtils.getAppPackageName() + "/" + AppUtils.getAppVersionName();
    }
}
