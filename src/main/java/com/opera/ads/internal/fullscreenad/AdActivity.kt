/*
 * Shows a fullscreen ad for the format named in the launching intent, and hands each lifecycle
 * step to a FullscreenAdController. The activity finishes at once unless FullscreenAdState reports
 * an active ad unit for that format. Back presses, whether from the API 33+ dispatcher or from
 * onBackPressed, all go through finishIfExpired. finishIfExpired closes the ad when the presenter
 * allows it, or when a deadline set at the first onStart has passed.
 */
package com.opera.ads.internal.fullscreenad

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Window
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.opera.ads.AdFormat
import com.opera.ads.core.SdkConfig
import com.opera.ads.presentation.FullscreenPresenter
import com.opera.ads.util.IntentExtras
import com.opera.ads.util.WindowStyler
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Intent Extra Key to be associated with an instance of [AdFormat]
 */
internal const val EXTRA_AD_FORMAT = "extra_ad_format"

/**
 * Intent Extra Key to be associated with an instance of [Int]
 */
internal const val EXTRA_AD_ORIENTATION = "extra_orientation"

internal class AdActivity : Activity(){
    /**
     * Stays null until onCreate finds an active ad unit. While it is null, finishIfExpired
     * finishes on any back press.
     */
    private var presenter: FullscreenPresenter? = null
    private var backCallback: OnBackInvokedCallback? = null
    private var adFormat: AdFormat? = null
    /**
     * Deadline on the SystemClock.elapsedRealtime clock. Zero means no deadline has been set.
     */
    private var closeDeadlineMillis: Long = 0

    private fun scheduleAutoClose() {
        // Only the first onStart sets the deadline. A later restart from the background does not
        // push it back.
        if (closeDeadlineMillis > 0L) return

        // The intervals come from config in seconds. For example, an interstitial interval of 5
        // becomes 5000 ms, so a start at elapsed 10000 gives a deadline of 15000. Rewarded formats
        // and unknown formats get no deadline, so only the presenter can let them close.
        val delayInMilliseconds = when (adFormat) {
            AdFormat.INTERSTITIAL ->
                SdkConfig.config.interstitialEnableBackButtonInterval.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            AdFormat.REWARDED,
            AdFormat.REWARDED_INTERSTITIAL -> return
            AdFormat.APP_OPEN ->
                SdkConfig.config.appOpenEnableBackButtonInterval.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            else -> return
        }
        closeDeadlineMillis = SystemClock.elapsedRealtime() + delayInMilliseconds
    }

    private fun finishIfExpired() {
        val isExpired = (closeDeadlineMillis > 0L) &&
                SystemClock.elapsedRealtime() >= closeDeadlineMillis
        // The activity finishes if the deadline has passed, or if canClose returns anything but
        // false (including when there is no presenter). With the deadline of 15000, a back press
        // at 14000 while canClose is false is ignored; a press at 15000 or later finishes the
        // activity.
        if (isExpired || presenter?.canClose() != false) { finish() }
    }

    private fun setupWindow() {
        // Hide the action bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        actionBar?.hide()
        // Full screen
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
        // The system bars stay hidden, and a swipe shows them only for a moment.
        windowInsetsController?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun registerBackCallback() {
        // The OnBackInvokedDispatcher exists only from API 33. Older versions reach
        // finishIfExpired through the onBackPressed override.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val callback = OnBackInvokedCallback { finishIfExpired() }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback
            )
            backCallback = callback
        }
    }

    private fun unregisterBackCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backCallback?.let { onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
            backCallback = null
        }
    }

    override fun onBackPressed() {
        finishIfExpired()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run { WindowStyler.applyStyle(this) }

        // The ad format comes from the EXTRA_AD_FORMAT intent extra. A missing intent or a missing
        // extra leaves it null, and the activity then finishes below.
        adFormat = intent?.let { IntentExtras.getExtra(it, EXTRA_AD_FORMAT, AdFormat::class.java) }
        val adUnit = adFormat?.let { FullscreenAdState.forFormat(it) }
        // The presenter == null check keeps an existing controller from being replaced.
        if (presenter == null && adUnit?.isAdUnitActive == true) {
            presenter = FullscreenAdController(this, adUnit.adUnit!!)
            setupWindow()
            registerBackCallback()
            presenter?.onCreate()
            // The orientation is applied only when the extra is present. If setting it throws, the
            // current orientation stays.
            if (intent.hasExtra(EXTRA_AD_ORIENTATION)) {
                try {
                    requestedOrientation =
                        intent.getIntExtra(EXTRA_AD_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                } catch (exception: Exception) {
                    // Ignore. Any platform specific exception.
                }
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The back callback is unregistered before the presenter is released, so a late back press
        // sees a null presenter.
        unregisterBackCallback()
        presenter?.onDestroy()
        presenter = null
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
        // The deadline is computed after the presenter's onStart, so the timer counts from the
        // point the ad becomes visible.
        scheduleAutoClose()
    }

    companion object
}
