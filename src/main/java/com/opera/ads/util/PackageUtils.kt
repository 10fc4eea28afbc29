/*
 * Lets callers pass plain int flags on every API level. From Android 13 (TIRAMISU) on, the flags
 * are converted to ResolveInfoFlags; before that, the deprecated int overloads are used.
 */
package com.opera.ads.util

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * A package counts as installed when getPackageInfo succeeds. Only NameNotFoundException maps to
 * false, and other exceptions propagate.
 */
fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    return try {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, 0)
        true
    } catch (ignore: PackageManager.NameNotFoundException) {
        false
    }
}

fun PackageManager.queryActivities(intent: Intent, flags: Int): List<ResolveInfo> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(intent, toResolveInfoFlags(flags))
    } else {
        @Suppress("DEPRECATION")
        queryIntentActivities(intent, flags)
    }
}

/**
 * Widens the int flags to the long that ResolveInfoFlags.of takes.
 */
fun toResolveInfoFlags(flags: Int): PackageManager.ResolveInfoFlags {
    return PackageManager.ResolveInfoFlags.of(flags.toLong())
}

fun PackageManager.resolveActivityCompat(intent: Intent, flags: Int): ResolveInfo? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        resolveActivity(intent, toResolveInfoFlags(flags))
    } else {
        @Suppress("DEPRECATION")
        resolveActivity(intent, flags)
    }
}
