/*
 * Reads the app label, installer package, package name and version name from the package manager,
 * and caches the label and version name in plain fields after the first call.
 */
package com.opera.ads.util

import android.content.Context
import android.os.Build

object AppInfo {
    private var cachedAppName: String? = null

    private var cachedVersionName: String? = null

    /**
     * If both label lookups fail, the result is an empty string, and that is cached too, so later
     * calls never try again.
     */
    fun getAppName(context: Context): String = cachedAppName
        ?: runCatching {
            @Suppress("deprecation")
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        }.recoverCatching {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        }.getOrDefault("").also {
            cachedAppName = it
        }

    /**
     * Uses install source info on API 30 and above. An exception gives null, which is not cached,
     * so each call asks again.
     */
    fun getInstallerPackage(context: Context): String? = runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("deprecation")
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    }.getOrNull()

    fun getPackageName(context: Context): String {
        return context.packageName
    }

    /**
     * A null versionName or a failed lookup becomes empty and is cached.
     */
    fun getVersionName(context: Context): String = cachedVersionName
        ?: runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty().also {
            cachedVersionName = it
        }
}
