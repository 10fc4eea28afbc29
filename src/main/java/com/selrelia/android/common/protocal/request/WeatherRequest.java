/*
 * Performs blocking GET and POST calls through one shared OkHttp client owned by a lazily created
 * singleton, returning the body as a string. Setup matches DataRequest: init adjusts static
 * timeouts and retry count, which matter only if called before getInstance builds the client. Each
 * call logs its URL and response body tagged with the URL's hash code so the lines can be matched,
 * and a blank URL returns an empty string while a failed call returns null.
 */
package com.selrelia.android.common.protocal.request;

import android.text.TextUtils;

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

public class WeatherRequest {

    /**
     * volatile pairs with the unlocked check in getInstance so a published instance is seen with
     * its client set.
     */
    private volatile static WeatherRequest mInstance;

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private OkHttpClient mOkHttpClient;

    public static final int CONNECTION_TIME_OUT = 30 * 1000;

    public static final int READ_TIME_OUT = 30 * 1000;

    public static final int RETRY_COUNT = 0;

    private static final int TIMED_OUT = 10000;

	private static final int MAX_RETRY_COUNT = 2;

	public static final String TAG = "HttpRequest";

	private static long mConnectTimeout = CONNECTION_TIME_OUT;

	private static long mReadTimeOut = READ_TIME_OUT;

	private static int mRetryCount = RETRY_COUNT;

	private RequestType requestType = RequestType.NORMAL;

    /**
     * Accepts positive timeouts and a retry count of 1 or 2 only; other values keep the current
     * setting. E.g. init(20000, -1, 2) sets a 20000 ms connect timeout, keeps the 30000 ms read
     * timeout and sets 2 retries.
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
	 * The first caller decides the client; any later call returns the existing instance and drops
	 * its argument.
	 */
	public static synchronized WeatherRequest initClient(OkHttpClient httpClient) {
		if (mInstance == null) {
			mInstance = new WeatherRequest(httpClient);
		}
		return mInstance;
	}

	public static WeatherRequest getInstance() {
		// Racing threads may each build a client here, but the synchronized initClient keeps only
		// the first.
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
							return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
						}
					})
					.build());

		}
		return mInstance;
	}

	public WeatherRequest(OkHttpClient httpClient) {
		this.mOkHttpClient = httpClient;
	}

    /**
     * 基于okhttp的GET访问方式
     *
     * @param urlString api_url
     */
    public String requestGet (String urlString) {
        // Null on a non-2xx status or an exception; "" only for a null or empty URL, so callers
        // can tell the two apart.
        String result = null;

        if (TextUtils.isEmpty(urlString)) {
            LogUtils.d(TAG, "requestGet error: " + urlString);
            return "";
        }

        // The hash only ties this request's log lines together; the same URL always gets the same
        // value, and different URLs can share one.
        int hashCode = urlString.hashCode();
        LogUtils.wtf(TAG, "requestGet No:" + hashCode + " url: " + urlString);

        Request request = new Request.Builder().url(urlString).build();
        try {
            Call call = mOkHttpClient.newCall(request);
            // Blocks until the response arrives, so it must run off the main thread.
            Response response = FirebasePerfOkHttpClient.execute(call);

            if (response != null && response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                result = responseBody.string();

                LogUtils.wtf(TAG, "requestGet No:" + hashCode + " resp: " + result);
            }
            // Closes the response on the failure path too; on success string() has already read
            // and closed the body.
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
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

		if (TextUtils.isEmpty(url)) {
			LogUtils.d(TAG, "requestGet error: " + url);
			return "";
		}
		int hashCode = url.hashCode();
		// The full post content is written to the log along with the URL.
		LogUtils.wtf(TAG, "requestPost No:" + hashCode + " url: " + url + " content: " + postParams);

		// Sent as raw UTF-8 text rather than form fields.
		RequestBody requestBody = RequestBody.create(TEXT, postParams);
		Request request = new Request.Builder().url(url).post(requestBody).build();
		Response response = null;
		try {
			Call call = mOkHttpClient.newCall(request);
			response = FirebasePerfOkHttpClient.execute(call);

			if (response != null && response.isSuccessful()) {
				ResponseBody responseBody = response.body();
				result = responseBody.string();

                // Its own catch, so a failure while reading the Hostname header or logging does
                // not lose the result already read.
                try {
                    LogUtils.wtf(TAG,"hostName: " + response.header("Hostname") + " No: " + hashCode + " url: " + url + " resp: " + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in finally, so the response is closed even when reading the body throws.
			if (null != response) {
				response.close();
				response = null;
			}
		}

		// Null on a non-2xx status or exception, otherwise the full body.
		return result;
	}
}
