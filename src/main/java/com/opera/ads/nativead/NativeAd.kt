/*
 * Wraps a NativeAdBinder built for the request and relays its events to the app's
 * NativeAdListener, passing this object on load. Every asset getter reads the binder's metadata
 * anew and returns null while there is none. registerInteractionViews binds the app's views with
 * the current AdChoices position, and unregister or destroy undo that.
 */
package com.opera.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.opera.ads.AdError
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.data.AssetCtaGetter
import com.opera.ads.data.AssetDescriptionGetter
import com.opera.ads.data.AssetTitleGetter
import com.opera.ads.data.DownloadableAd
import com.opera.ads.data.RatingGetter
import com.opera.ads.loader.AdController2
import com.opera.ads.loader.AdEventListener
import com.opera.ads.loader.NativeAdBinder

/**
 * A native ad: its assets, and the app's views registered to show it and take its clicks.
 */
class NativeAd internal constructor(context: Context, requestInfo: AdRequestInfo, listener: NativeAdListener) {
    private val binder = NativeAdBinder(context, AdController2.create(context, requestInfo))
    /**
     * This is read only at registerInteractionViews, so set it before registering.
     */
    private var adChoicePosition = AdChoicePosition.TOP_RIGHT

    init {
        // onAdLoaded passes this NativeAd, so the app gets the object it will bind.
        binder.listener = object : AdEventListener {
            override fun onAdLoaded() = listener.onAdLoaded(this@NativeAd)

            override fun onAdFailedToLoad(error: AdError) = listener.onAdFailedToLoad(error)

            override fun onAdClicked() = listener.onAdClicked()

            override fun onAdImpression() = listener.onAdImpression()
        }
    }

    internal fun load() = binder.load()

    /**
     * There is no caching, because each access asks the binder again.
     */
    private val markup
        get() = binder.getNativeMetadata()

    fun title(): String? = markup?.let { AssetTitleGetter(it).value }

    fun description(): String? = markup?.let { AssetDescriptionGetter(it).value }

    fun callToAction(): String? = markup?.let { AssetCtaGetter(it).value }

    /**
     * This is the first value asset of type 1, and null when there is none.
     */
    fun sponsor(): String? = markup?.valueAssets?.find { it.type == 1 }?.value?.value

    fun starRating(): Double? = markup?.let { RatingGetter(it).value }

    fun icon(): Image? {
        val url = markup?.iconUrl() ?: return null
        // The drawable comes only from a DownloadableAd's icon download, and otherwise it is null
        // while the URI is still set.
        return Image(Uri.parse(url), (binder.adUnit as? DownloadableAd)?.icoDownload?.loader)
    }

    fun setAdChoicePosition(position: AdChoicePosition) {
        adChoicePosition = position
    }

    fun registerInteractionViews(container: ViewGroup, views: InteractionViews) {
        // Each call wraps the container in a new NativeAdLayout, and the media view's ImageView is
        // the image the binder shows.
        binder.bindView(NativeAdLayout(container), views.mediaView.imageView, views, adChoicePosition)
    }

    fun unregister() {
        binder.unbind()
    }

    fun destroy() {
        // The views are unbound before the controller is released.
        binder.unbind()
        binder.onRelease()
    }

    enum class AdChoicePosition { TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT }

    class Image internal constructor(val uri: Uri?, val drawable: Drawable?)

    /**
     * The views of a registered ad; a click on any of them opens the ad.
     */
    class InteractionViews private constructor(
        val mediaView: MediaView,
        val titleView: View?,
        val bodyView: View?,
        val callToActionView: View?,
        val iconView: ImageView?,
        val extraClickableViews: List<View>?,
    ) {
        /**
         * Null views are dropped, extras come last, and duplicates keep their first place. For
         * example, an extra list holding the title view lists it once.
         */
        val clickableViews: List<View>
            get() = (listOfNotNull(mediaView, titleView, bodyView, callToActionView, iconView) + extraClickableViews.orEmpty()).distinct()

        /**
         * Only the media view is required. Each setter overwrites the previous value and returns
         * the builder for chaining.
         */
        class Builder(private val mediaView: MediaView) {
            private var titleView: View? = null
            private var bodyView: View? = null
            private var callToActionView: View? = null
            private var iconView: ImageView? = null
            private var extraClickableViews: List<View>? = null

            fun setTitleView(view: View?) = apply { titleView = view }

            fun setBodyView(view: View?) = apply { bodyView = view }

            fun setCallToActionView(view: View?) = apply { callToActionView = view }

            fun setIconView(view: ImageView?) = apply { iconView = view }

            fun setExtraClickableViews(views: List<View>?) = apply { extraClickableViews = views }

            fun build() = InteractionViews(mediaView, titleView, bodyView, callToActionView, iconView, extraClickableViews)
        }
    }
}
