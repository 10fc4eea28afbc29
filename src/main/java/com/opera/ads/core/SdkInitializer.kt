package com.opera.ads.core

import android.app.Application
import android.content.Context
import com.opera.ads.AdError
import com.opera.ads.bidding.BidTokenCallback
import com.opera.ads.bidding.BidTokenRequest
import com.opera.ads.analytics.AdBidTokenEvent
import com.opera.ads.analytics.InitTimer
import com.opera.ads.cache.AdCache
import com.opera.ads.error.AdException
import com.opera.ads.http.HttpClient
import com.opera.ads.initialization.OnSdkInitCompleteListener
import com.opera.ads.initialization.SdkInitConfig
import com.opera.ads.internal.lifecycle.AppLifecycle
import com.opera.ads.lifecycle.LifecycleCallback
import com.opera.ads.measurement.OmSdkFactory
import com.opera.ads.privacy.PrivacyManager
import com.opera.ads.util.AdConfig
import com.opera.ads.util.AdIdProvider
import com.opera.ads.util.AppPrefs
import com.opera.ads.util.BlockedAdsCache
import com.opera.ads.util.NetworkMonitor
import com.opera.ads.util.UserAgent
import com.opera.ads.util.UserId
import java.util.UUID
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * SdkInitializer coordinates the initialization of the Ad SDK.
 * It tracks whether the SDK is ready, queues callers while initialization
 * is running and generates bid tokens once the SDK is ready.
 */
object SdkInitializer {

    /**
     * Global reference to the SDK's Application context.
     * Set on the first context binding.
     */
    @Volatile
    var appInstance: Application? = null

    /**
     * Listeners waiting for initialization to complete.
     * Non-null while initialization is running, cleared on completion.
     */
    private var pendingListeners: MutableList<OnSdkInitCompleteListener>? = null

    /**
     * Stores final initialization state:
     * - Result.success() => SDK ready
     * - Result.failure() => Failed init
     * null => not finished
     */
    private var initResult : Result<Any?>? = null

    init {
        val result = runCatching {
            check(SdkUtils.sdkEnabled) {
                SdkUtils.getApiLevelError()
            }
        }

        // A stored failure makes isInitialized() true, so whenReady runs onError at once and
        // initWithListener dispatches the failure without starting initialization.
        initResult = if (result.isFailure) {
            // A failed check is stored as the final result, so every caller gets the failure.
            result
        } else {
            null
        }
    }

    /**
     * Asynchronously generates a bid token for ad requests.
     * Utilizes [whenReady] to wait for SDK initialization if needed.
     *
     * @param request ad request details containing placement and ad format metadata.
     * @param callback token result callback.
     */
    fun generateBidToken(request: BidTokenRequest, callback: BidTokenCallback) {
        whenReady(
            onSuccess = {
                generateBidTokenNow(request, callback)
            },
            onError = {
                notifyBidFailure(callback)
            }
        )
    }

    private fun generateBidTokenNow(request: BidTokenRequest, callback: BidTokenCallback) {
        // The same id goes into the token and the analytics event, so the two can be matched.
        val requestId = UUID.randomUUID().toString()
        val app = appInstance

        // && binds tighter than ||, so the token is null when there is no Application, or when the
        // format may render in a WebView and the WebView version is unsupported. A null adFormat
        // or a null willRenderInWebView counts as rendering in a WebView.
        val token = if (app == null || request.adFormat?.willRenderInWebView != false && !SdkUtils.isWebViewVersionSupported(app)) {
            null
        } else {
            AdRequestFactory.createBidToken(app, requestId, request)
        }

        // An empty or blank token is reported as an error, the same as a null one.
        if (token.isNullOrBlank()) {
            callback.onError(AdError.createUnknownError("Failed to get bid token"))
        } else {
            callback.onSuccess(token)
        }

        // Sent after the callback on both paths; len is 0 when no token was made.
        AdBidTokenEvent(
            reqId = requestId,
            len = token?.length ?: 0,
            connectionType = NetworkMonitor.currentState.typeName,
            vpn = NetworkMonitor.currentState.vpnInUse,
            placementId = request.placementId,
            adFormat = request.adFormat,
            adSize = request.adSize
        ).log()
    }

    private fun notifyBidFailure(callback: BidTokenCallback) {
        callback.onError(AdError.createSdkInitializationError("Sdk init failed"))
    }

    // ---------------- PUBLIC QUERIES ----------------

