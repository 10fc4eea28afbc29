/*
 * Holds a template-rendered bid whose creative HTML is combined with device, locale and layout
 * data into a JSON settings string for the template page. The constructor hands most bid data to
 * AbstractBid and keeps the template-specific fields. templateView lazily describes the template's
 * index.html as a CachedFile in runtimeDir. The caller passes the on-screen size and network state
 * to buildTemplateJson, which returns the JSON text, or null if any step fails.
 */
package com.opera.ads.data

import com.opera.ads.AdFormat
import com.opera.ads.cache.CachedFile
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.core.AuctionMacroReplacer
import com.opera.ads.core.CreativeType
import com.opera.ads.measurement.AdMedia
import com.opera.ads.util.DeviceInfo
import com.opera.ads.util.ElapsedChecker
import org.json.JSONObject
import java.util.Locale

/**
 * Parameters marked val stay readable on this class; the rest reach it only through AbstractBid.
 */
internal class TemplateAd(
    elapsedChecker: ElapsedChecker?,
    requestInfo: AdRequestInfo,
    requestId: String,
    slotId: String?,
    bidId: String,
    impId: String,
    auctionParams: String?,
    ttlSeconds: Int,
    adId: String = "",
    creativeId: String = "",
    price: Double? = null,
    currency: String = "",
    adType: CreativeType,
        val adWidth: Int?,
        val adHeight: Int?,
    deepLink: String,
    fallbackUrl: String,
    adMedia: AdMedia? = null,
        val loadTrackingUrls: List<String>?,
        trackingUrls: List<String>?,
        clickUrls: List<String>?,
        videoTrackingUrls: List<String>?,
    adUnitName: String? = null,
    winUrl: String? = null,
    lossUrl: String? = null,
    val privacyUrl: String? = null,
    val adChoiceUrl: String? = null,
    auctionMacros: AuctionMacroReplacer,
    private val admHtml: String,
    val templateConfig: AdData.TemplateConfig,
    val styleConfig: AdData.RewardedExt? = null,
    val skipOffset: Int? = null,
    val refreshInterval: Int? = null,
): AbstractBid(
    elapsedChecker,
    ttlSeconds,
    requestInfo,
    requestId,
    slotId,
    bidId,
    impId,
    auctionParams,
    adId,
    creativeId,
    price,
    currency,
    adType,
        adWidth,
        adHeight,
    deepLink,
    fallbackUrl,
    adMedia,
        clickUrls,
        trackingUrls,
        videoTrackingUrls,
    adUnitName,
    creativeId,
    lossUrl,
    winUrl,
    auctionMacros,
) {

    /**
     * Built once, on first access, and then reused; the file is named index.html and points at
     * templateConfig.indexUrl.
     */
    val templateView by lazy {
        CachedFile(
            fileName = "index.html",
            url = templateConfig.indexUrl,
            dir = runtimeDir,
        )
    }

    init {
        // The value is read but not kept.
        requestInfo.adFormat.incentivized
    }

    fun buildTemplateJson(
        width: Int,
        height: Int,
        statusBarHeight: Int? = null,
        connectionType: String,
        vpn: Boolean): String? {
        // Any Throwable raised inside, including the unsupported-format error or a null adSize,
        // makes the method return null instead of throwing.
        val json = try {
            val templateType = when (requestInfo.adFormat) {
                AdFormat.BANNER -> "banner"
                AdFormat.INTERSTITIAL -> "interstitial"
                AdFormat.REWARDED -> "rewarded"
                AdFormat.REWARDED_INTERSTITIAL -> "rewardedInterstitial"
                AdFormat.APP_OPEN -> "appOpen"
                else -> error("Unsupported template type for ad format ${requestInfo.adFormat}")
            }
            val currentLocale = Locale.getDefault()
            // Keeps only language and country, so a default of en_US yields the tag en-US, and a
            // locale with no country yields just en.
            val locale = Locale(currentLocale.language, currentLocale.country).toLanguageTag()

            // Keys put after the template settings replace any of the same name in them, and a
            // null value, such as a missing privacyUrl, leaves the key out.
            JSONObject(templateConfig.templateSettings).put("adm", admHtml).apply {
                put("width", requestInfo.adSize!!.width)
                put("height", requestInfo.adSize!!.height)
                put("sdkVersion", "2.7.0")
                put("locale", locale)
                put("templateType", templateType)
                put("privacyUrl", privacyUrl)
                put("adChoiceUrl", adChoiceUrl)
                // The caller's width and height go under w and h, separate from the requested ad
                // size written above.
                put("w", width)
                put("h", height)
                put("connectionType", connectionType)
                put("vpn", vpn)
                DeviceInfo.run {
                    put("manufacturer", manufacturer)
                    put("model", model)
                    put("os", osName)
                }
                put("muted", when (requestInfo.consent) {
                    null -> "unset"
                    true -> "yes"
                    false -> "no"
                })
                put("adWidth", adWidth)
                put("adHeight", adHeight)
                if (statusBarHeight != null) put("statusBarHeight", statusBarHeight)
            }
        } catch (e: Throwable) {
            null
        }
        return json?.toString()
    }
}
