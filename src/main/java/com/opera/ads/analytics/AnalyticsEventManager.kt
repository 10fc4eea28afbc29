/*
 * Keeps a queue of analytics events as JSON objects, saves it to a file in the app's no-backup
 * directory and uploads it in batches. Recorded events pass through logEvent on the main scope. On
 * first use it loads the stored events and registers lifecycle callbacks, then schedules a save
 * and a send. Saves are debounced or forced, run on a single-threaded IO context, and are skipped
 * when the queue's generation was already written. Sends run one at a time with backoff, remove
 * only the events they sent, and reschedule themselves when each job ends.
 */
package com.opera.ads.analytics

import android.app.Application
import android.content.Context
import com.opera.ads.core.AdRequestFactory
import com.opera.ads.core.CoroutineScopes
import com.opera.ads.core.SdkInitializer
import com.opera.ads.core.SdkUtils
import com.opera.ads.http.HeaderInterceptor
import com.opera.ads.http.HttpClient
import com.opera.ads.http.JsonMedia
import com.opera.ads.http.ResponseParser
import com.opera.ads.internal.lifecycle.AppLifecycle
import com.opera.ads.lifecycle.LifecycleCallback
import com.opera.ads.util.AdConfig
import com.opera.ads.util.EventBatch as EventStore
import com.opera.ads.util.assertMainThread
import com.opera.ads.util.StorageException
import com.opera.ads.util.rethrowIfCancelled
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody.Companion.toRequestBody