    /**
     * Loads the SDK configuration in a coroutine.
     *
     * @param context execution context.
     */
    private fun warmUp(context: Context) {
        CoroutineScopes.mainScope.launch {
            SdkConfig.loadConfig(context)
        }
    }

    /**
     * Checks whether SDK initialization has finished, successfully or not.
     * @return true if initialization is complete.
     */
    fun isInitialized() = initResult != null

    /**
     * Checks if SDK is currently executing setup logic and queueing callbacks.
     * @return true if setup is active.
     */
    fun isInitializing() = pendingListeners != null

    /**
     * Runs core synchronous initialization logic.
     */
    private fun initialize(application: Application, config: SdkInitConfig) {
        parseApplicationId(config)
        SdkUtils.setMediationProvider(config.mediationProvider)
        PrivacyManager.setUSPrivacy(config.usPrivacy)
        PrivacyManager.setCoppa(config.coppa)
        HttpClient.init(application)
        OmSdkFactory.init(application)
    }

    /**
     * Launches the initialization tasks in parallel and waits for all of them to finish.
     *
     * @param application application context instance.
     */
    private suspend fun initServices(application: Application) {
        // join does not rethrow a task's exception, so a failing task does not turn the init
        // result into a failure.
        joinAll(
            CoroutineScopes.mainScope.launch { AdIdProvider.fetchAdInfo(application) },

            // Loads the preferences; the lookup result is ignored
            CoroutineScopes.ioScope.launch { runCatching { AppPrefs.getDefaultPrefs(application).contains("a") } },

            CoroutineScopes.mainScope.launch { UserId.persistUserId(application) },

            CoroutineScopes.mainScope.launch { UserAgent.initUserAgent(application, false) },

            CoroutineScopes.mainScope.launch { AdCache.clearCache(application) },

            CoroutineScopes.mainScope.launch { BlockedAdsCache.loadBlockedAds(application) },

            CoroutineScopes.mainScope.launch { NetworkMonitor.addCallback(application) { } },
        )
    }

    /**
     * Finalizes the initialization lifecycle. Transitions state flags synchronously,
     * distributes results to all registered pending callbacks, and configures app lifecycles.
     */
    private fun completeInit(result: Result<Any?>, listeners: List<OnSdkInitCompleteListener>, timer: InitTimer) {
        // These checks require that this list is still the pending one and that no result was
        // stored before.
        require(listeners.isNotEmpty())
        check(initResult == null)
        check(pendingListeners === listeners)

        synchronized(this) {
            // Mark static completion status
            initResult = result
            // Cleared before any listener runs, so a listener that calls whenReady or initWithListener
            // sees the stored result instead of queueing into a list nobody will drain.
            pendingListeners = null
        }

        // Notify all waiting client or internal service listeners
        listeners.forEach { listener -> SdkUtils.dispatchInitResult(listener, result) }

        // Stopped after dispatch, so the measured time includes the time the listeners took.
        timer.stop()

        val resultCode = if (result.isSuccess) 0 else -1
        // The error code is 0 on success, the exception's own code for an AdException, and 2 for
        // any other exception.
        val errorCode = result.exceptionOrNull()?.let {
            if (it is AdException) {
                it.code
            } else {
                2
            }
        } ?: 0

        // Report the result and error codes
        timer.report(resultCode, errorCode)

        if (result.isSuccess) {
            // On success appInstance is non-null, because the init block throws when it is null.
            val app = checkNotNull(appInstance)

            SdkConfig.build(app)
            AppLifecycle.addCallback(ForegroundObserver(app))
        }
    }

    // ---------------- CONTEXT UTILITIES ----------------

    /**
     * Resolves the Application from the given context and
     * registers the context with the app lifecycle tracker.
     *
     * @param context passed contextual container.
     */
    fun bindApplication(context: Context) {
        // Set up initial static application references on first binding
        if (appInstance == null) {
            appInstance = with(SdkUtils) { context.application }

            if (SdkUtils.sdkEnabled) {
                appInstance?.let { app ->
                    AppLifecycle.register(app)
                    HttpClient.init(app)
                    Thread {
                        warmUp(context)
                    }.start()
                }
            }
        } else {
            with(SdkUtils) { context.application }
        }

        // Runs on every call, so the tracker always holds the most recent context.
        if (SdkUtils.sdkEnabled && appInstance != null) {
            AppLifecycle.updateContext(context)
        }
    }

    // ---------------- WAIT-FOR-INIT PATTERN ----------------

