/*
 * Holds SDK settings read through kotlinx.serialization, with each JSON key mapped to a
 * constructor parameter that has a default. Raw values sit in private fields in hours, seconds or
 * milliseconds. Public transient properties are derived from them once, at construction, by
 * clamping and converting to milliseconds. For example, an update interval of 200 hours is cut to
 * 168, which is 604,800,000 ms.
 */
package com.opera.ads.core

import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name here is the type name used in polymorphic encoding. The transient properties are
 * not read from or written to JSON.
 */
@Serializable
@SerialName("com.opera.ads.internal.SdkConfig")
class Settings2(
    @SerialName("update_interval")
    private val privateUpdateInterval: Int = 1.days.inWholeHours.toInt(),
    @SerialName("max_blocked_ads")
    private val privateMaxBlockedAds: Int = 50,
    @SerialName("blocked_ad_expires")
    private val privateBlockedAdExpires: Double = 15.days.inWholeHours.toDouble(),
    @SerialName("browser_whitelist")
    val browserWhitelist: Set<String>? = null,
    @SerialName("browser_blacklist")
    val browserBlacklist: Set<String>? = null,
    @SerialName("banner_auto_refresh_interval")
    private val privateBannerAutoRefreshInterval: Int = 60,
    @SerialName("banner_transition_content_ready_timeout")
    private val privateBannerTransitionContentReadyTimeout: Int = 1000,
    @SerialName("accepts_coea")
    val acceptsClickOnEntireAd: Boolean = false,
    @SerialName("oac_enabled")
    val oacEnabled: Boolean = true,
    @SerialName("oac_whitelist")
    val oacWhitelist: Set<String>? = null,
    @SerialName("oac_blacklist")
    val oacBlacklist: Set<String>? = null,
    @SerialName("oac_bpis_throttle_interval")
    private val privateOacBpisThrottleInterval: Double = 12.0,
    @SerialName("interstitial_enable_back_button_interval")
    val interstitialEnableBackButtonInterval: Int = 30,
    @SerialName("appopen_enable_back_button_interval")
    val appOpenEnableBackButtonInterval: Int = 30,
    @SerialName("indexurl_domains")
    private val privateIndexUrlDomains: Set<String>? = setOf("media-host.example"),
) {
    // Raw values clamped to their allowed ranges and converted to milliseconds where needed
    @Transient
    val updateIntervalMillis: Long =
        clampInt(privateUpdateInterval, min = 1, max = 7.days.inWholeHours.toInt()).hours.inWholeMilliseconds
    // Clamped to 1..500, so 0 becomes 1 and 1000 becomes 500.
    @Transient
    val maxBlockedAdsCount: Int =
        clampInt(privateMaxBlockedAds, min = 1, max = 500)
    // The input is in hours and may be fractional; the floor of 1/60 hour is 60,000 ms. The
    // default of 360 hours gives 1,296,000,000 ms.
    @Transient
    val blockedAdExpiresMillis: Long =
        clampDouble(privateBlockedAdExpires, min = 1.hours.inWholeHours.toDouble() / 60, max = 365.days.inWholeHours.toDouble()).hours.inWholeMilliseconds
    // The result of clampRetryDelay is taken as seconds and turned into milliseconds.
    @Transient
    val bannerAutoRefreshMillis: Long =
        with(SdkConfig) { privateBannerAutoRefreshInterval.clampRetryDelay() }.seconds.inWholeMilliseconds
    // The input is already in milliseconds, so it is only clamped, with no unit conversion.
    @Transient
    val bannerTransitionTimeoutMillis: Long =
        clampInt(privateBannerTransitionContentReadyTimeout, min = 300, max = 2000).toLong()
    // The input is in hours, and zero is allowed. The default of 12 gives 43,200,000 ms.
    @Transient
    val oacBpisThrottleMillis: Long =
        clampDouble(privateOacBpisThrottleInterval, min = 0.0, max = 24.0).hours.inWholeMilliseconds
    // Entries are trimmed, blank ones are dropped and duplicates merge. A null stays null, but an
    // all-blank set becomes empty.
    @Transient
    val indexUrlDomainsSet: Set<String>? =
        privateIndexUrlDomains?.mapNotNull { it.trim().takeUnless { clean -> clean.isEmpty() } }?.toSet()
}

/**
 * coerceIn throws if min exceeds max, and every caller passes min ≤ max.
 */
private fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

private fun clampDouble(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
