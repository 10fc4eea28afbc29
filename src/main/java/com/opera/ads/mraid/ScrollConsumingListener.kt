package com.opera.ads.mraid

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gesture listener that consumes every scroll gesture.
 */
internal class ScrollConsumingListener: GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true reports every scroll to the GestureDetector as handled.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }
}