    /**
     * Runs [onSuccess] or [onError] once initialization has finished,
     * immediately if it already has.
     *
     * @param onSuccess action run after a successful initialization.
     * @param onError action run after a failed initialization, or if initialization was never started.
     */
    fun whenReady(onSuccess: Runnable, onError: Runnable) {
        // The stored result is checked before the pending list, because a set result means
        // initialization has finished.
        val result = synchronized(this) {
            initResult ?: pendingListeners?.let { listeners ->
                // Initialization is running: queue the callbacks
                listeners.isEmpty()
                // The queued pair runs when completeInit dispatches the result.
                listeners.add(ReadyListener(onSuccess, onError))
                return
            }
        }
        if (result != null) {
            if (result.exceptionOrNull() == null) {
                onSuccess.run()
            } else {
                onError.run()
            }
            return
        }

        // Initialization has not been started
        onError.run()
    }

    /**
     * Initializes the SDK and notifies [listener] with the result.
     * Only the first call starts initialization; later calls are queued
     * or answered immediately once the result is known.
     *
     * @param context context used to resolve the Application.
     * @param initConfig configuration settings blocks.
     * @param listener completion callback container.
     */
    fun initWithListener(context: Context, initConfig: SdkInitConfig, listener: OnSdkInitCompleteListener) {
        val timer = InitTimer()
        timer.start()

        bindApplication(context)

        // 1. Already initialized: report the stored result
        val result = initResult
        if (result != null) {
            // Once a result is stored, no listeners can still be pending.
            check(pendingListeners == null)
            SdkUtils.dispatchInitResult(listener, result)
            return
        }

        // 2. Queue the listener
        var listeners = pendingListeners
        if (listeners == null) {
            listeners = mutableListOf()
            pendingListeners = listeners
        }
        listeners.add(listener)

        // 3. Only the first listener starts initialization
        if (listeners.size == 1) {
            CoroutineScopes.mainScope.launch {
                // Every exception, including an AdException, ends up in the result and is passed
                // to the listeners rather than thrown.
                val result: Result<Unit> = runCatching {
                    val app = appInstance
                    if (app == null) {
                        throw AdException(2, "Can't get Application instance!")
                    }

                    // Load application setup configurations and basic factories
                    SdkConfig.loadConfig(app)
                    // Runs after the config is loaded. A malformed application id throws here, so
                    // the services never start.
                    initialize(app, initConfig)

                    // Launch initialization tasks in parallel and suspend until all complete
                    initServices(app)
                }

                completeInit(result, listeners, timer)
            }
        }
    }

    /**
     * Parses the application id of the form pubN/epN/appN and stores its parts in [AdConfig].
     */
    private fun parseApplicationId(config: SdkInitConfig) {
        val applicationId = config.applicationId

        // Stops at the first whitespace character; has no effect on the result
        for (i in applicationId.indices) {
            if (applicationId[i].isWhitespace()) {
                break
            }
        }

        // Run regex check on format boundaries
        val regex = "^(pub\\d+)/(ep\\d+)/(app\\d+)$".toRegex()
        // Surrounding whitespace is trimmed first. For example, " pub1/ep2/app3 " gives pub1, ep2
        // and app3.
        val match = regex.find(config.applicationId.trim())
            ?: throw AdException(1, "Initialization failed due to malformed application id")

        // drop(1) skips group 0, which is the whole match.
        val (pub, ep, app) = match.groupValues.drop(1)

        // Update global configuration trackers
        AdConfig.publisherId = pub
        AdConfig.endpointId = ep
        AdConfig.appId = app
        AdConfig.publisherName = config.publisherName
    }

    /**
     * Adapts a pair of runnables to [OnSdkInitCompleteListener].
     */
    private class ReadyListener(
        private val onSuccessTask: Runnable,
        private val onErrorTask: Runnable,
    ) : OnSdkInitCompleteListener {
        override fun onSuccess() {
            onSuccessTask.run()
        }

        override fun onError(error: AdError) {
            onErrorTask.run()
        }
    }

    /**
     * Fetches the advertising info and restarts network monitoring on [onPrimary],
     * stops network monitoring on [onSecondary].
     *
     * @param app application instance handle.
     */
    private class ForegroundObserver(private val app: Application) : LifecycleCallback {

        override fun onPrimary() {
            CoroutineScopes.mainScope.launch {
                AdIdProvider.fetchAdInfo(app)
                // Runs after the ad info fetch completes, because both calls are in the same
                // coroutine.
                NetworkMonitor.addCallback(app) {
                }
            }
        }

        override fun onSecondary() {
            NetworkMonitor.stopMonitoring(app)
        }
    }
}
