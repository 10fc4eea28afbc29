package com.opera.ads.banner

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.opera.ads.AdBid
import com.opera.ads.AdError
import com.opera.ads.AdSize
import com.opera.ads.core.AuctionType
import com.opera.ads.core.CoroutineScopes
import com.opera.ads.core.SdkConfig
import com.opera.ads.core.SdkUtils
import com.opera.ads.internal.lifecycle.AppLifecycle
import com.opera.ads.lifecycle.LifecycleCallback.ActionLifecycleCallback
import com.opera.ads.loader.AdContent
import com.opera.ads.loader.AdEventListener
import com.opera.ads.loader.BannerAdRequest
import com.opera.ads.mraid.AdContainerView
import com.opera.ads.util.AdsLog.logDebug
import com.opera.ads.util.postDelayedToMainThread
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A [FrameLayout] that displays a banner ad.
 *
 * To display a banner, first set the [adSize] and [placementId] properties of BannerAdView.
 * Next, call the [loadAd] method on the banner.
 */
class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context.applicationContext, attrs, defStyleAttr) {
    private var adSize: AdSize? = null
    private var placementId: String? = null
    private var loadListener: LoadListenerAdapter? = null
    private var currentAd: BannerAdRequest? = null
    private var autoRefreshIntervalSeconds: Int? = null
    private var autoRefreshEnabled = true
    private var pendingAd: BannerAdRequest? = null
    private var refreshAdShown = false
    private var refreshCount = 0
    private var lastRefreshUptime = -1L
    private var refreshJob: Job? = null
    private var delayDestroy = false
    private var destroyed = false

    /**
     * Listens to ad events.
     */
    private inner class LoadListenerAdapter(
        listener: BannerAdListener
    ) :
        AdEventListener {
        var listener: BannerAdListener? = listener
            private set
        private var pendingLoads = 0

        /**
         * Clears outer ad view listener.
         * Called when the BannerAdView is being destroyed.
         */
        fun clearListener() {
            listener = null
        }

        /**
         * Records an ad load operation and starts measuring time for
         * the next load operation if necessary.
         */
        private fun beginLoad() {
            // Only the first load result, success or failure, marks the refresh time and starts
            // the refresh loop; results of later refresh loads only increment the counter.
            if (pendingLoads++ == 0) {
                markRefreshTime()
                scheduleAutoRefresh()
            }
        }

        override fun onAdLoaded() {
            beginLoad()
            // beginLoad runs before the listener is notified, so the refresh loop can start even
            // if the listener calls destroy().
            listener?.onAdLoaded(BannerAd.create(this@BannerAdView, refreshCount))
            renderAd()
        }

        override fun onAdFailedToLoad(error: AdError) {
            // Only the first load result is reported; later failures come from refreshes.
            val notify = pendingLoads == 0
            beginLoad()
            if (!notify) {
                return
            }
            // delayDestroy stays set while the listener runs, so a destroy() call from inside
            // onAdFailedToLoad posts releaseAds instead of releasing the ads during the callback.
            // The finally block clears the flag even if the listener throws.
            delayDestroy = true
            try {
                listener?.onAdFailedToLoad(error)
            } finally {
                delayDestroy = false
            }
        }

        override fun onAdClicked() {
            listener?.onAdClicked()
        }

        override fun onAdImpression() {
            listener?.onAdImpression()
        }
    }

