/*
 * Assembles ad bid requests from app, device, user, privacy and impression data, then either posts
 * them to the ad server or packs them into a compact bid token. loadAd is the async entry point:
 * it runs on the main coroutine scope and, for formats rendered in a WebView, first prepares the
 * user agent and checks the WebView version. It then hands off to requestAd, which builds a
 * BidRequestObject from the build* helpers and posts it through HttpClient. createBidToken builds
 * the same object, adding an impression only when the format and placement are known, and returns
 * it gzipped and Base64-encoded. Every impression takes its id from one shared atomic counter.
 */
package com.opera.ads.core

import android.content.Context
import android.media.MediaCodecList
import android.util.Base64
import com.opera.ads.AdFormat
import com.opera.ads.AdMediation
import com.opera.ads.AdSize
import com.opera.ads.bidding.BidTokenRequest
import com.opera.ads.data.AdData
import com.opera.ads.data.AppObject
import com.opera.ads.data.BidRequestObject
import com.opera.ads.data.DeviceObject
import com.opera.ads.data.ImpObject
import com.opera.ads.error.AdException
import com.opera.ads.http.AdRequestCallback
import com.opera.ads.http.HttpClient
import com.opera.ads.privacy.PrivacyManager
import com.opera.ads.util.AdConfig
import com.opera.ads.util.AdIdProvider
import com.opera.ads.util.AppInfo
import com.opera.ads.util.BlockedAdsCache
import com.opera.ads.util.DeviceInfo
import com.opera.ads.util.NetworkMonitor
import com.opera.ads.util.UserAgent
import com.opera.ads.util.UserId
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToStream
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal object AdRequestFactory {
    /**
     * Shared by all callers for the life of the process and never reset. getAndIncrement gives the
     * first impression the id "1" and the next one "2". Because the counter is atomic, impressions
     * built at the same time still get distinct ids.
     */
    private val requestIdCounter = AtomicInteger(1)

    /**
     * Used as the api list of both the banner object and the video object in buildImpression.
     */
    private val sizeCodes = listOf(5, 7)

    /**
     * All three pairs become banner formats for full-screen ads. The first pair, 320x480, is also
     * the video size used when no AdSize is given.
     */
    private val videoResolutions =
        listOf(
            320 to 480,
            480 to 320,
            720 to 1080,
        )

    // "video/mp4", plus "video/webm" when VP8 and VP9 decoders are available
    private val videoMimeTypes: List<String> =
        run {
            // Runs once, when the object is first initialized. Any Throwable from querying the
            // codec list gives an empty set, so the result falls back to mp4 alone.
            val availableTypes =
                try {
                    // Only decoders are kept, and their MIME types are collected into a set, so a
                    // type offered by several codecs is counted once.
                    MediaCodecList(MediaCodecList.REGULAR_CODECS)
                        .codecInfos
                        .filter { !it.isEncoder }
                        .flatMapTo(mutableSetOf()) {
                            it.supportedTypes.toList()
                        }
                } catch (_: Throwable) {
                    null
                } ?: mutableSetOf()

            // takeIf returns null unless both VP8 and VP9 are present, and listOfNotNull then
            // drops webm; either decoder alone is not enough.
            listOfNotNull(
                "video/mp4",
                "video/webm".takeIf {
                    availableTypes.containsAll(listOf("video/x-vnd.on2.vp8", "video/x-vnd.on2.vp9"))
                },
            )
        }

    // supported video protocols
    private val assetIds = listOf(2, 3, 5, 6, 7, 8)
    /**
     * Passed as companionTypes on every video object built in buildImpression.
     */
    private val eventTypes = listOf(1, 2, 3)

    /**
     * Kotlin's lazy is synchronized by default, so the JSON is built and serialized once, on first
     * use, and the same string is reused for every native impression. Assets 1, 2 and 6 are marked
     * required and the rest are optional; there is no asset with id 7.
     */
    private val nativeTemplate: String by lazy {
        Json.encodeToString(
            JsonElement.serializer(),
            buildJsonObject {
                put("ver", "1.2")
                put("plcmtcnt", 1)

                putJsonArray("assets") {
                    // title
                    addJsonObject {
                        put("id", 1)
                        put("required", 1)

                        putJsonObject("title") {
                            put("len", 90)
                        }
                    }

                    addJsonObject {
                        put("id", 2)
                        put("required", 1)

                        putJsonObject("img") {
                            put("type", 3)
                            put("wmin", 627)
                            put("hmin", 627)
                        }
                    }

                    addJsonObject {
                        put("id", 3)
                        putJsonObject("img") {
                            put("type", 1)
                            put("wmin", 50)
                            put("hmin", 50)
                        }
                    }

                    addJsonObject {
                        put("id", 4)
                        putJsonObject("data") {
                            put("type", 2)
                            put("len", 150)
                        }
                    }
                    addJsonObject {
                        put("id", 5)
                        putJsonObject("data") {
                            put("type", 3)
                        }
                    }
                    addJsonObject {
                        put("id", 6)
                        put("required", 1)
                        putJsonObject("data") {
                            put("type", 12)
                            put("len", 15)
                        }
                    }

                    addJsonObject {
                        put("id", 8)
                        putJsonObject("data") {
                            put("type", 1)
                            put("len", 25)
                        }
                    }
                }

                put("aurlsupport", 0)
                putJsonArray("eventtrackers") {
                    addJsonObject {
                        put("event", 1)
                        putJsonArray("methods") {
                            add(1)
                        }
                    }
                    addJsonObject {
                        put("event", 2)
                        putJsonArray("methods") {
                            add(1)
                        }
                    }
                }
                put("privacy", 1)
            },
        )
    }

    /**
     * Every builder runs inside runCatching. Any exception they throw, such as AdException(102)
     * for a banner without a size, goes to callback.onResult with status 0 and null, and nothing
     * is sent over the network. The post itself runs outside runCatching, so anything
     * postSerialized throws is not caught here. The source section is built with no mediation.
     */
    fun requestAd(
        context: Context,
        id: String,
        adFormat: AdFormat,
        placementId: String,
        size: AdSize?,
        auctionType: AuctionType,
        callback: AdRequestCallback,
    ) {
        val result =
            runCatching {
                BidRequestObject(
                    id = id,
                    imp = listOf(buildImpression(adFormat, size, placementId)),
                    app = buildAppInfo(context),
                    device = buildDeviceInfo(context),
                    user = buildUserInfo(context, withConsent = true),
                    source = buildMediationInfo(null, auctionType),
                    regs = buildPrivacyInfo(context),
                    ext = buildInstalledApps(context),
                )
            }
        result
            .onSuccess { bidRequest ->
                HttpClient.postSerialized(
                    url = AdConfig.getAdRequestUrl(),
                    body = bidRequest,
                    serializer = BidRequestObject.serializer(),
                    callback = callback,
                )
            }.onFailure { error ->
                callback.onResult(0, null, Result.failure<AdData>(error))
            }
    }

    /**
     * JvmName makes Java callers see this method as nativeTemplateJson() rather than
     * getNativeTemplate().
     */
    @JvmName("nativeTemplateJson")
    fun getNativeTemplate() = nativeTemplate

    fun loadAd(
        context: Context,
        id: String,
        adFormat: AdFormat,
        placementId: String,
        size: AdSize?,
        auctionType: AuctionType,
        callback: AdRequestCallback,
    ) {
        // launch returns at once, so the callback always fires later from the coroutine, never
        // before loadAd returns.
        CoroutineScopes.mainScope.launch {
            // Formats that don't render in a WebView skip both the user-agent setup and the
            // WebView version check.
            if (!adFormat.willRenderInWebView) {
                return@launch requestAd(
                    context,
                    id,
                    adFormat,
                    placementId,
                    size,
                    auctionType,
                    callback,
                )
            }

            // Runs before requestAd because buildDeviceInfo reads UserAgent.getUserAgent; an unset
            // value is taken from the WebView, not from the stored copy.
            UserAgent.initUserAgent(context, loadAsDefault = true)
            // Checked after the user agent is initialized. On failure the callback gets an
            // IllegalStateException and requestAd is never called.
            if (!SdkUtils.isWebViewVersionSupported(context)) {
                val error = IllegalStateException("WebView min version not satisfied")
                callback.onResult(0, null, Result.failure<AdData>(error))
                return@launch
            }
            requestAd(context, id, adFormat, placementId, size, auctionType, callback)
        }
    }

    /**
     * Returns null when the blocked-id cache is empty, so the request carries a null ext rather
     * than an ext with an empty list.
     */
    fun buildInstalledApps(appContext: Context): BidRequestObject.BidRequestExt? {
        val groups =
            BlockedAdsCache
                .getBlockedAdIds(appContext)
                .takeIf { it.isNotEmpty() }
                ?: return null
        return BidRequestObject.BidRequestExt(
            blockedAdCreativeIds = groups,
        )
    }

    /**
     * The installer extension is attached only when AppInfo reports a non-null installer package;
     * otherwise ext is null.
     */
    fun buildAppInfo(context: Context): AppObject =
        AppObject(
            id = AdConfig.APPLICATION_ID,
            packageName = AppInfo.getPackageName(context),
            name = AppInfo.getAppName(context),
            ver = AppInfo.getVersionName(context),
            publisher =
                AppObject.Publisher(
                    id = AdConfig.PUBLISHER_ID,
                    name = AdConfig.publisherName,
                ),
            ext =
                AppInfo
                    .getInstallerPackage(context)
                    ?.let { AppObject.AppExt(installer = it) },
        )

    /**
     * Resolves the ad size in this order: the size given in the request; otherwise, when a
     * placement id exists, the size from the AdRequestInfo factory for that format, made with
     * SERVER_BIDDING. BANNER, like any format not listed and a null format, falls to null. Any
     * exception while building or encoding makes the method return null.
     */
    fun createBidToken(
        context: Context,
        id: String,
        request: BidTokenRequest,
    ): String? {
        val placementId = request.placementId
        val adFormat = request.adFormat
        val adSize =
            request.adSize
                ?: if (placementId != null) {
                    when (adFormat) {
                        AdFormat.NATIVE ->
                            AdRequestInfo
                                .nativeAd(
                                    placementId,
                                    AuctionType.SERVER_BIDDING,
                                ).adSize

                        AdFormat.INTERSTITIAL ->
                            AdRequestInfo
                                .interstitial(
                                    placementId,
                                    AuctionType.SERVER_BIDDING,
                                ).adSize

                        AdFormat.REWARDED ->
                            AdRequestInfo
                                .rewarded(
                                    placementId,
                                    AuctionType.SERVER_BIDDING,
                                ).adSize

                        AdFormat.REWARDED_INTERSTITIAL ->
                            AdRequestInfo
                                .rewardedInterstitial(
                                    placementId,
                                    auctionType = AuctionType.SERVER_BIDDING,
                                ).adSize

                        AdFormat.APP_OPEN ->
                            AdRequestInfo
                                .appOpen(placementId, auctionType = AuctionType.SERVER_BIDDING)
                                .adSize

                        else -> null
                    }
                } else {
                    null
                }

        return runCatching {
            BidRequestObject(
                id = id,
                imp =
                    buildList {
                        // An impression is added only when both format and placement are known. If
                        // buildImpression fails, for example a banner with no size, the failure is
                        // dropped and the token is still made with an empty imp list.
                        if (adFormat != null && placementId != null) {
                            runCatching { buildImpression(adFormat, adSize, placementId) }
                                .getOrNull()
                                ?.let { add(it) }
                        }
                    },
                app = buildAppInfo(context),
                device = buildDeviceInfo(context),
                user = buildUserInfo(context, withConsent = true),
                source =
                    buildMediationInfo(
                        request.adMediation,
                        AuctionType.SERVER_BIDDING,
                    ),
                regs = buildPrivacyInfo(context),
                ext = buildInstalledApps(context),
            )
        }.mapCatching { bidRequest ->
            // "1:" followed by the gzipped, Base64-encoded request
            with(SdkUtils.json) {
                // The result is "1:" followed by the Base64 of the gzipped JSON. The GZIP stream
                // is closed by use before toByteArray is read, so the gzip trailer is included.
                // NO_WRAP keeps the whole token on one line.
                buildString {
                    append("1:")
                    val base = Base64.NO_WRAP
                    val output = ByteArrayOutputStream(2048)
                    try {
                        GZIPOutputStream(output).use {
                            encodeToStream(
                                BidRequestObject.serializer(),
                                bidRequest,
                                it,
                            )
                        }
                        append(Base64.encodeToString(output.toByteArray(), base))
                    } finally {
                        output.close()
                    }
                }
            }
        }.getOrNull()
    }

    /**
     * Fills only the slots the format needs and leaves the others null. A banner needs a size, or
     * AdException(102) is thrown, and it also gets a video slot when the size supports video. The
     * four full-screen formats get a banner with three resolutions plus a video slot. Native gets
     * only the shared template. The counter is read only after these branches, so a throw here
     * uses no id.
     */
    fun buildImpression(
        adFormat: AdFormat,
        size: AdSize?,
        placementId: String,
    ): ImpObject {
        var banner: ImpObject.Banner? = null
        var video: ImpObject.Video? = null
        var nativeAd: ImpObject.Native? = null
        when (adFormat) {
            AdFormat.BANNER -> {
                if (size == null) {
                    throw AdException(102)
                }

                banner =
                    ImpObject.Banner(
                        format = listOf(ImpObject.BannerFormat(size.width, size.height)),
                        api = sizeCodes,
                    )

                if (size.supportsVideo()) {
                    video =
                        ImpObject.Video(
                            mimes = videoMimeTypes,
                            protocols = assetIds,
                            placement = 2,
                            width = size.width,
                            height = size.height,
                            skip = 1,
                            pos = 0,
                            api = sizeCodes,
                            companionTypes = eventTypes,
                        )
                }
            }

            AdFormat.INTERSTITIAL,
            AdFormat.REWARDED,
            AdFormat.REWARDED_INTERSTITIAL,
            AdFormat.APP_OPEN,
            -> {
                banner =
                    ImpObject.Banner(
                        format =
                            videoResolutions
                                .map { (width, height) ->
                                    ImpObject.BannerFormat(width, height)
                                },
                        api = sizeCodes,
                    )
                video =
                    ImpObject.Video(
                        mimes = videoMimeTypes,
                        protocols = assetIds,
                        placement = 5,
                        width = size?.width ?: videoResolutions[0].first,
                        height = size?.height ?: videoResolutions[0].second,
                        skip = 1,
                        pos = 7,
                        api = sizeCodes,
                        companionTypes = eventTypes,
                    )
            }

            AdFormat.NATIVE -> {
                nativeAd = ImpObject.Native(getNativeTemplate())
            }
        }

        return ImpObject(
            id = requestIdCounter.getAndIncrement().toString(),
            banner = banner,
            video = video,
            nativeAd = nativeAd,
            instl =
                if (adFormat == AdFormat.INTERSTITIAL ||
                    adFormat == AdFormat.REWARDED ||
                    adFormat == AdFormat.REWARDED_INTERSTITIAL ||
                    adFormat == AdFormat.APP_OPEN
                ) {
                    1
                } else {
                    0
                },
            placementId = placementId,
            rwdd = if (adFormat == AdFormat.REWARDED || adFormat == AdFormat.REWARDED_INTERSTITIAL) 1 else 0,
            ext =
                ImpObject.ImpExt(
                    adType =
                        when (adFormat) {
                            AdFormat.BANNER -> 1
                            AdFormat.NATIVE -> 2
                            AdFormat.INTERSTITIAL -> 3
                            AdFormat.REWARDED -> 4
                            AdFormat.REWARDED_INTERSTITIAL -> 6
                            AdFormat.APP_OPEN -> 5
                        },
                ),
        )
    }

    /**
     * With the defaults, mediationId is null and the auction code comes from AuctionType.REGULAR.
     */
    fun buildMediationInfo(
        mediation: AdMediation? = null,
        auctionType: AuctionType = AuctionType.REGULAR,
    ): BidRequestObject.Source =
        BidRequestObject.Source(
            ext =
                BidRequestObject.SourceExt(
                    mediationId = mediation?.id,
                    auctionType = auctionType.code(),
                ),
        )

    /**
     * The TCF consent string is read only when withConsent is true; every caller in this object
     * passes true.
     */
    fun buildUserInfo(
        context: Context,
        withConsent: Boolean,
    ): BidRequestObject.User =
        BidRequestObject.User(
            userId = UserId.getUserId(context),
            consent = if (withConsent) PrivacyManager.tcString(context) else null,
        )

    /**
     * Without a last known location, latitude, longitude and locationType are all null, while
     * country and UTC offset are still filled in. A missing user agent is sent as an empty string
     * through orEmpty.
     */
    fun buildDeviceInfo(context: Context): DeviceObject {
        val location = DeviceInfo.getLastLocation(context)
        val size = DeviceInfo.getScreenSize(context)

        return DeviceObject(
            ua = UserAgent.getUserAgent(context).orEmpty(),
            geo =
                DeviceObject.Geo(
                    latitude = location?.latitude?.toFloat(),
                    longitude = location?.longitude?.toFloat(),
                    locationType = location?.provider?.let { if (it != null) 1 else null },
                    country = DeviceInfo.getCountryCode(context),
                    utcOffset = DeviceInfo.getTimezoneOffsetMinutes(),
                ),
            limitAdTracking = if (AdIdProvider.isLimitAdTrackingEnabled) 1 else 0,
            ip = DeviceInfo.getIpv4Address(),
            ipv6 = DeviceInfo.getIpv6Address(),
            manufacturer = DeviceInfo.manufacturer,
            model = DeviceInfo.model,
            os = DeviceInfo.osName,
            osv = DeviceInfo.osVersion,
            w = size.width,
            h = size.height,
            pixelsPerInch = DeviceInfo.getScreenDpi(context),
            pixelsRatio = DeviceInfo.getDensity(context),
            js = 1,
            language = DeviceInfo.getLanguage(),
            carrier = DeviceInfo.getOperatorName(context),
            mccmnc = DeviceInfo.getOperatorCode(context),
            connectionType = NetworkMonitor.resolveState(context).type,
            gaid = AdIdProvider.advertisingId,
            ext =
                DeviceObject.DeviceExt(
                    osApiLevel = DeviceInfo.sdkVersion,
                    googleServiceAvailable =
                        if (DeviceInfo.isGooglePlayAvailable(context)) {
                            // Google Play availability is sent as 1 or 0, not as a boolean.
                            1
                        } else {
                            0
                        },
                    batteryLevel = DeviceInfo.getBatteryLevel(context),
                    batteryStatus = DeviceInfo.getBatteryStatus(context),
                    volumeLevel = DeviceInfo.getVolumePercent(context),
                    mute = DeviceInfo.getSilentMode(context),
                    sdcardAvailable = DeviceInfo.getExternalStorageRemovable(),
                    systemBootedTime = DeviceInfo.bootTimeOffset,
                    romFingerprint = DeviceInfo.getFingerprint(),
                ),
        )
    }

    /**
     * Copies the COPPA, GDPR and US privacy values from PrivacyManager without changing them.
     */
    fun buildPrivacyInfo(context: Context): BidRequestObject.Regs =
        BidRequestObject.Regs(
            coppa = PrivacyManager.coppa,
            gdpr = PrivacyManager.gdprApplies(context),
            usPrivacy = PrivacyManager.usPrivacy,
        )
}
