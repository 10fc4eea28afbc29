/*
 * Static wrappers that forward version name, version code and package name lookups to the utilcode
 * library's AppUtils.
 */
package com.selrelia.android.utils;

/**
 * 应用信息，取自当前应用
 */
public class AppUtils {

    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static int getAppVersionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    public static String getPackageName() {
        return com.blankj.utilcode.util.AppUtils.getAppPackageName();
    }
}