    /**
     * Starts or cancels the auto refresh job depending on the current state.
     */
    private fun scheduleAutoRefresh() {
        // Auto refresh needs a positive interval from the ad, or a supported ad size.
        val banner = currentAd
        val interval = banner?.refreshIntervalSeconds()
        // An interval from the ad is used only when both the ad and its interval are non-null.
        // Otherwise, auto refresh depends only on adSize being one of adSizes.
        val intervalReady = if (banner != null && interval != null) interval > 0 else adSize in adSizes
        // lastRefreshUptime starts at -1 and is set only once a load result arrives, so no loop
        // runs before the first result.
        if (destroyed || !autoRefreshEnabled || !intervalReady || loadListener == null || lastRefreshUptime <= 0) {
            refreshJob?.cancel()
            refreshJob = null
            return
        }
        // A still valid ad is only refreshed while it is visible.
        if (banner?.isAdInvalidated() == false && (!AppLifecycle.isOnFront || !isAttachedToWindow || !isShown)) {
            refreshJob?.cancel()
            refreshJob = null
            return
        }
        // An already running loop is kept, so repeated calls from lifecycle and visibility events
        // never start a second loop.
        if (refreshJob != null) {
            return
        }
        refreshJob = CoroutineScopes.mainScope.launch {
            // Jump out of the loop when the job is cancelled.
            while (isActive) {
                // Get delay before next refresh
                val refreshInterval = autoRefreshIntervalMillis
                // This aligns the wait to the interval measured from the last refresh. With a
                // 30000 ms interval, a last refresh at 100000 and uptime 145000, elapsed is 45000,
                // 45000 % 30000 = 15000, so the delay is 15000 ms. An elapsed time of exactly one
                // interval gives a full interval's wait.
                val remainingTime = refreshInterval - ((uptime - lastRefreshUptime) % refreshInterval)
                // Schedule next refresh
                delay(remainingTime)
                // Mark refresh time before refreshing the ad.
                markRefreshTime()
                refreshAd(autoRefresh = true, bidResponse = null, auctionType = AuctionType.REGULAR)
            }
        }
    }

    /**
     * Marks current time as refresh ads time.
     */
    private fun markRefreshTime() {
        lastRefreshUptime = uptime
    }

    /**
     * Renders the current ad, and replaces it with a loaded refresh ad if there is one.
     */
    private fun renderAd() {
        if (destroyed) {
            return
        }
        // Render only if ad view is attached.
        if (!isAttachedToWindow) {
            return
        }
        // Show pending ad if needed.
        if (currentAd == null && pendingAd != null) {
            currentAd = pendingAd
            pendingAd = null
        }
        // Render current banner ad.
        if (currentAd?.state is AdContent.AdStateLoading) {
            logDebug(TAG, "renderAd: Render current banner ad")
            currentAd?.eventReporter?.reportAdLoaded()
            currentAd?.render(this@BannerAdView)
        }
        // Dynamic switch currentAd with pending ads.
        if (pendingAd?.state is AdContent.AdStateLoading && !refreshAdShown) {
            logDebug(TAG, "renderAd: Replace current banner ad with refresh ad")
            // Set before rendering, so refreshAd skips new auto refreshes until the render
            // callback swaps the ads.
            refreshAdShown = true
            pendingAd?.eventReporter?.reportAdLoaded()
            // Swap the current ad for the refresh ad in the render callback.
            pendingAd?.render(this, currentAd) {
                // After destroy(), releaseAds has already destroyed both ads and cleared the
                // fields, so the swap must not run.
                if (!destroyed) {
                    refreshAdShown = false
                    currentAd?.destroy()
                    currentAd = pendingAd
                    pendingAd = null
                }
            }
        }
    }

    /**
     * Loads ad with listener.
     *
     * @param bidResponse printable rtb response. It can be null for client side bidding.
     * @param auctionType valid ad auction type.
     * @param listener The listener to notify the BannerAdListener of banner ad events.
     */
    fun loadWithListener(bidResponse: String?, auctionType: AuctionType, listener: BannerAdListener) {
        if (with(SdkUtils) { listener.checkSdkEnabled() } == null) {
            return
        }
        if (with(SdkUtils) { listener.checkWebViewVersion(context) } == null) {
            return
        }
        if (destroyed) {
            return
        }
        // Only support to load ad at one time.
        if (loadListener != null) {
            return
        }
        loadListener = LoadListenerAdapter(listener)
        refreshAd(autoRefresh = false, bidResponse = bidResponse, auctionType = auctionType)
    }

