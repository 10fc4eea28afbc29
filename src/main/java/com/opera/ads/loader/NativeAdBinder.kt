/*
 * Loads, displays and tears down one native ad. When a bid arrives, the ad's main image and
 * optional icon are downloaded and the loading state follows the main image result. bindView then
 * resolves the current state and either attaches the ad to a layout (image views, click listeners,
 * impression tracking) or unbinds it. Clicks and impressions reach the listener, the reporter and
 * the asset-load impression listener. unbind clears every view reference and listener this class
 * set before calling the base release.
 */
package com.opera.ads.loader

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.opera.ads.AdError
import com.opera.ads.AdFormat
import com.opera.ads.cache.CachedFile
import com.opera.ads.cache.CachedImage
import com.opera.ads.core.ClickContext
import com.opera.ads.core.ClickHandler
import com.opera.ads.core.ClickHandlerGate
import com.opera.ads.core.CoroutineScopes
import com.opera.ads.data.AbstractBid
import com.opera.ads.data.DownloadableAd
import com.opera.ads.impression.ImpressionTracker
import com.opera.ads.nativead.NativeAd
import com.opera.ads.nativead.NativeAdLayout
import com.opera.ads.tracking.AssetLoadRequest
import com.opera.ads.measurement.OmSdkFactory
import com.opera.ads.util.ActionHandler
import com.opera.ads.util.ViewCleaner
import com.opera.ads.util.ViewHierarchyUtils
import com.opera.ads.util.decodeBounds
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NativeAdBinder(
    context: Context,
    adController: AdController2
) : AdInstance(context, adController) {
    var rootView: NativeAdLayout? = null
    var mainImageView: ImageView? = null
    var interactionViews: NativeAd.InteractionViews? = null
    var adChoicesView: ImpressionTracker? = null

    // Only units configured as native ads are treated as native units
    fun AbstractBid.toNativeUnit(): DownloadableAd? =
        if (adConfig.adFormat == AdFormat.NATIVE) this as DownloadableAd else null

    /**
     * Each click calls recordClick and onAdClicked, but recordClick only forwards the first click
     * to impressionListener; the ClickHandler runs only for native units.
     */
    fun handleClick(target: String) {
        assert(state is AdContent.AdStateShown)
        recordClick()
        listener?.onAdClicked()
        val unit = adUnit?.toNativeUnit() ?: return
        ClickHandler(context, AdFormat.NATIVE, target)
            .handleClick(
                ClickContext(
                    deeplink = unit.deepLink,
                    fallbackUrl = unit.fallbackUrl,
                    landingUrl = unit.adMarkup.landingPage.landingUrl,
                    landingFallbackUrl = unit.adMarkup.landingPage.fallbackUrl
                ),
                reporter
            )
    }

    fun bindAdChoiceClick(view: NativeAdLayout, position: NativeAd.AdChoicePosition) {
        // The ad-choice listener does nothing unless the unit is native and has a payload, which
        // is parsed as a Uri and handed to ActionHandler.
        view.setAdChoiceClickListener(position) {
            val unit = adUnit?.toNativeUnit() ?: return@setAdChoiceClickListener
            val action = unit.payload ?: return@setAdChoiceClickListener
            ActionHandler.handle(context, Uri.parse(action))
            reporter?.reportRender()
        }
    }

    fun loadIcon(unit: DownloadableAd) {
        // The icon is optional, so a missing icon download is skipped silently.
        unit.icoDownload ?.apply {
            reset()
            loadContext.download(this) { onIconDownloaded(this, it) }
        }
    }

    override fun refreshState() {
        // super.refreshState runs inside the transform lambda, and the lambda's null result is
        // what goes to transform.
        setState(state.transform { super.refreshState(); null })
    }

    fun setMainImage(image: ImageView) {
        assert(state is AdContent.AdStateLoading)
        mainImageView = image
        adUnit?.toNativeUnit() ?. mainDownload ?. apply {
            setImageView(image)

            // The null check means only the first call creates the asset-load listener; later
            // calls only rebind the image view.
            if (impressionListener == null) {
                val unit = adUnit?.toNativeUnit() ?: return@apply
                // The URL is the first non-null candidate in this order, so with imageUrl null and
                // a landing fallback set, the fallback is used; it may still be null.
                val url = listOfNotNull(
                    unit.adMarkup.imageUrl,
                    unit.adMarkup.landingPage.fallbackUrl,
                    unit.deepLink,
                    unit.fallbackUrl
                ).firstOrNull()
                // Without adMedia no listener is created, so impression and click forwarding stay
                // off.
                val loader = unit.adMedia ?: return@apply
                OmSdkFactory.init(context)
                impressionListener = AssetLoadRequest(image, url, loader)
            }
        }
    }

    fun startTracking(unit: DownloadableAd) {
        // Measurement tracking starts only when the unit carries adMedia, and a failure is
        // reported as 9004.
        if (unit.adMedia != null) {
            OmSdkFactory.create(context).track {
                onTrackingResult(it)
            }
        }
    }

    override fun onAdLoaded(adUnit: AbstractBid) {
        // Bids that are not DownloadableAd return here without any listener callback.
        val nativeUnit = adUnit as? DownloadableAd ?: return
        startTracking(nativeUnit)

        // The main image is mandatory: without it the state fails, error 9006 is reported and the
        // icon is never requested.
        val mainItem = nativeUnit.mainDownload ?: run {
            setState(state.toFailed())
            listener?.onAdFailedToLoad(AdError.createAssetsError("Mandatory asset isn't present!"))
            reporter?.reportError(9006)
            return
        }
        mainItem.apply {
            reset()
            loadContext.download(this) { onMainImageDownloaded(this, it) }
        }
        loadIcon(nativeUnit)
    }

    private fun onMainImageDownloaded(image: CachedImage, result: Result<CachedFile>) {
        // A Result is either success or failure, so exactly one of the two blocks below runs.
        if (result.isSuccess) {
            setState(state.toActive())
            CoroutineScopes.mainScope.launch {
                // Image bounds are read off the main thread
                val size = withContext(Dispatchers.IO) {
                    decodeBounds(image.file)
                }.getOrNull()
                image.load(context, size) {
                    // The load callback reports 1001 when it receives a non-null value, else 0.
                    val statusCode = if (it != null) 1001 else 0
                    reporter?.reportStatus(statusCode)
                }
                // The loaded callback fires inside the coroutine, after bounds decoding and the
                // image.load call.
                listener?.onAdLoaded()
            }
        }
        result.exceptionOrNull() ?. apply {
            setState(state.toFailed())
            listener?.onAdFailedToLoad(AdError.createAssetsError("Failed to download main image!"))
            reporter?.reportError(9000, image.url)
        }
    }

    /**
     * Unlike the main image, a failed icon only reports 9001 and leaves the ad state unchanged.
     */
    private fun onIconDownloaded(icon: CachedImage, result: Result<CachedFile>) {
        if (result.isSuccess) {
            CoroutineScopes.mainScope.launch {
                val size = withContext(Dispatchers.IO) {
                    decodeBounds(icon.file)
                }.getOrNull()
                icon.load(context, size, null)
            }
        }
        result.exceptionOrNull() ?. apply {
            reporter?.reportError(9001, icon.url)
        }
    }

    private fun onTrackingResult(result: Result<Unit>) {
        result.exceptionOrNull() ?. apply {
            reporter?.reportError(9004)
        }
    }

    fun bindView(
        view: NativeAdLayout,
        image: ImageView,
        interactionViews: NativeAd.InteractionViews?,
        position: NativeAd.AdChoicePosition
    ) : Boolean {
        // Unknown states bind the views and failed states unbind; the call returns true only when
        // the resolved state is shown.
        setState(
            state.resolveState(
                onUnknown = { applyState(view, image, interactionViews, it, position); null },
                onFailed = { unbind(); null }
            )
        )
        return state is AdContent.AdStateShown
    }

    fun applyState(
        view: NativeAdLayout,
        image: ImageView,
        interactions: NativeAd.InteractionViews?,
        state: AdContent,
        adChoicePosition: NativeAd.AdChoicePosition
    ) {
        reporter?.reportShow()
        val root = view.rootGroup
        rootView = view
        rootGroup = root

        // Short label of a clicked view, used for click reporting
        fun describeView(
            group: ViewGroup,
            views: NativeAd.InteractionViews?,
            target: View
        ): String = if (target === group) {
            "root"
        } else {
            views?.let { current ->
                when (target) {
                    current.mediaView -> "media"
                    current.titleView -> "title"
                    current.bodyView -> "description"
                    current.callToActionView -> "cta"
                    current.iconView -> "icon"
                    else -> if (current.extraClickableViews?.contains(target) == true) {
                        "extra"
                    } else {
                        null
                    }
                }
            } ?: run {
                Objects.toString(target)
                "unknown"
            }
        }

        // At click time every stored clickable view outside the root is reported as 1004,
        // regardless of window attachment.
        val onViewClicked = View.OnClickListener { v ->
            handleClick(describeView(root, interactions, v))
            interactionViews?.clickableViews?.forEach {
                if (it !== root && !ViewHierarchyUtils.isDescendant(it, root)) {
                    reporter?.reportError(
                        1004,
                        "Non-descendant clickable view: ${describeView(root, interactions, it)}"
                    )
                }
            }
        }
        // Only root clicks pass through the global ClickHandlerGate; clickable views set below
        // call onViewClicked directly.
        root.setOnClickListener {
            if (ClickHandlerGate.getInstance().isEnabled) {
                onViewClicked.onClick(it)
            }
        }
        setMainImage(image)
        bindAdChoiceClick(view, adChoicePosition)
        // Impression tracking on the root starts only while the passed state is loading, and each
        // impression ends in trackImpression.
        if (state.isLoading) {
            adChoicesView = ImpressionTracker(context).apply {
                track(root) { trackImpression() }
            }
        }
        if (state.isActive) {
            onActive()
        }
        interactions?.let { views ->
            views.iconView?.let { setIconView(it) }
            views.clickableViews.forEach { item ->
                item.setOnClickListener(onViewClicked)
                // At bind time a view outside the root is reported as 1003 only if it is attached
                // to a window.
                if (item !== root &&
                    !ViewHierarchyUtils.isDescendant(item, root) &&
                    item.isAttachedToWindow
                ) {
                    reporter?.reportError(
                        1003,
                        "Non-descendant clickable view: ${describeView(root, views, item)}"
                    )
                }
            }
            // The views are stored only after their listeners are set, so unbind can clear them
            // later.
            interactionViews = views
        }
    }

    fun setIconView(view: ImageView) {
        assert(state is AdContent.AdStateLoading)
        adUnit?.toNativeUnit() ?. icoDownload ?. apply {
            setImageView(view)
        }
    }

    /**
     * Null entries are dropped, so callers can pass fields that were never set.
     */
    fun clearViews(views: List<View?>) {
        views.filterNotNull()
            .forEach { view ->
                view.setOnClickListener(null)
                view.setOnTouchListener(null)
                ViewCleaner.clean(view)
            }
    }

    override fun onRelease() {
        setState(state.toReleased())
    }

    /**
     * Returns null when there is no bid or the bid is not native.
     */
    fun getNativeMetadata() = adUnit?.toNativeUnit() ?.adMarkup

    fun trackImpression() {
        assert(state is AdContent.AdStateShown)
        // The view is marked before any callback runs; the reporter logs viewable and close
        // together.
        state.markViewed()
        reporter?.reportViewable()
        reporter?.reportClose()
        listener?.onAdImpression()
        impressionListener?.onImpression()
    }

    fun recordClick() {
        if (!state.isClickRecorded) {
            state.markClicked()
            impressionListener?.onClick()
        }
    }

    fun unbind() {
        // The impression tracker is stopped and dropped first, so no impression fires during
        // teardown.
        adChoicesView?.stop()
        adChoicesView = null
        impressionListener?.onUnbind()
        impressionListener = null
        adUnit?.toNativeUnit() ?.let { unit ->
            unit.mainDownload ?.release()
            unit.icoDownload ?.release()
        }
        interactionViews?.clickableViews?.forEach { view ->
            view.setOnClickListener(null)
        }
        interactionViews = null
        clearViews(listOf(mainImageView))
        mainImageView = null
        rootView?.clear()
        rootView = null
        rootGroup?.setOnClickListener(null)
        rootGroup = null
        // The base release runs last, after this class has dropped all its view references.
        super.onRelease()
    }
}
