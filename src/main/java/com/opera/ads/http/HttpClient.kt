/*
 * Sends the SDK's HTTP requests through one lazily built, shared OkHttp client that has a disk
 * cache, an interceptor and a five-minute call timeout. The get and post helpers all lead into
 * enqueueRequest, which builds a Call with createCall and enqueues it. When a builder configurator
 * is given, the call runs on a client derived from the shared one. ResponseCallback parses the
 * body with the ResultCallback's own parse method, wraps the outcome in a Result and posts it, and
 * delivery is skipped if the call was cancelled. init must run first, because building the client
 * reads appContext.
 */
package com.opera.ads.http

import android.content.Context
import com.opera.ads.core.SdkUtils
import com.opera.ads.error.AdException
import com.opera.ads.http.RequestHandle.CallHandle
import com.opera.ads.http.RequestHandle.UrlHandle
import com.opera.ads.util.postDelayedToMainThread
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.serialization.SerializationStrategy
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import android.os.StatFs
import kotlin.time.Duration.Companion.minutes

@Suppress("UnusedReceiverParameter")
internal object HttpClient {

    /**
     * Built by ClientFactory on first access. The lazy delegate's default synchronized mode means
     * the warm-up thread and an early request share one instance.
     */
    private val client: OkHttpClient by lazy(ClientFactory)
    /**
     * 300000 ms, applied as OkHttp's call timeout, which covers the whole call from DNS lookup
     * through reading the response body.
     */
    private val callTimeoutMillis = 5.minutes.inWholeMilliseconds

    /**
     * ClientFactory reads this field, so touching client before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * Stores the application context, which lives as long as the process, rather than the caller's
     * context.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        // Warm up the client off the main thread after initialization.
        Thread(::prepareClient).apply {
            // Runs one step above normal priority, and the thread ends once the lazy client has
            // been built.
            priority = Thread.NORM_PRIORITY + 1
            start()
        }
    }

    private fun prepareClient() {
        // Trigger client creation eagerly.
        client
    }

    /**
     * Every async result reaches callers through this method. The cancellation check is made when
     * the posted task runs, so a cancel that arrives after the response but before delivery still
     * suppresses the callback.
     */
    private fun postCallback(
        callback: ResultCallback,
        isCancelled: () -> Boolean,
        code: Int,
        headers: Headers?,
        body: Any?
    ) {
        postDelayedToMainThread({
            if (!isCancelled()) callback.onResult(code, headers, body)
        })
    }

    private object ClientFactory : () -> OkHttpClient {
        override fun invoke(): OkHttpClient = OkHttpClient.Builder().apply {
            // OkHttp's default is 5 concurrent requests per host, and here up to 16 may run in
            // parallel against one host.
            dispatcher(Dispatcher().apply { maxRequestsPerHost = 16 })
            // The client is built without an HTTP cache when prepareCache returns null.
            appContext.prepareCache()?.let { cache(it) }
            addInterceptor(AdsInterceptor(appContext))
            callTimeout(callTimeoutMillis, TimeUnit.MILLISECONDS)
            proxySelector(DefaultProxySelector())
        }.build()

        /**
         * Calls getDefault on every request, so a later change to the system-wide selector is
         * picked up.
         */
        private class DefaultProxySelector : ProxySelector() {
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
                getDefault().connectFailed(uri, sa, ioe)
            }

            // Falls back to a direct connection when the default selector rejects the URI.
            override fun select(uri: URI): List<Proxy> {
                return try {
                    getDefault().select(uri)
                } catch (iae: IllegalArgumentException) {
                    listOf(Proxy.NO_PROXY)
                }
            }
        }

