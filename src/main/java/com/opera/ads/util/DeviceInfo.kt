/*
 * Gathers device, locale, network, battery, audio, screen and location facts as plain values, and
 * most lookups return -1, 0, null or an empty string on failure instead of throwing. Telephony,
 * audio and display lookups go through AppPrefs, and the country code chains several sources
 * before converting to a three-letter code. The only held state is two lazily computed values: the
 * boot-time offset and a compiled scope-suffix pattern. Location is coarsened to one decimal place
 * before it is returned.
 */
package com.opera.ads.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.util.Size
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.round
import kotlin.math.sqrt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DeviceInfo {
    
    // Wall-clock time at which the device booted.
    private val bootOffset = lazy { System.currentTimeMillis() - SystemClock.elapsedRealtime() }
    // Matches an IPv6 scope suffix such as "%wlan0".
    private val percentPattern = lazy { Regex("%.*").toPattern() }
    
    /**
     * Used by getIpv6Address to strip the zone suffix; compiled once, on first use.
     */
    val pattern: Pattern
        get() = percentPattern.value
    
    /**
     * Adding this to an elapsedRealtime timestamp gives wall-clock milliseconds; it is computed
     * once, so later wall-clock changes are not reflected.
     */
    val bootTimeOffset: Long
        get() = bootOffset.value
    
    fun getFingerprint(): String = Build.FINGERPRINT
    
    val manufacturer: String
        get() = Build.MANUFACTURER
    
    val model: String
        get() = Build.MODEL
    
    val osName: String
        get() = "Android"
    
    val osVersion: String
        get() = Build.VERSION.RELEASE
    
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT
    
    /**
     * Converts a two-letter region such as "US" to "USA"; an empty result or a region with no
     * three-letter mapping (the JDK throws MissingResourceException) yields null.
     */
    fun toIso3Country(countryCode: String): String? {
        return try {
            val locale = Locale("", countryCode)
            locale.getISO3Country().ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }
    
    // Turns a numeric operator code into "MCC-MNC".
    fun formatOperatorCode(operatorCode: String?): String? {
        // Only all-digit codes of at least five characters pass; blank, short or non-numeric input
        // gives null.
        val cleanCode = operatorCode?.ifBlank { null }
            ?.takeIf { it.length >= 5 && TextUtils.isDigitsOnly(it) }
        
        return if (cleanCode != null) {
            val prefix = cleanCode.substring(0, 3)
            // The MCC is always three digits and the MNC is capped at three, so "23415" gives
            // "234-15" and "3102601" gives "310-260".
            val suffix = cleanCode.substring(3, cleanCode.length.coerceAtMost(6))
            "$prefix-$suffix"
        } else {
            null
        }
    }
    
    fun getBatteryLevel(context: Context): Int {
        // Registering a null receiver for the sticky battery intent returns the last broadcast
        // without subscribing.
        val batteryStatus = context.registerReceiver(
            null, 
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        ) ?: return -1
        
        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        
        // Integer division, so level 45 of scale 50 gives 90; missing extras or a zero scale give
        // -1.
        return if (level >= 0 && scale > 0) {
            (level * 100) / scale
        } else {
            -1
        }
    }
    
    fun getNetworkCountry(context: Context): String? {
        return try {
            // Accepts only two-letter codes; any exception from the telephony lookup becomes null.
            AppPrefs.getTelephonyManager(context).networkCountryIso?.takeIf { it.length == 2 }
        } catch (e: Exception) {
            null
        }
    }
    
    fun getSimCountry(context: Context): String? {
        return try {
            AppPrefs.getTelephonyManager(context).simCountryIso?.takeIf { it.length == 2 }
        } catch (e: Exception) {
            null
        }
    }
    
    fun getVolumePercent(context: Context): Int {
        val audioManager = AppPrefs.getAudioManager(context) ?: return -1
        
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        
        // Volume 7 of 15 gives 46 after truncation; a zero maximum gives -1 instead of dividing by
        // zero.
        return if (maxVolume > 0) {
            (currentVolume * 100) / maxVolume
        } else {
            -1
        }
    }
    
    fun getOperatorCode(context: Context): String? {
        return try {
            val telephonyManager = AppPrefs.getTelephonyManager(context)
            // Prefers the SIM operator and falls back to the network operator when the SIM code is
            // missing or malformed.
            formatOperatorCode(telephonyManager.simOperator)
                ?: formatOperatorCode(telephonyManager.networkOperator)
        } catch (e: Exception) {
            null
        }
    }
    
    fun getSilentMode(context: Context): Int {
        val audioManager = AppPrefs.getAudioManager(context)
        val ringerMode = audioManager?.ringerMode
        
        // Vibrate counts as silent; a null audio manager yields 0.
        return if (ringerMode == AudioManager.RINGER_MODE_SILENT || 
                   ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            1
        } else {
            0
        }
    }
    
    fun getOperatorName(context: Context): String? {
        return try {
            val telephonyManager = AppPrefs.getTelephonyManager(context)
            // An empty SIM name falls back to the network name, which may itself be empty or null.
            telephonyManager.simOperatorName?.ifEmpty { null }
                ?: telephonyManager.networkOperatorName
        } catch (e: Exception) {
            null
        }
    }
    
    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }
    
    fun isGooglePlayAvailable(context: Context): Boolean {
        return try {
            val resultCode = GoogleApiAvailabilityLight.getInstance()
                .isGooglePlayServicesAvailable(context)
            resultCode == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }
    
    fun getScreenDpi(context: Context): Int {
        val metrics = context.resources.displayMetrics
        // Geometric mean of horizontal and vertical density, so xdpi 400 and ydpi 441 give 420,
        // truncated toward zero.
        val dpi = sqrt((metrics.xdpi * metrics.ydpi).toDouble()).toFloat()
        return dpi.toInt()
    }
    
    fun getLastLocation(context: Context): Location? {
        return try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = getBestLastKnownLocation(locationManager)
            
            location?.let { loc ->
                Location(loc).apply {
                    latitude = roundToOneDecimal(loc.latitude)
                    longitude = roundToOneDecimal(loc.longitude)
                }
            }
        } catch (e: Exception) {
            null
        }
    }
    
    fun getScreenSize(context: Context): Size {
        val metrics = AppPrefs.getDisplayMetrics(context)
        return Size(metrics.widthPixels, metrics.heightPixels)
    }
    
    fun getScreenSizeDp(context: Context): Size {
        val metrics = AppPrefs.getDisplayMetrics(context)
        // 1080 px at density 2.625 becomes 411 dp after rounding.
        return Size(context.pxToDp(metrics.widthPixels), context.pxToDp(metrics.heightPixels))
    }
    
    fun getCountryCode(context: Context): String {
        // Tried in order: SIM, network, default locale, time zone; the first two-letter code wins,
        // and no match or a failed conversion returns the empty string.
        val countryCode = getSimCountry(context)
            ?: getNetworkCountry(context)
            ?: getLocaleCountry()
            ?: getTimezoneCountry()
        
        return countryCode?.let { toIso3Country(it) } ?: ""
    }
    
    // 0 = not charging, 1 = USB, 2 = AC, 3 = wireless, 4 = full or other source.
    fun getBatteryStatus(context: Context): Int {
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        
        // A charging battery with an unknown plug type and a full battery both map to 4; a missing
        // intent or any other status maps to 0.
        return when (status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> {
                val chargePlug = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                when (chargePlug) {
                    BatteryManager.BATTERY_PLUGGED_USB -> 1
                    BatteryManager.BATTERY_PLUGGED_AC -> 2
                    BatteryManager.BATTERY_PLUGGED_WIRELESS -> 3
                    else -> 4
                }
            }
            BatteryManager.BATTERY_STATUS_FULL -> 4
            else -> 0
        }
    }
    
    fun getIpv4Address(): String? {
        val interfaces = getNetworkInterfaces() ?: return null
        
        // Returns the first non-loopback, non-link-local IPv4 address in interface order; null
        // when there is none or enumeration failed.
        return interfaces.asSequence()
            .mapNotNull { networkInterface ->
                networkInterface.inetAddresses.toList()
                    .firstOrNull { address ->
                        address is Inet4Address && !address.isLoopbackAddress && !address.isLinkLocalAddress
                    }
                    ?.hostAddress
            }
            .firstOrNull()
    }
    
    fun getIpv6Address(): String? {
        val interfaces = getNetworkInterfaces() ?: return null
        
        return interfaces.asSequence()
            .mapNotNull { networkInterface ->
                networkInterface.inetAddresses.toList()
                    .firstOrNull { address ->
                        address is Inet6Address && !address.isLoopbackAddress && !address.isLinkLocalAddress
                    }
                    ?.hostAddress
                    ?.let { ip ->
                        pattern.matcher(ip).replaceAll("").takeIf { it.isNotEmpty() }
                    }
            }
            .firstOrNull()
    }
    
    fun getLanguage(): String = Locale.getDefault().language
    
    fun getNetworkInterfaces(): List<NetworkInterface>? {
        return try {
            // A null enumeration and any exception both become null, so callers treat them as
            // having no interfaces.
            NetworkInterface.getNetworkInterfaces()?.toList()
        } catch (e: Exception) {
            null
        }
    }
    
    fun getTimezoneOffsetMinutes(): Int {
        // Uses the raw offset, so daylight saving is excluded; UTC+5:30 gives 330.
        return TimeZone.getDefault().rawOffset.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes.toInt()
    }
    
    fun getExternalStorageRemovable(): Int {
        return try {
            // 1 only when storage is mounted and removable; any other state or exception gives 0.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED &&
                Environment.isExternalStorageRemovable()) {
                1
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
    }
    
    private fun getBestLastKnownLocation(locationManager: LocationManager): Location? {
        val providers = buildList {
            add(LocationManager.GPS_PROVIDER)
            add(LocationManager.NETWORK_PROVIDER)
            add(LocationManager.PASSIVE_PROVIDER)
            // The fused provider constant exists only from API 31, so it is added conditionally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(LocationManager.FUSED_PROVIDER)
            }
        }
        
        return providers
            .mapNotNull { provider ->
                try {
                    // Each provider is queried separately, so a SecurityException or unknown
                    // provider drops only that one.
                    locationManager.getLastKnownLocation(provider)
                } catch (e: Exception) {
                    null
                }
            }
            .maxByOrNull { it.time }
    }
    
    private fun getTimezoneCountry(): String? {
        return try {
            val timezoneId = TimeZone.getDefault().id
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // ICU maps "Europe/Paris" to "FR"; non-country regions such as "001" fail the
                // length check.
                android.icu.util.TimeZone.getRegion(timezoneId).takeIf { it.length == 2 }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
    
    private fun getLocaleCountry(): String? {
        return try {
            Locale.getDefault().country.takeIf { it.length == 2 }
        } catch (e: Exception) {
            null
        }
    }
    
    private fun roundToOneDecimal(value: Double): Double {
        // round ties to even, so 0.25 gives 0.2, while -33.87 becomes -33.9.
        return round(value * 10) / 10
    }
}
