package com.opera.ads.loader

import android.content.Context
import com.opera.ads.analytics.AdErrorConverter
import com.opera.ads.cache.CachedFile
import com.opera.ads.core.CoroutineScopes
import com.opera.ads.core.SdkConfig
import com.opera.ads.data.AbstractBid
import com.opera.ads.data.TemplateAd
import com.opera.ads.error.AdException
import com.opera.ads.mraid.MraidJsLoader
import com.opera.ads.util.AdCallback
import com.opera.ads.util.FileCopier
import com.opera.ads.viewability.omsdk.OmSdkFactory
import java.io.File
import kotlinx.coroutines.launch

internal abstract class OmSdkAdLoader(context: Context, adController: AdController2) :
    AdLoader(context, adController) {

    override fun loadAd(adUnit: AbstractBid) {
        // Anything other than a TemplateAd is dropped with no callback, so no listener event fires
        // for it.
        val ad = adUnit as? TemplateAd ?: return
        ad.templateView.prepare()
        loadAdUnit(ad) { result -> onAdLoadResult(result) }
    }

    /**
     * Only the MRAID path reaches completion. The OM SDK fetches below report their failures but
     * never end the load.
     */
    fun loadAdUnit(adUnit: TemplateAd, completion: AdCallback) {
        MraidJsLoader.loadMraidJs(adCache.downloader) { result ->
            onSessionFileReady(adUnit, completion, result)
        }
        val omSdkJs = adUnit.adLoader
        // The OM SDK scripts are only placed next to the template when the ad carries verification data.
        if (omSdkJs != null) {
            // These two fetches run apart from the MRAID load and from each other, so the files
            // can reach the template directory in any order.
            OmSdkFactory.create(context).fetch { result -> onOmsdkJsFetched(adUnit, result) }
            adCache.download(
                CachedFile(fileName = "omsdk-session.js", url = omSdkJs.verificationUrl, dir = adCache.downloader.dir)
            ) { result -> onSessionJsFetched(adUnit, result) }
        }
    }

    private fun onSessionFileReady(
        adUnit: TemplateAd,
        completion: AdCallback,
        result: Result<CachedFile>,
    ) {
        // Every path calls completion once: a fetch error passes straight through, a failed copy
        // gives 9008, and a good copy waits for the session load.
        result.onSuccess { vastFile ->
            CoroutineScopes.mainScope.launch {
                val source = vastFile.file
                val destination = File(adUnit.templateView.dir, vastFile.fileName)
                if (FileCopier.copy(source, destination)) {
                    adCache.loadSession(
                        adUnit.templateView,
                        SdkConfig.config.sessionConfig
                    ) { sessionResult ->
                        onSessionCopied(completion, this@OmSdkAdLoader, adUnit, sessionResult)
                    }
                } else {
                    completion.invoke(Result.failure(AdException(9008)))
                }
            }
        }
        result.exceptionOrNull()?.let { completion.invoke(Result.failure(it)) }
    }

    private fun onSessionCopied(
        completion: AdCallback,
        loader: OmSdkAdLoader,
        adUnit: TemplateAd,
        result: Result<Any?>,
    ) {
        // The error is reported with the tracking URL, but completion gets the result either way.
        if (result.exceptionOrNull() != null) {
            loader.eventReporter?.reportError(9002, adUnit.templateView.trackingUrl)
        }
        completion.invoke(result)
    }

    private fun onOmsdkJsFetched(adUnit: TemplateAd, result: Result<File>) {
        result.onSuccess { file ->
            CoroutineScopes.mainScope.launch {
                // The copy result is ignored, so a missing omsdk.js never fails the load.
                FileCopier.copy(file, File(adUnit.templateView.dir, "omsdk.js"))
            }
        }
        if (result.isFailure)
            eventReporter?.reportError(9004)
    }

    private fun onSessionJsFetched(adUnit: TemplateAd, result: Result<CachedFile>) {
        result.onSuccess { vastFile ->
            CoroutineScopes.mainScope.launch {
                FileCopier.copy(vastFile.file, File(adUnit.templateView.dir, "omsdk-session.js"))
            }
        }
        if (result.isFailure)
            eventReporter?.reportError(9005)
    }

    private fun onAdLoadResult(result: Result<CachedFile>) {
        // Each finished load starts another at once: the next unit on success, the fallback unit
        // on failure, both before the listener is told.
        if (result.isSuccess) {
            loadAd(adController.nextAdUnit())
            eventListener?.onAdLoaded()
        }
        result.exceptionOrNull()?.let { error ->
            loadAd(adController.fallbackAdUnit())
            eventListener?.onAdFailedToLoad(AdErrorConverter.toAdError(error))
        }
    }

    fun notifyClicked() {
        eventReporter?.reportWebEvents()
    }

    fun notifyImpression() {
        // The impression is recorded with the controller before the close report and the listener
        // call.
        adController.recordImpression()
        eventReporter?.reportClose()
        eventListener?.onAdImpression()
    }
}