        /**
         * Keeps the cache in its own subdirectory of the app cache dir, and returns null if that
         * directory neither exists nor can be created.
         */
        private fun Context.prepareCache(): Cache? {
            return File(cacheDir, "okhttp.T3Jo36nuHr4ikyZzT2Fokw")
                .takeIf { it.exists() || it.mkdirs() }
                ?.let { cacheDir ->
                    val availableSpace = StatFs(cacheDir.path).run {
                        // Free bytes on the volume that holds the cache directory.
                        blockSizeLong * availableBlocksLong
                    }
                    // The cache gets one percent of free space, clamped to 5..50 MB. For example,
                    // 2 GB free gives about 20 MB, 200 MB free gives 2 MB raised to 5 MB, and 10
                    // GB free gives 100 MB cut to 50 MB.
                    val size = (availableSpace / 100)
                        .coerceAtLeast(5L * MB)
                        .coerceAtMost(50L * MB)
                    Cache(cacheDir, size)
                }
        }
    }

    /**
     * Always starts from the shared client. A configurator yields a per-call client through
     * newBuilder, which in OkHttp shares the connection pool and dispatcher with the base client.
     */
    private fun createCall(
        url: HttpUrl,
        requestConfigurator: (Request.Builder) -> Unit,
        configurator: ((OkHttpClient.Builder) -> Unit)?
    ): Call {
        var okHttpClient = client
        val request = Request.Builder()
            .apply {
                // The URL is set before requestConfigurator runs, so a configurator could still
                // replace it.
                url(url)
                requestConfigurator(this)
            }
            .build()

        if (configurator != null) {
            okHttpClient = okHttpClient.newBuilder().apply(configurator).build()
        }
        return okHttpClient.newCall(request)
    }

    private fun enqueueRequest(
        url: String,
        requestConfigurator: (Request.Builder) -> Unit,
        configurator: ((OkHttpClient.Builder) -> Unit)?,
        resultCallback: ResultCallback
    ): RequestHandle {
        // A malformed URL never reaches OkHttp. The caller gets a UrlHandle and, later through
        // postCallback, code 0 with an AdException(9100) failure.
        val httpUrl = url.toHttpUrlOrNull()
        if (httpUrl == null) {
            val handle = UrlHandle(url)
            postCallback(
                callback = resultCallback,
                isCancelled = handle::isCanceled,
                code = 0,
                headers = null,
                body = Result.failure<Nothing>(AdException(9100, "Invalid url: $url"))
            )
            return handle
        }

        // enqueue returns at once, and OkHttp's dispatcher runs the call on a background thread
        // and invokes ResponseCallback there.
        return createCall(
            url = httpUrl,
            requestConfigurator = requestConfigurator,
            configurator = configurator
        ).let { call ->
            call.enqueue(ResponseCallback(resultCallback))
            CallHandle(call)
        }
    }

    private class ResponseCallback(private val callback: ResultCallback) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // Network errors, timeouts and cancellations all arrive here. The IOException is
            // replaced by AdException(100), and code 0 signals that no HTTP response was received.
            deliverResult(call, 0, null, Result.failure<Nothing>(AdException(100)))
        }

        override fun onResponse(call: Call, response: Response) {
            // use closes the response once parse returns, so a parser must consume the body
            // synchronously and must not keep it.
            response.use {
                val result = runCatching {
                    // A non-2xx status skips parsing, yet the failure still carries the real code
                    // and headers. Exceptions thrown by parse are caught too and delivered as a
                    // failed Result.
                    if (it.isSuccessful) {
                        callback.parse(it)
                    } else throw AdException(100)
                }
                deliverResult(call, it.code, it.headers, result)
            }
        }

        private fun deliverResult(
            call: Call,
            code: Int,
            headers: Headers?,
            body: Any?
        ) {
            postCallback(callback, call::isCanceled, code, headers, body)
        }
    }

    /**
     * Blocks the calling thread and throws instead of calling back. toHttpUrl throws
     * IllegalArgumentException on a malformed URL, a non-2xx status throws AdException(100), and
     * network and parse errors propagate.
     */
    fun executeSync(
        url: String,
        requestConfigurator: (Request.Builder.() -> Unit),
        configurator: (OkHttpClient.Builder.() -> Unit)?,
        responseHandler: ResponseParser
    ): Pair<Headers, Any?> {
        val call = createCall(
            url = url.toHttpUrl(),
            requestConfigurator = requestConfigurator,
            configurator = configurator
        )
        call.execute().use { response ->
            if (!response.isSuccessful) {
                throw AdException(100)
            }
            return response.headers to responseHandler.parse(response)
        }
    }

    fun enqueueAsync(
        url: String,
        requestConfigurator: (Request.Builder.() -> Unit),
        configurator: ((OkHttpClient.Builder) -> Unit)?,
        callback: ResultCallback
    ): RequestHandle {
        return enqueueRequest(
            url = url,
            requestConfigurator = requestConfigurator,
            configurator = configurator,
            resultCallback = callback
        )
    }

    /**
     * Returns a configurator that, when allow is false, removes the cache from the per-call
     * client, so the request neither reads nor writes it.
     */
    private fun allowCache(allow: Boolean): (OkHttpClient.Builder.() -> Unit)? = {
        if (!allow) {
            cache(null)
        }
    }

    /**
     * Plain GET. With useCache false, the response bypasses the disk cache.
     */
    fun getAsync(
        url: String,
        useCache: Boolean,
        callback: ResultCallback
    ): RequestHandle {
        return enqueueAsync(
            url = url,
            requestConfigurator = { get() },
            configurator = allowCache(useCache),
            callback = callback
        )
    }

    /**
     * Passes no configurator, so the request runs on the shared client exactly as ClientFactory
     * built it.
     */
    @Suppress("SameParameterValue")
    fun requestAsync(
        url: String,
        requestConfigurator: (Request.Builder.() -> Unit),
        callback: ResultCallback
    ): RequestHandle {
        return enqueueAsync(
            url = url,
            requestConfigurator = requestConfigurator,
            configurator = null,
            callback = callback
        )
    }

    /**
     * Encodes body with the SDK's shared Json instance and sends it as a POST through postJson,
     * postString and postBody in turn.
     */
    fun <T : Any> postSerialized(
        url: String,
        body: T,
        serializer: SerializationStrategy<T>,
        callback: ResultCallback
    ): RequestHandle {
        return postJson(
            url = url,
            json = SdkUtils.json.encodeToString(serializer, body),
            callback = callback
        )
    }

    fun postJson(
        url: String,
        json: String,
        callback: ResultCallback
    ): RequestHandle = postString(
        url = url,
        body = json,
        contentType = JsonMedia.jsonMediaType,
        callback = callback
    )

    /**
     * The string is encoded as UTF-8 unless contentType names another charset.
     */
    fun postString(
        url: String,
        body: String,
        contentType: MediaType?,
        callback: ResultCallback
    ): RequestHandle = postBody(
        url = url,
        body = body.toRequestBody(contentType),
        callback = callback
    )

    fun postBody(
        url: String,
        body: RequestBody,
        callback: ResultCallback
    ): RequestHandle {
        return requestAsync(
            url = url,
            requestConfigurator = { post(body) },
            callback = callback
        )
    }

    /**
     * Binary units, so MB is 1048576 bytes.
     */
    private const val KB = 1024L
    private const val MB = KB * KB
}
