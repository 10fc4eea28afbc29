/*
 * Sends blocking GET and POST calls through one shared OkHttp client held by a lazily created
 * singleton, and returns the response body as a string. The static settings changed by init are
 * read only when getInstance builds the client, so init must run before the first getInstance or
 * initClient call to have any effect. Calls go through the Firebase Performance wrapper so they
 * are timed, and every failure path yields null instead of an exception.
 */
package com.selrelia.android.common.protocal.request;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.selrelia.android.common.protocal.WeatherInterceptor;
import com.selrelia.android.common.protocal.contant.RequestType;
import com.selrelia.android.utils.HttpsSSL;
import com.selrelia.android.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DataRequest {

    /**
     * volatile so that a thread seeing a non-null instance through the unlocked check in
     * getInstance also sees its client field set.
     */
    private volatile static DataRequest mInstance;

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private OkHttpClient mOkHttpClient;

    public static final int CONNECTION_TIME_OUT = 30 * 1000;

    public static final int READ_TIME_OUT = 30 * 1000;

    /**
     * Zero means the interceptor gets no retries unless init sets 1 or 2.
     */
    public static final int RETRY_COUNT = 0;

	private static final int TIMED_OUT = 10000;

	private static final int MAX_RETRY_COUNT = 2;

	public static final String TAG = "DataRequest";

	/**
	 * Defaults read by getInstance; changing them after the client is built does not affect that
	 * client.
	 */
	private static long mConnectTimeout = CONNECTION_TIME_OUT;

	private static long mReadTimeOut = READ_TIME_OUT;

	private static int mRetryCount = RETRY_COUNT;

	private RequestType requestType = RequestType.NORMAL;

    /**
     * Each argument is taken only if valid, otherwise the current value stays: timeouts must be
     * above zero, and the retry count must be 1 or 2 since the upper test is below MAX_RETRY_COUNT
     * + 1, which is 3. For example init(0, 15000, 5) keeps the 30000 ms connect timeout, sets a
     * 15000 ms read timeout and keeps 0 retries. Because 0 is rejected, a retry count once set
     * cannot return to zero.
     */
    public static void init (long connectTimeout, long readTimeOut, int retryCount) {
		if (connectTimeout > 0) {
			mConnectTimeout = connectTimeout;
		}

        if (readTimeOut > 0) {
        	mReadTimeOut = readTimeOut;
        }

        if (retryCount > 0 && retryCount < MAX_RETRY_COUNT + 1) {
        	mRetryCount = retryCount;
        }
    }

	/**
	 * The first call wins: later calls return the existing instance and ignore their client
	 * argument; synchronized makes the check and assignment one step across threads.
	 */
	public static synchronized DataRequest initClient(OkHttpClient httpClient) {
		if (mInstance == null) {
			mInstance = new DataRequest(httpClient);
		}
		return mInstance;
	}

	public static DataRequest getInstance () {
		// Unlocked fast check; racing threads may each build a client here, but initClient keeps
		// only the first.
		if (mInstance == null) {
			HttpsSSL.SSLParams sslParams = HttpsSSL.getSslSocketFactory(null, null, null);
			return initClient(new OkHttpClient().newBuilder()
					.addInterceptor(new WeatherInterceptor(mRetryCount, true))
					.readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS)
					.connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS)
					.followRedirects(true)
					.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
					.hostnameVerifier(new HostnameVerifier() {
						@Override
						public boolean verify(String hostname, SSLSession session) {
							// Hands each hostname check to the platform default verifier of
							// HttpsURLConnection.
							return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
						}
					})
					.build());
		}
		return mInstance;
	}

	/**
	 * Public, so callers can also make a separate instance with their own client outside the
	 * singleton.
	 */
	public DataRequest(OkHttpClient httpClient) {
		this.mOkHttpClient = httpClient;
	}

    /**
     * 基于okhttp的GET访问方式
     *
     * @param url api_url
     */
    public String requestGet (String url) {
        // Stays null on a non-2xx status or any exception, so null is the only failure signal the
        // caller gets.
        String result = null;

        LogUtils.d(TAG, "requestGet: " + url);

        Request request = new Request.Builder().url(url).build();
        try {
            Call call = mOkHttpClient.newCall(request);
            // Blocks the calling thread until the response arrives, so this must not run on the
            // Android main thread.
            Response response = FirebasePerfOkHttpClient.execute(call);

            if (response != null && response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                // OkHttp's string() reads the whole body and closes it, which releases the
                // connection on this path.
                result = responseBody.string();
            } else if (response != null) {
                // Failed responses are closed unread so the connection is released.
                response.close();
            }
        } catch (Exception e) {
            // Every exception, including timeouts and I/O errors, is printed and swallowed here.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 基于okhttp的POST访问方式
     *
     * @param url 网络地址
     * @param postParams 请求参数
     */
    public String requestPost (String url, String postParams) {
        String result = null;

        LogUtils.d(TAG, "requestGet: " + url);

        // The parameters go out as a raw UTF-8 plain-text body, not as form fields.
        RequestBody requestBody = RequestBody
            .create(TEXT, postParams);
        Request request = new Request.Builder().url(url).post(requestBody).build();

		// This client is built but the request below still goes through mOkHttpClient
		HttpsSSL.SSLParams sslParams = HttpsSSL.getSslSocketFactory(null, null, null);
		OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
				.followRedirects(true)
				.connectTimeout(5000, TimeUnit.MILLISECONDS)
				.readTimeout(5000, TimeUnit.MILLISECONDS)
				.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
				.hostnameVerifier(new HostnameVerifier() {
					@Override
					public boolean verify(String hostname, SSLSession session) {
						return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
					}
				}).build();
        Call call = null;
        try {
            // Uses the shared client, so its interceptor, timeouts and TLS setup apply to this
            // call.
            call = mOkHttpClient.newCall(request);
            Response response = FirebasePerfOkHttpClient.execute(call);

            if (response != null && response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                result = responseBody.string();
            } else if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null if the status was not 2xx or any exception was thrown, otherwise the full body.
        return result;
    }
}
