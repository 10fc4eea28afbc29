/*
 * Sends HTTP GET and POST requests through OkHttp, with each call run via Firebase Performance's
 * wrapper, and reports every outcome to a ZmCallBack. Success gives requestSuccess with the value
 * an IParser builds from the body text; failure gives requestFailure with an ErrorMessage text or
 * the HTTP reason phrase. getInstance lazily builds one shared client with WeatherInterceptor and
 * the timeouts from init, so init must run before the first getInstance. requestGet and the header
 * overload of requestPost block the caller, while the other request methods enqueue. All but the
 * requestPost overload taking innerCallback report through onHttpResponse or onHttpErrorResponse.
 */
package com.selrelia.android.common.http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.selrelia.android.common.error.ErrorMessage;
import com.selrelia.android.common.parser.IParser;
import com.selrelia.android.common.protocal.WeatherInterceptor;
import com.selrelia.android.common.protocal.request.Params;
import com.selrelia.android.common.request.ZmCallBack;
import com.selrelia.android.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    public static final String TAG = "HttpRequest";
    private OkHttpClient mOkHttpClient;
    private static volatile HttpRequest mInstance;
    /**
     * Media type for every POST body built from a String; its charset makes OkHttp encode postBody
     * as UTF-8.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * Only positive timeouts in milliseconds and a retry count of 1 or 2 replace the current
     * values, e.g. init(0, 15000, 5) changes only the read timeout. The values are read only when
     * getInstance first builds the client, so calls after that do not affect the existing
     * instance.
     */
    public static void init(long connectTimeout,long readTimeout,int retryCount) {
        if (connectTimeout > 0) {
            mConnectTimeout = connectTimeout;
        }
        if (readTimeout > 0) {
            mReadTimeOut = readTimeout;
        }
        if (retryCount > 0 && retryCount < 3) {
            mRetryCount = retryCount;
        }
    }

    /**
     * Defaults used when getInstance builds the client: 30000 ms for both timeouts and a retry
     * count of 0 handed to WeatherInterceptor.
     */
    private static long mConnectTimeout = 30 * 1000;
    private static long mReadTimeOut = 30 * 1000;
    private static int mRetryCount = 0;
    private static final int MAX_RETRY_COUNT = 2;

    public HttpRequest(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * The first call wins: later calls return the existing instance and drop their client
     * argument. Being synchronized, it also settles the race when two threads both saw a null
     * instance in getInstance.
     */
    public static synchronized HttpRequest initClient(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            mInstance = new HttpRequest(okHttpClient);
        }
        return mInstance;
    }

    /**
     * The null check here is unsynchronized, so two threads may each build a client, but
     * initClient keeps only the first.
     */
    public static HttpRequest getInstance() {
        if (mInstance == null) {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .addInterceptor(new WeatherInterceptor(mRetryCount, true))
                    .readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS)
                    .followRedirects(true)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String arg0, SSLSession arg1) {
                            // Delegates to the platform default verifier, so hostname checks match
                            // those of HttpsURLConnection.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
                        }
                    })
                    .build();
            return initClient(okHttpClient);
        }
        return mInstance;
    }

    public <T> void requestGet(String url, IParser parser, ZmCallBack<T> okHttpCallBack) {
        requestGet(url, parser, null, okHttpCallBack);
    }

    /**
     * Runs the GET synchronously on the caller's thread, and the callback fires on that same
     * thread; Android forbids this network I/O on the main thread.
     */
    public <T> void requestGet(String url, IParser parser, Params params, ZmCallBack<T> okHttpCallBack) {
        LogUtils.d(TAG, "requestGet: " + url);
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        try {
            Response response = FirebasePerfOkHttpClient.execute(call);
            onHttpResponse(response, parser, okHttpCallBack);
        } catch (IOException e) {
            // Connect, timeout and read failures land here and reach the callback as the
            // ERROR_HTTP_ERROR text built by onHttpErrorResponse.
            onHttpErrorResponse(call, e, okHttpCallBack);
            e.printStackTrace();
        }
    }

    /**
     * Builds a throwaway client for each call, without WeatherInterceptor and with OkHttp's
     * default timeouts instead of init's values. The call is enqueued, so the callbacks arrive on
     * an OkHttp worker thread.
     */
    public <T> void requestGetNoInterceptor(String url,Params params, IParser parser, ZmCallBack<T> okHttpCallBack) {
        LogUtils.d(TAG, "requestGet: " + url);
        final Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .followRedirects(true)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String arg0, SSLSession arg1) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
                    }
                })
                .build();
        Call call = okHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onHttpErrorResponse(call, e, okHttpCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onHttpResponse(response, parser, okHttpCallBack);
            }
        });
    }

    /**
     * Delegates to the header overload with no headers, so it also blocks.
     */
    public <T> void requestPost(String url, String postBody, IParser parser, ZmCallBack<T> okHttpCallBack) {
        requestPost(url, postBody, null, parser, okHttpCallBack);
    }

    /**
     * Uploads the file as one multipart form part named "file", with the whole filePath as the
     * part's filename. Like requestGetNoInterceptor, it uses a fresh client and runs
     * asynchronously.
     */
    public <T> void requestPostFile(String url,String filePath, IParser parser, ZmCallBack<T> okHttpCallBack){
        RequestBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", filePath,
                        RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)))
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .followRedirects(true)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String arg0, SSLSession arg1) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
                    }
                })
                .build();
        Call call = okHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onHttpErrorResponse(call, e, okHttpCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onHttpResponse(response, parser, okHttpCallBack);
            }
        });
    }

    /**
     * Headers go through addHeader, so a name already set by OkHttp gains a second value instead
     * of being replaced; a null map adds none.
     */
    public <T> void requestPost(String url, String postBody, Map<String, String> headers, IParser parser, ZmCallBack<T> okHttpCallBack) {
        RequestBody body = RequestBody.create(TEXT, postBody);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(body);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        final Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        try {
            Response response = FirebasePerfOkHttpClient.execute(call);
            onHttpResponse(response, parser, okHttpCallBack);
        } catch (IOException e) {
            onHttpErrorResponse(call, e, okHttpCallBack);
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous POST on the shared client that reports to two callbacks: okHttpCallBack gets
     * the parsed data or an error text, while innerCallback learns only success (with null params
     * and data) or the failure message. innerCallback is told of success whenever a 2xx response
     * has a body, even if reading or parsing it failed. A 2xx response without a body notifies
     * only okHttpCallBack.
     */
    public <T> void requestPost(String url, String postBody, IParser parser,
                                final ZmCallBack<T> okHttpCallBack,final ZmCallBack<T> innerCallback) {
        LogUtils.d(TAG, "requestPost: "+url);
        RequestBody body = RequestBody.create(TEXT, postBody);
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onHttpErrorResponse(call, e, okHttpCallBack);
                if (innerCallback != null) {
                    innerCallback.requestFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            // string() reads the whole body and closes it, so this path needs no
                            // separate close.
                            String result = response.body().string();
                            parseResult(result, null, okHttpCallBack, parser);
                        } catch (Exception e) {
                            if (okHttpCallBack != null) {
                                okHttpCallBack.requestFailure(ErrorMessage.ERROR_NET_PARSE_ERROR);
                            }
                        }
                        if (innerCallback != null) {
                            innerCallback.requestSuccess(null,null);
                        }
                    } else {
                        if (okHttpCallBack != null) {
                            okHttpCallBack.requestFailure(ErrorMessage.ERROR_NET_DATA_ERROR);
                        }
                    }
                } else {
                    if (okHttpCallBack != null) {
                        okHttpCallBack.requestFailure(response.message());
                    }
                    if (innerCallback!= null) {
                        innerCallback.requestFailure(response.message());
                    }
                    // Failed responses are closed here because their body is never read.
                    response.close();
                }
            }
        });
    }

    /**
     * Builds, for example, ERROR_HTTP_ERROR + " msg:timeout request: " + the request URL; if
     * reading the URL throws, the request part stays empty. Nothing happens when okHttpCallBack is
     * null.
     */
    public void onHttpErrorResponse(Call call, IOException e, ZmCallBack okHttpCallBack) {
        if (okHttpCallBack != null) {
            String req = "";
            try{
                req = call.request().url().toString();
            } catch (Exception e2){

            }
            okHttpCallBack.requestFailure(ErrorMessage.ERROR_HTTP_ERROR + " msg:" + e.getMessage() +" request: "+req);
        }
    }

    /**
     * A response with a 2xx code and a body is read as text and parsed, and a 2xx without a body
     * gives ERROR_NET_DATA_ERROR. Any other status passes the reason phrase, such as "Not Found"
     * for a 404, to requestFailure.
     */
    public void onHttpResponse(Response response, IParser parser, ZmCallBack okHttpCallBack) {
        if (response != null && response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    String result = response.body().string();
                    parseResult(result, null, okHttpCallBack, parser);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (okHttpCallBack != null) {
                        okHttpCallBack.requestFailure(ErrorMessage.ERROR_NET_PARSE_ERROR);
                    }
                }
            } else {
                if (okHttpCallBack != null) {
                    okHttpCallBack.requestFailure(ErrorMessage.ERROR_NET_DATA_ERROR);
                }
            }
        } else {
            if (okHttpCallBack != null) {
                okHttpCallBack.requestFailure(response.message());
            }
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * The cast to T is unchecked and erased, so a parser returning the wrong type is not caught
     * here but fails wherever the caller uses the data. Because requestSuccess runs inside the
     * try, an exception from the callback itself is also reported as
     * ERROR_NET_PARSE_TRANSFORM_ERROR. Every caller in this class passes null for params.
     */
    private <T> void parseResult(String result, final Params params, final ZmCallBack<T> okHttpCallBack, IParser transform) {
        try {
            final T data = (T) transform.parse(result);
            if (okHttpCallBack != null) {
                okHttpCallBack.requestSuccess(params, data);
            }
        } catch (Exception e) {
            LogUtils.wtf(TAG, "parseResult failed : " + e.getMessage());
            if (okHttpCallBack != null) {
                okHttpCallBack.requestFailure(ErrorMessage.ERROR_NET_PARSE_TRANSFORM_ERROR);
            }

        }
    }
}
