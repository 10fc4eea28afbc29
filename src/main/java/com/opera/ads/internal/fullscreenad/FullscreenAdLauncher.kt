package com.opera.ads.internal.fullscreenad

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.opera.ads.AdError
import com.opera.ads.OnUserRewardedListener
import com.opera.ads.analytics.AdEventReporter
import com.opera.ads.core.AdRequestInfo
import com.opera.ads.data.TemplateAd
import com.opera.ads.internal.lifecycle.AppLifecycle
import com.opera.ads.loader.AdController2
import com.opera.ads.loader.OmSdkAdLoader
import com.opera.ads.presentation.ListenerAdapter
import com.opera.ads.presentation.RewardedListenerAdapter
import com.opera.ads.util.postDelayedToMainThread
import com.opera.ads.util.PairFactory

/**
 * Loads a fullscreen ad and launches AdActivity, passing the ad through the per-format shared
 * state rather than the intent.
 */
internal class FullscreenAdLauncher(
    context: Context,
    adRequestInfo: AdRequestInfo
) : OmSdkAdLoader(
    context,
    AdController2.create(context, adRequestInfo)
) {
    override fun release() {
        // Clears the shared state only if it still holds this launcher's bid. Another ad of the
        // same format may have replaced it.
        updateState(adController.onRelease {
            currentBid
                ?.let { bid -> FullscreenAdStates.stateOf(bid) }
                ?.takeIf { s ->
                    currentBid === s.adUnit
                }?.clear()
            super.release()
            null
        })
    }

    /**
     * Shows the ad in fullscreen mode.
     *
     * @param context The context used to launch the ad activity.
     * @param ssvOptions The server-side verification options.
     * @param listener The ad interaction listener.
     */
    fun showAd(context: Context, ssvOptions: IncentivizedFullscreenAd.SsvClientData?, listener: AdInteractionListener) {
        // Rewarded listeners get an adapter that keeps the reward callback.
        val callback = Runnable {
            launchAdActivity(
                context,
                ssvOptions,
                if (listener is OnUserRewardedListener) RewardedListenerAdapter(listener, listener) else ListenerAdapter(listener)
            )
        }
        // In the background, launch is posted to the main thread. launchAdActivity checks the
        // foreground again and fails if the app is still in the background.
        if (AppLifecycle.isForeground()) {
            // If the app is already in the foreground, run on current frame.
            callback.run()
        } else {
            postDelayedToMainThread(callback)
        }
    }

    private fun launchAdActivity(context: Context, rewardOptions: IncentivizedFullscreenAd.SsvClientData?, listener: AdInteractionListener) {
        if (adController.config.adFormat.incentivized && rewardOptions != null) {
            assert(listener is OnUserRewardedListener)
        }

        // Fails the show if the current bid is not a TemplateAd.
        val bid = currentBid as? TemplateAd ?: run {
            listener.onAdFailedToShow(AdError.createInvalidParameterError())
            return
        }
        val (adUnit, eventMonitor) = PairFactory.INSTANCE.makePair<TemplateAd, AdEventReporter>(bid, eventReporter) ?: run {
            listener.onAdFailedToShow(AdError.createInvalidParameterError())
            return
        }

        if (!AppLifecycle.isForeground()) {
            // Do not launch the ad activity while the app is in the background.
            listener.onAdFailedToShow(AdError.createShowAdNotForegroundError())
            return
        }
        // Attached before the activity starts, because its controller reads listener and monitor
        // from this state.
        FullscreenAdStates.stateOf(adUnit).attach(
            adUnit,
            rewardOptions,
            eventMonitor,
            listener
        )

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            if (context !is Activity) {
                // When running in non Activity context, FLAG_ACTIVITY_NEW_TASK flag must be set.
                // Otherwise, Android throws an exception.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            putExtra("extra_ad_format", adUnit.requestInfo.adFormat)
            putExtra("extra_orientation", adUnit.styleConfig?.orientationFlag)
            setClass(context, AdActivity::class.java)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // Clearing on failure leaves no listener attached for an ad that never showed.
            FullscreenAdStates.stateOf(adUnit).clear()
            listener.onAdFailedToShow(AdError.createShowAdStartActivityError(e.message))
            return
        }
        // Reported only after startActivity succeeds.
        eventMonitor.reportAdLoaded()
    }
}