@OptIn(ExperimentalCoroutinesApi::class)
internal class AnalyticsEventManager private constructor() : EventSink {
    /**
     * The single-parallel dispatcher runs one send body at a time, and the SupervisorJob keeps one
     * failed send from cancelling the scope.
     */
    private val sendScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())

    /**
     * Null before the first load, false while stored events are being read, and true once loading
     * has finished, whether it succeeded or failed.
     */
    private var loaded: Boolean? = null

    /**
     * When shouldReport() is false the event is not queued, but a send of the events already
     * queued is triggered.
     */
    override fun handleEvent(event: TrackEvent): Boolean {
        val handled = event.shouldReport()
        if (!handled) {
            CoroutineScopes.mainScope.launch {
                SdkInitializer.appInstance?.let { application ->
                    sendOrDefer(application)
                }
            }
        }
        return handled
    }

    override fun recordEvent(event: TrackEvent, flush: Boolean?) {
        logEvent(event, flush)
    }

    /**
     * A null event, as passed by the companion's instance, only triggers loading, saving and
     * sending.
     */
    private fun logEvent(event: TrackEvent?, flush: Boolean?) {
        CoroutineScopes.mainScope.launch {
            logInfo("logEvent", "loaded: $loaded, flush: $flush, event: $event")

            // The event is queued before the load checks, so calls that arrive during loading
            // still enqueue their event.
            event?.let { events.add(event.json) }

            val application = SdkInitializer.appInstance
                ?: return@launch

            var firstLoad = false
            if (loaded == null) {
                firstLoad = true
                // Setting false before the suspending load makes concurrent calls return at the
                // loaded == false branch instead of loading again.
                loaded = false
                runCatching {
                    countStoredEvents(application)
                }.also { result ->
                    loaded = true
                    AppLifecycle.addCallback(object : LifecycleCallback {
                        override fun onPrimary() {
                            sendOrDefer(application)
                        }

                        override fun onSecondary() {
                            scheduleSave(application, true)
                        }
                    })

                    result.onSuccess { storedEvents ->
                        events.loadEvents(storedEvents)
                    }.onFailure { failure ->
                        logError("load failed", failure)
                        // Cancellation is rethrown after loaded was already set, so the load is
                        // not retried.
                        if (failure is CancellationException) {
                            throw failure
                        }
                        if (failure !is FileNotFoundException && failure !is StorageException) {
                            // Other load failures are only logged.
                        }
                    }
                }
            } else if (loaded == false) {
                return@launch
            }

            // The first load and explicit flushes skip the save debounce and the initial send
            // delay.
            val forceSave = firstLoad || flush == true
            scheduleSave(application, forceSave)
            sendOrDefer(application, forceSave)
        }
    }

    private suspend fun countStoredEvents(context: Context): List<JsonObject> {
        // NonCancellable lets the read finish even if the caller is cancelled, and ioContext keeps
        // it from overlapping a save.
        return withContext(ioContext + NonCancellable) {
            buildEventStore(context).load()
        }
    }

    private suspend fun saveEvents(context: Context, eventList: List<JsonObject>, modGeneration: Int) {
        withContext(ioContext) {
            logInfo("save", "events: ${eventList.size}, modGeneration: $modGeneration (last: $lastSavedGeneration)")

            // For example, if generation 7 was already saved, a snapshot at generation 7 returns
            // without touching the file.
            if (lastSavedGeneration >= modGeneration) {
                return@withContext
            }

            ensureActive()

            val eventStore = buildEventStore(context)
            if (eventList.isEmpty()) {
                eventStore.delete()
            } else {
                // The store gets a cancellation check, so a save replaced by a newer
                // saveImmediately can stop.
                eventStore.save(eventList, getTempFile(context)) { ensureActive() }
            }
            // This is recorded only after a successful write, so a failed or cancelled save lets
            // the same generation be saved again.
            lastSavedGeneration = modGeneration
            logInfo("save", "saved successfully, update last modGeneration: $modGeneration")
        }
    }

    private fun scheduleSend(application: Application, immediate: Boolean) {
        logInfo("scheduleSend", "events isEmpty: ${events.isEmpty()}, sendJob: $sendJob")

        assertMainThread()

        // A running send is cancelled, not duplicated. Its completion handler clears sendJob and
        // calls sendOrDefer, which starts a fresh send with the default delay.
        if (sendJob != null) {
            sendJob?.cancel()
            return
        }

        if (loaded != true || events.isEmpty()) {
            return
        }

        sendJob = sendScope.launch {
            val initialDelayMs = if (immediate) 0L else SEND_DELAY_MS
            runCatching {
                // Retries until success or cancellation. The growth factor 10 and the 10 s cap are
                // passed to executeWithBackoff.
                executeWithBackoff(
                    initialDelayMs = initialDelayMs,
                    maxAttempts = Int.MAX_VALUE,
                    maxDelayMs = BACKOFF_MAX_DELAY_MS,
                    multiplier = 10.0
                ) {
                    // The batch is built on the main thread because the queue is only touched
                    // there. The snapshot fixes which events this attempt sends.
                    val sendingEvents = withContext(Dispatchers.Main) {
                        logInfo("scheduleSend", "prepare send data for events, modGeneration: ${events.modGeneration}")

                        // The CancellationException is passed on by rethrowIfCancelled, so an
                        // emptied queue ends the job without a request.
                        if (events.isEmpty()) throw CancellationException("No events to send")
                        EventBatch(
                            app = AdRequestFactory.buildAppInfo(application),
                            device = AdRequestFactory.buildDeviceInfo(application),
                            user = AdRequestFactory.buildUserInfo(application, false),
                            events = events.snapshot()
                        )
                    }
                    logInfo("scheduleSend", "sending data for events, size: ${sendingEvents.events.size}")

                    val endpointUrl = AdConfig.getAnalyticsLogUrl()
                    HttpClient.executeSync(
                        url = endpointUrl,
                        requestConfigurator = {
                            post(json.encodeToString(sendingEvents).toRequestBody(JsonMedia.jsonMediaType))
                        },
                        configurator = { addInterceptor(HeaderInterceptor) },
                        responseHandler = ResponseParser.discard
                    )
                    // Returning the sent list lets the removal below drop exactly these events and
                    // keep any that were added during the request.
                    sendingEvents.events
                }
            }.rethrowIfCancelled().also { result ->
                result.onSuccess { sentEvents ->
                    withContext(Dispatchers.Main + NonCancellable) {
                        // NonCancellable ensures uploaded events are removed even if the job is
                        // cancelled afterwards. A change to the queue forces a save.
                        if (events.removeEvents(sentEvents)) {
                            scheduleSave(application, true)
                        }
                    }
                }
            }
        }.also { job ->
            job.invokeOnCompletion { failure ->
                logInfo("scheduleSend", "send job completed: $failure")

                // A cancelled send restarts here, and a finished one picks up events queued
                // meanwhile. With an empty queue, scheduleSend returns at once.
                CoroutineScopes.mainScope.launch {
                    sendJob = null
                    sendOrDefer(application)
                }
            }
        }
    }

    private fun scheduleSave(application: Application, force: Boolean) {
        logInfo("scheduleSave", "force: $force, undispatched: $pendingSaves, saveJob: $saveJob")

        assertMainThread()

        // Forced calls skip the counter through short-circuit evaluation. Otherwise each call
        // restarts the 5 s timer, and the fifth call since the last save (pendingSaves reaching 5)
        // saves at once.
        if (!force && ++pendingSaves < SAVE_BATCH_SIZE) {
            // Save after a certain interval since it's no longer being modified.
            if (saveJob != null) saveJob?.cancel()
            saveJob = CoroutineScopes.mainScope.launch {
                delay(SAVE_DELAY_MS)
                logInfo("scheduleSave", "saveImmediately() after delay")
                saveImmediately(application)
            }
        } else {
            // Save immediately.
            logInfo("scheduleSave", "saveImmediately()")
            saveImmediately(application)
        }
    }

    /**
     * If the SDK is neither initialized nor initializing, nothing is scheduled. During
     * initialization, either whenReady callback schedules the send.
     */
    private fun sendOrDefer(application: Application, immediate: Boolean = false) {
        val sdk = SdkInitializer
        when {
            sdk.isInitialized() -> scheduleSend(application, immediate)
            sdk.isInitializing() -> sdk.whenReady(
                {
                    scheduleSend(application, immediate)
                },
                {
                    scheduleSend(application, immediate)
                }
            )
        }
    }

    companion object {
        private const val SAVE_DELAY_MS = 5000L
        private const val SEND_DELAY_MS = 500L
        private const val SAVE_BATCH_SIZE = 5
        private const val BACKOFF_MAX_DELAY_MS = 10_000L

        private var saveJob: Job? = null

        /**
         * The queue is shared by every caller and only touched on the main thread. Its
         * modGeneration drives the save skipping.
         */
        private val events = EventQueue<JsonObject>(500)

        private var sendJob: Job? = null

        /**
         * Load and save share this single-parallel context, so their file access does not overlap.
         */
        val ioContext: CoroutineContext = Dispatchers.IO.limitedParallelism(1)
        private val json: Json = SdkUtils.json

        /**
         * It is written on ioContext, whose work may run on different IO threads. Starting at
         * Int.MIN_VALUE lets the first save through for any larger generation.
         */
        @Volatile
        private var lastSavedGeneration = Int.MIN_VALUE

        private var pendingSaves = 0 // accessed on the main thread only.

        init {
            SdkInitializer.appInstance
        }

        /**
         * noBackupFilesDir keeps the queue file out of Android auto backup.
         */
        private fun getEventsFile(context: Context): File {
            return File(context.noBackupFilesDir, "opera_ads/opera_analytics_events.dat")
        }

        private fun getTempFile(context: Context): File {
            return File(context.noBackupFilesDir, "opera_ads/opera_analytics_events.dat.tmp")
        }

        private fun buildEventStore(context: Context): EventStore<List<JsonObject>> {
            return EventStore(getEventsFile(context), json, ListSerializer(JsonObject.serializer()))
        }

        @JvmField
        val instance = AnalyticsEventManager().apply {
            logEvent(null, true)
        }

        /**
         * Resets the debounce counter and replaces any pending timer. Failures other than
         * cancellation are only logged.
         */
        private fun saveImmediately(application: Application) {
            pendingSaves = 0
            saveJob?.cancel()
            saveJob = CoroutineScopes.mainScope.launch {
                runCatching {
                    instance.saveEvents(application, events.snapshot(), events.modGeneration)
                }.rethrowIfCancelled().onFailure { failure ->
                    logError("save failed", failure)
                }
            }
        }
    }
}
