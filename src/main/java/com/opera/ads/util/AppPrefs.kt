/*
 * Gathers shared preference and system service lookups. Each call fetches them anew from the given
 * context, and nothing is cached.
 */
package com.opera.ads.util

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.util.DisplayMetrics

/**
 * The default preferences, where the SDK keeps its values and the IAB TCF keys are read, and the
 * system services the SDK reads.
 */
object AppPrefs {
    /**
     * The application context is used, so the same default preferences come back whatever context
     * is passed.
     */
    @Suppress("DEPRECATION")
    fun getDefaultPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /**
     * The cast throws if the service is missing.
     */
    fun connectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun getTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Only this lookup uses a safe cast, so a missing audio service gives null instead of
     * throwing.
     */
    fun getAudioManager(context: Context): AudioManager? =
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    fun getActivityManager(context: Context): ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
}