    /**
     * Refreshes ad.
     *
     * @param autoRefresh whether this is an automatic refresh.
     * @param bidResponse printable rtb response. It can be null for client side bidding.
     * @param auctionType valid ad auction type.
     */
    private fun refreshAd(autoRefresh: Boolean, bidResponse: String?, auctionType: AuctionType) {
        val listener = loadListener ?: return
        logDebug(TAG, "refreshAd, autoRefresh: $autoRefresh")
        val adSize = adSize
        if (adSize == null) {
            listener.onAdFailedToLoad(AdError.createInvalidParameterError("No AdSize for Banner!"))
            return
        }
        val placementId = placementId
        if (placementId.isNullOrBlank()) {
            listener.onAdFailedToLoad(AdError.createInvalidParameterError("No valid placement ID for Banner!"))
            return
        }
        val ad = if (autoRefresh) {
            // Check if this placement is visible to user.
            if (!getGlobalVisibleRect(visibleRect) && currentAd?.isAdInvalidated() == false) {
                logDebug(TAG, "skip auto refresh: invisible to user and current ad is still valid")
                return
            }
            // Check current pending ad to ensure only one refresh ad exists.
            if (refreshAdShown) {
                logDebug(TAG, "skip auto refresh: an auto refreshed ad is still valid")
                return
            }
            // A new refresh request is made only if there is no pending ad, it has no bid yet, or
            // it was invalidated. refreshCount counts these requests and is passed to
            // BannerAd.create.
            if (pendingAd?.currentBid == null || pendingAd?.isAdInvalidated() == true) {
                refreshCount++
                pendingAd?.destroy()
                // Refresh requests always use REGULAR, whatever auction type the first load used.
                pendingAd = BannerAdRequest(context, placementId, adSize, AuctionType.REGULAR)
                pendingAd!!
            } else {
                logDebug(TAG, "skip auto refresh: an auto refreshed ad is still valid")
                return
            }
        } else {
            // For initial ad request, we need to check if the current ad request was started.
            if (currentAd != null) {
                listener.onAdFailedToLoad(AdError.createIllegalCallError("Ad has been started or used!"))
                return
            }
            // A load with a bid response, such as from loadRtbAd, turns auto refresh off for this
            // view.
            if (bidResponse != null) {
                setAutoRefreshEnabled(false)
            }
            currentAd = BannerAdRequest(context, placementId, adSize, auctionType)
            currentAd!!
        }
        ad.loadAd(listener)
        ad.loadBid(bidResponse)
    }

    /**
     * Get current auto refresh interval in millis.
     * Uses autoRefreshIntervalSeconds if set, else the current ad's positive refresh interval,
     * else the default value in SdkConfig.
     */
    private val autoRefreshIntervalMillis: Long
        get() {
            // A client-set interval takes precedence and is not filtered for positive values here,
            // unlike the ad's interval. For example, 30 seconds becomes 30000 ms if
            // clampRetryDelay leaves it unchanged.
            val interval = autoRefreshIntervalSeconds ?: currentAd?.refreshIntervalSeconds()?.takeIf { it > 0 }
            return if (interval != null) {
                with(SdkConfig) { interval.clampRetryDelay() }.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            } else {
                SdkConfig.config.bannerAutoRefreshMillis
            }
        }

    private val uptime: Long
        get() = SystemClock.uptimeMillis()

    private fun releaseAds() {
        currentAd?.destroy()
        currentAd = null
        pendingAd?.destroy()
        pendingAd = null
        refreshAdShown = false
    }

    /**
     * Destroy the banner ad view.
     * To free up resources, call the destroy() method on the BannerAdView when ad view needs to be removed from screen.
     * Once a BannerAdView is destroyed, it can't be used again to load ads.
     */
    fun destroy() {
        // destroyed is set and loadListener is cleared first, so the following scheduleAutoRefresh
        // cancels the loop and a later refreshAd returns early.
        destroyed = true
        loadListener?.clearListener()
        loadListener = null
        // Cancel refresh job
        scheduleAutoRefresh()
        // The listener should be called before releasing the ads.
        val releaseAds = Runnable { releaseAds() }
        if (delayDestroy) {
            postDelayedToMainThread(releaseAds)
        } else {
            releaseAds.run()
        }
    }

