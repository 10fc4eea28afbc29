package com.opera.ads.loader

import android.content.Context
import com.opera.ads.analytics.toAdError
import com.opera.ads.cache.CachedFile
import com.opera.ads.core.CoroutineScopes
import com.opera.ads.data.AbstractBid
import com.opera.ads.data.TemplateAd
import com.opera.ads.error.AdException
import com.opera.ads.mraid.MraidJsLoader
import com.opera.ads.util.AdCallback
import com.opera.ads.util.FileCopier
import com.opera.ads.measurement.OmSdkFactory
import java.io.File
import kotlinx.coroutines.launch

internal abstract class OmSdkAdLoader(context: Context, adController: AdController2) :
    AdLoader(context, adController) {

    override fun loadAd(adUnit: AbstractBid) {
        // Anything other than a TemplateAd is dropped with no callback, so no listener event fires
        // for it.
        val ad = adUnit as? TemplateAd ?: return
        ad.templateView.ensureDir()
        loadAdUnit(ad) { result -> onAdLoadResult(result) }
    }

    /**
     * Only the MRAID path reaches completion. The OM SDK fetches below report their failures but
     * never end the load.
     */
    fun loadAdUnit(adUnit: TemplateAd, completion: AdCallback) {
        MraidJsLoader.loadMraidJs(adCache) { result ->
            onSessionFileReady(adUnit, completion, result)
        }
        val omSdkJs = adUnit.adMedia
        // The OM SDK scripts are only placed next to the template when the ad carries verification data.
        if (omSdkJs != null) {
            // These two fetches run apart from the MRAID load and from each other, so the files
            // can reach the template directory in any order.
            OmSdkFactory.create(context).fetch { result -> onOmsdkJsFetched(adUnit, result) }
            adCache.download(
                CachedFile(fileName = "omsdk-session.js", url = omSdkJs.verifyUrl, dir = adCache.getDownloadDirectory())
            ) { result -> onSessionJsFetched(adUnit, result) }
        }
    }

    private fun onSessionFileReady(
        adUnit: TemplateAd,
        completion: AdCallback,
        result: Result<CachedFile>,
    ) {
        // Every path calls completion once: a fetch error passes straight through, a failed copy
        // gives 9008, and a good copy waits for the template download.
        result.onSuccess { vastFile ->
            CoroutineScopes.mainScope.launch {
                val source = vastFile.file
                val destination = File(adUnit.templateView.dir, vastFile.fileName)
                if (FileCopier.copy(source, destination)) {
                    adCache.download(adUnit.templateView) { sessionResult ->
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
        result: Result<CachedFile>,
    ) {
        // The error is reported with the template URL, but completion gets the result either way.
        if (result.exceptionOrNull() != null) {
            loader.eventReporter?.reportError(9002, adUnit.templateView.url)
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
        // A failed load falls back to the next unit of the response, if any; the listener hears
        // the first success or the last failure.
        if (result.isSuccess) {
            eventListener?.onAdLoaded()
        }
        result.exceptionOrNull()?.let { error ->
            adController.fallbackAdUnit()?.let { return loadAd(it) }
            eventListener?.onAdFailedToLoad(error.toAdError())
        }
    }

    fun notifyClicked() {
        eventListener?.onAdClicked()
    }

    fun notifyImpression() {
        // The impression is recorded with the controller before the close report and the listener
        // call.
        adController.recordImpression()
        eventReporter?.reportClose()
        eventListener?.onAdImpression()
    }
}
