/*
 * Adds a clickable "i" mark to the app's root group at a chosen corner, and clear removes it. At
 * most one mark is tracked.
 */
package com.opera.ads.nativead

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The app's view of a native ad, with the AdChoices mark the SDK adds to it.
 */
class NativeAdLayout internal constructor(val rootGroup: ViewGroup) {
    private var adChoiceView: View? = null

    internal fun setAdChoiceClickListener(position: NativeAd.AdChoicePosition, onClick: () -> Unit) {
        // Clearing first means a repeated call replaces the mark instead of stacking a second one.
        clear()
        // START and END follow the layout direction, so TOP_RIGHT sits on the left in
        // right-to-left layouts.
        val gravity = when (position) {
            NativeAd.AdChoicePosition.TOP_LEFT -> Gravity.TOP or Gravity.START
            NativeAd.AdChoicePosition.TOP_RIGHT -> Gravity.TOP or Gravity.END
            NativeAd.AdChoicePosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
            NativeAd.AdChoicePosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
        }
        adChoiceView = TextView(rootGroup.context).apply {
            text = "i"
            setOnClickListener { onClick() }
            // The gravity is carried in FrameLayout layout params, which a FrameLayout root
            // honours.
            rootGroup.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        }
    }

    internal fun clear() {
        adChoiceView?.let { rootGroup.removeView(it) }
        adChoiceView = null
    }
}