    /**
     * Getter of adSize.
     */
    fun getAdSize(): AdSize? {
        return adSize
    }

    /**
     * Setter of adSize.
     */
    fun setAdSize(value: AdSize?) {
        // Only the first non-null value is kept; later calls are ignored, and passing null leaves
        // the size unset.
        if (adSize == null) {
            adSize = value
        }
    }

    /**
     * Return the bid info of the current ad, or null if there is none.
     */
    fun getBid(): AdBid? {
        return currentAd?.currentBid?.adBid
    }

    /**
     * Getter of placementId.
     */
    fun getPlacementId(): String? {
        return placementId
    }

    /**
     * Setter of placementId.
     */
    fun setPlacementId(value: String?) {
        // Only the first non-null value is kept; later calls are ignored.
        if (placementId == null) {
            placementId = value
        }
    }

    /**
     * Is current banner ad invalidated.
     *
     * @return The current banner ad invalidated state.
     */
    val isAdInvalidated: Boolean
        get() = currentAd?.isAdInvalidated() != false

    /**
     * Loads a banner ad.
     *
     * @param listener Listener to notify ad result callbacks.
     */
    fun loadAd(listener: BannerAdListener) {
        loadWithListener(null, AuctionType.REGULAR, listener)
    }

    /**
     * Load a C2S bid ad with listener.
     *
     * @param listener Listener to notify ad result callbacks.
     */
    fun loadC2SBidAd(listener: BannerAdListener) {
        loadWithListener(null, AuctionType.CLIENT_BIDDING, listener)
    }

    /**
     * Load a RTB ad with listener.
     *
     * @param bidResponse printable rtb response.
     * @param listener Listener to notify ad result callbacks.
     */
    fun loadRtbAd(bidResponse: String, listener: BannerAdListener) {
        loadWithListener(bidResponse, AuctionType.SERVER_BIDDING, listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLifecycle.trackView(this)
        // Add lifecycle observer to control banner ad.
        // Listen to the application visibility.
        AppLifecycle.addCallback(lifecycleObserver)
        // Attach banner to view system.
        renderAd()
        scheduleAutoRefresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Remove all lifecycle observers of banner ad.
        AppLifecycle.remove(lifecycleObserver)
        // Cancel or reset refresh job after the detach has completed.
        val scheduleAutoRefresh = Runnable { scheduleAutoRefresh() }
        // Posting lets isAttachedToWindow read false when the check runs, so the loop is cancelled
        // while a valid ad is detached.
        postDelayedToMainThread(scheduleAutoRefresh)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        val isBanner = child is AdContainerView
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        val scheduleAutoRefresh = Runnable { scheduleAutoRefresh() }
        // Posting lets isShown reflect the new visibility before the loop is re-evaluated.
        postDelayedToMainThread(scheduleAutoRefresh)
    }

    /**
     * Pause the banner.
     */
    fun pause() {
        currentAd?.pause()
    }

    /**
     * Resume the banner.
     */
    fun resume() {
        currentAd?.resume()
    }

    /**
     * Setter of auto refresh enabled flag.
     */
    fun setAutoRefreshEnabled(enabled: Boolean) {
        if (autoRefreshEnabled != enabled) {
            autoRefreshEnabled = enabled
            scheduleAutoRefresh()
        }
    }

    /**
     * Setter of current client refresh interval seconds.
     */
    fun setAutoRefreshInterval(seconds: Int) {
        // A running loop is not restarted; the new value is used from the next delay computation.
        autoRefreshIntervalSeconds = seconds
    }

    // Re-evaluates auto refresh on app lifecycle changes.
    private val lifecycleObserver = ActionLifecycleCallback { scheduleAutoRefresh() }

    init {
        AppLifecycle.register(context)
    }

    companion object {
        private const val TAG = "BannerAdView"
        private val visibleRect = Rect()
        /**
         * Sizes that may auto refresh when the ad supplies no positive interval.
         */
        private val adSizes = listOf(AdSize.BANNER, AdSize.BANNER_MREC)
    }
}
