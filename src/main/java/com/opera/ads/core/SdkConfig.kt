/*
 * Keeps a server-supplied settings object in memory, restores the last saved copy from no-backup
 * storage, and refreshes it on a timer. loadConfig reads the saved file once per process and, if
 * that copy is still within its update interval, sets nextUpdateTime so the first fetch waits out
 * the rest of the interval. build then calls updateSdkConfig and ties the timer to app lifecycle
 * callbacks. fetchJob, scheduleJob and nextUpdateTime are changed from the main thread, while
 * network and file work runs on a single-threaded IO context. loadConfig has to finish before any
 * fetch completes, which its assert on nextUpdateTime checks.
 */
package com.opera.ads.core

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.text.format.DateUtils
import androidx.core.math.MathUtils
import com.opera.ads.http.HttpClient
import com.opera.ads.http.JsonMedia
import com.opera.ads.http.ResponseParser
import com.opera.ads.internal.lifecycle.AppLifecycle
import com.opera.ads.lifecycle.LifecycleCallback
import com.opera.ads.util.AdConfig
import com.opera.ads.util.AdsLog
import com.opera.ads.util.EventBatch as EventStore
import com.opera.ads.util.assertMainThread
import com.opera.ads.util.rethrowIfCancelled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal object SdkConfig {

    /**
     * Parallelism of one means config file loads and saves never overlap; SupervisorJob stops one
     * failed child from cancelling the shared context.
     */
    private val ioContext = Dispatchers.IO.limitedParallelism(1) + SupervisorJob()

    private val json = SdkUtils.json

    /**
     * Replaced as a whole and only written on the main thread; Volatile lets other threads see the
     * newest instance.
     */
    @Volatile
    var config = Settings2()

    private val initLock = Mutex()
    /**
     * Makes loadConfig read the file at most once; callers that arrive later wait on initLock
     * until the first load ends.
     */
    private val initStarted = AtomicBoolean()

    /**
     * Deadline on the elapsedRealtime clock. The -1 start value gives a remainingDelay of 0, so
     * the first call fetches at once. With 5000 here and a clock of 3000, remainingDelay is 2000
     * ms.
     */
    private var nextUpdateTime = -1L

    private val remainingDelay: Long
        get() = (nextUpdateTime - SystemClock.elapsedRealtime()).coerceAtLeast(0)

    private var scheduleJob: Job? = null

    private var fetchJob: Job? = null

    private fun Double.clamp(minValue: Double, maxValue: Double): Double {
        return MathUtils.clamp(this, minValue, maxValue)
    }

    private fun Int.clamp(minValue: Int, maxValue: Int): Int {
        return MathUtils.clamp(this, minValue, maxValue)
    }

    /** Clamps the value to 30..120. */
    internal fun Int.clampRetryDelay(): Int {
        return clamp(30, 120)
    }

    private val Context.configFile: File
        get() = File(noBackupFilesDir, "opera_ads/sdk_config.dat")

    private val Context.configStore: EventStore<SavedSdkConfig>
        get() = EventStore(configFile, json, SavedSdkConfig.serializer())

    private val Context.configTempFile: File
        get() = File(noBackupFilesDir, "opera_ads/sdk_config.dat.tmp")

    private fun updateSdkConfig(application: Application) {
        assertMainThread()

        if (fetchJob != null) {
            return // already fetching
        }

        // Not due yet, so only the timer is re-armed for the remaining time.
        if (remainingDelay > 0) {
            scheduleNextUpdate(application)
            return // up to date
        }

        val url = AdConfig.getSdkConfigUrl()

        val job = CoroutineScopes.mainScope.launch {
            // runCatching swallows every failure except cancellation, so the completion handler
            // still schedules the next attempt one interval later, timed by the previous config.
            runCatching {
                AdsLog.logDebug("SdkConfig", "updateSdkConfig: start")

                val postBody = withContext(Dispatchers.Main) {
                    PostBody(
                        app = AdRequestFactory.buildAppInfo(application),
                        device = AdRequestFactory.buildDeviceInfo(application),
                        user = AdRequestFactory.buildUserInfo(application, false),
                        source = AdRequestFactory.buildMediationInfo()
                    )
                }

                withContext(ioContext) {
                    val configData = HttpClient.executeSync(
                        url,
                        {
                            val content = json.encodeToString(postBody)

                            post(content.toRequestBody(JsonMedia.jsonMediaType))
                        },
                        null,
                        ResponseParser.stringParser,
                    ).second as String

                    // Decoding comes before the in-memory config is replaced or anything is saved,
                    // so a malformed response leaves both unchanged.
                    val config: Settings2 = json.decodeFromString(configData)

                    AdsLog.logDebug("SdkConfig", "updateSdkConfig: config fetched")

                    withContext(Dispatchers.Main) {
                        this@SdkConfig.config = config
                    }

                    // The callback passed to save throws if this coroutine has been cancelled.
                    application.configStore.save(
                        SavedSdkConfig(
                            lastFetchedTimestamp = System.currentTimeMillis(),
                            data = configData,
                        ),
                        application.configTempFile
                    ) {
                        ensureActive()
                    }

                    AdsLog.logDebug("SdkConfig", "updateSdkConfig: config saved")
                }

            }.rethrowIfCancelled()
        }

        // The handler may run on any thread, so the state reset is moved onto mainScope.
        job.invokeOnCompletion {
            AdsLog.logDebug("SdkConfig", "updateSdkConfig: completed")

            CoroutineScopes.mainScope.launch {
                assert(job == fetchJob)
                fetchJob = null

                nextUpdateTime = SystemClock.elapsedRealtime() + config.updateIntervalMillis

                scheduleNextUpdate(application)
            }
        }
        // Set after the handler is registered; the handler's reset runs in a separately launched
        // coroutine, which reads fetchJob later.
        fetchJob = job
    }

    private fun scheduleNextUpdate(application: Application) {
        assertMainThread()

        // Cancelling first keeps at most one pending timer.
        scheduleJob?.cancel()
        scheduleJob = CoroutineScopes.mainScope.launch {
            val delay = remainingDelay

            AdsLog.logDebug("SdkConfig", "scheduleNextUpdate: ${delay.relativeTimeText(true)}")

            delay(delay)

            updateSdkConfig(application)
        }
    }

    /**
     * When relativeToNow is true, the receiver is a duration added to the current time; otherwise
     * it is an absolute epoch timestamp. For example, 60000 with true is shown as one minute
     * ahead.
     */
    private fun Long.relativeTimeText(relativeToNow: Boolean = false): CharSequence {
        val currentTime = System.currentTimeMillis()
        val delta = if (relativeToNow) currentTime else 0L
        return DateUtils.getRelativeTimeSpanString(
            delta + this, currentTime, DateUtils.SECOND_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
    }

    suspend fun loadConfig(context: Context) {
        SdkUtils.requireInitialized()

        val applicationContext = context.applicationContext

        initLock.withLock {
            if (initStarted.compareAndSet(false, true)) {
                withContext(ioContext + NonCancellable) {
                    // A missing file or bad data gives null, which leaves the default config and
                    // nextUpdateTime untouched, so the first fetch runs immediately.
                    val (timestamp, loadedConfig) = runCatching {
                        val savedConfig = applicationContext.configStore.load()
                        val config: Settings2 = json.decodeFromString(savedConfig.data)
                        savedConfig.lastFetchedTimestamp to config
                    }.getOrNull() ?: return@withContext

                    withContext(Dispatchers.Main + NonCancellable) {
                        AdsLog.logDebug("SdkConfig", "load config saved ${timestamp.relativeTimeText()}")

                        assert(nextUpdateTime <= 0L)

                        config = loadedConfig

                        val currentTime = System.currentTimeMillis()

                        // Saved at time T with an interval of 3600000 and now at T+600000, this
                        // gives nextUpdateTime = elapsedRealtime + 3000000. A zero or future
                        // timestamp, or an expired interval, leaves the deadline unset.
                        if (timestamp in 1L..<currentTime &&
                            timestamp + config.updateIntervalMillis > currentTime
                        ) {
                            nextUpdateTime = SystemClock.elapsedRealtime() +
                                (timestamp + config.updateIntervalMillis - currentTime)
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancelling the timer on onSecondary does not stop a fetch already in progress.
     */
    fun build(context: Application) {
        updateSdkConfig(context)

        AppLifecycle.addCallback(object : LifecycleCallback {

            override fun onPrimary() {
                scheduleNextUpdate(context)
            }

            override fun onSecondary() {
                scheduleJob?.cancel()
                scheduleJob = null
            }
        })
    }
}
