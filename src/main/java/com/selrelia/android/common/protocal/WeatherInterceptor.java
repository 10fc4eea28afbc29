/*
 * OkHttp interceptor that logs each outgoing request and sends it down the chain. A failed
 * response is retried once while a retry budget shared by all requests lasts; any other response
 * passes through logForResponse. logForResponse reads the whole body into memory, runs it through
 * GZipCompress, decodes it to text and rebuilds the response around a fresh body, because the
 * original stream can be read only once. Logging is wrapped in try/catch so that a logging error
 * leads to returning a response, not to failing the call.
 */
package com.selrelia.android.common.protocal;

import android.text.TextUtils;
import android.util.Log;

import com.selrelia.android.utils.GZipCompress;
import com.selrelia.android.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class WeatherInterceptor implements Interceptor {

    /**
     * Gates the Log.w and LogUtils.d traces below. It starts false and no method in this class
     * changes it, so only the unguarded LogUtils.wtf calls and the gzip notice produce output.
     */
    private boolean debug = false;
    public int maxRetry;//最大重试次数
    /**
     * With maxRetry = 2, the first two failed responses each get one retry, and every later
     * failure, on any URL, is returned without one.
     */
    private int retryNum = 0;//已重试次数，不会随请求重置
    private boolean showResponse;

    public WeatherInterceptor(int maxRetry, boolean showResponse) {
        this.maxRetry = maxRetry;
        this.showResponse = showResponse;
    }

    public static final String TAG = "HttpRequest";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //打印请求log
        logForRequest(request);
        Response response = chain.proceed(request);
        // A retry happens only when the status is outside 2xx and budget remains, so one call of
        // intercept sends the request at most twice.
        if (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;
            LogUtils.d(TAG, "request failed, try again : " + retryNum + " request: " + request.url());
            try {
                if (request.url() != null) {
                    LogUtils.wtf(TAG,"request failed, try again : " + retryNum + " request: " + request.url().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 在同一条拦截链上重新发起一次请求
            response.close();
            // The first response is closed just above so its connection is released. The retried
            // response is returned directly, skipping the failure logging and logForResponse, so
            // its body is not read or decompressed here.
            return chain.proceed(request);
        }

        if (!response.isSuccessful()) {
            LogUtils.d(TAG, "still failed : " + response.message());
            try {
                LogUtils.wtf(TAG, "still failed after retry : " + retryNum + " request: " + request.toString() + " error message: " + response.message());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return logForResponse(response);
    }

    private Response logForResponse(Response response) {
        try {
            if (debug) Log.w(TAG, "========response'log======= ");
            Response.Builder builder = response.newBuilder();
            // newBuilder().build() makes a new Response that shares the same body instance.
            // Reading clone's body therefore consumes the original's too, and from that point only
            // a rebuilt response is usable.
            Response clone = builder.build();
            if (clone != null) {
                if (debug) Log.w(TAG, "url : " + clone.request().url());
                if (debug) Log.w(TAG, "code : " + clone.code());
                if (debug) Log.w(TAG, "protocol : " + clone.protocol());

                if (!TextUtils.isEmpty(clone.message())) if (debug) Log.w(TAG, "message : " + clone.message());
                ResponseBody body = clone.body();
                if (body != null) {

                    MediaType mediaType = body.contentType();
                    InputStream inputStream = null;
                    byte[] rawBytes = null;

                    try {
                        inputStream = body.byteStream();
                        if (inputStream == null) {
                            return response;
                        }
                        if (debug) Log.w(TAG, "responseBody's inputStream : " + inputStream.available() + " gzip:" + (inputStream instanceof GZIPInputStream) );
                        //这里将inputStream转换成byte数组
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Copies the stream in 1 KB chunks until read returns -1, so the whole
                        // body is held in memory at once.
                        byte[] bs = new byte[1024];
                        int len = -1;
                        while((len=inputStream.read(bs))!=-1) {
                            baos.write(bs,0,len);
                        }

                        byte[] byteArray = baos.toByteArray();
                        // Keeps the undecoded bytes so the catch block can still return a readable
                        // body if decompression or decoding throws after the read finished.
                        rawBytes = byteArray;
                        // This first decompress runs on every body regardless of headers; a second
                        // pass follows only when Content-Encoding contains gzip, so a header value
                        // of gzip runs both passes.
                        byteArray = GZipCompress.decompress(byteArray);
                        String encoding = clone.header("Content-Encoding");
                        if (!TextUtils.isEmpty(encoding)) {
                            if (encoding.contains("gzip")) {
                                Log.w(TAG, "responseBody's content encoding : " + encoding);
                                byteArray = GZipCompress.decompress(byteArray);
                            }
                        }

                        // Bytes are decoded with the charset mediaType declares, UTF-8 by default.
                        String bodyString = new String(byteArray , mediaType != null ? mediaType.charset(Charset.forName("utf-8")) : Charset.forName("utf-8"));

                        try {
                            // Runs regardless of debug, once for each body that was read, and its
                            // own try/catch keeps a logging error out of the fallback path.
                            LogUtils.wtf(TAG, "responseBody's code: " + response.code() + " request: " + response.request());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (debug) LogUtils.d(TAG, "responseBody's content : " + bodyString);

                        //将得到的字符串回写回去，再次生成Response，因为原body已被读完
                        body = ResponseBody.create(mediaType, bodyString);
                        // ResponseBody.create with a String encodes it with the mediaType charset,
                        // or UTF-8 when none is set, so the new body holds decoded text, not the
                        // bytes that came over the wire.
                        return response.newBuilder().body(body).build();
                    } catch (Exception e) {
                        e.printStackTrace();

                        try {
                            LogUtils.wtf(TAG, "responseBody's content: " + e.getMessage() + " request: " + response.request());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (debug) LogUtils.d(TAG, "parse resp failed: " + e.getMessage());
                        // The fallbacks are tried in order: first the raw bytes if the read
                        // completed, then, for a known media type with showResponse on, a text
                        // body re-read via body.string(), and finally the original response at the
                        // end of the method.
                        if (rawBytes != null) {
                            return response.newBuilder().body(ResponseBody.create(mediaType, rawBytes)).build();
                        }
                        if (mediaType != null) {
                            if (debug) Log.w(TAG, "responseBody's contentType : " + mediaType.toString());
                            try {
                                if (showResponse) {
                                    if (isText(mediaType)) {
                                        String resp = body.string();
                                        if (debug) Log.w(TAG, "responseBody's content : " + resp);

                                        body = ResponseBody.create(mediaType, resp);
                                        if (debug) Log.w(TAG, "========response'log=======end");
                                        return response.newBuilder().body(body).build();
                                    } else {
                                        if (debug) Log.w(TAG, "responseBody's content :  maybe [file part] , too large too print , ignored!");
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }

            if (debug) Log.w(TAG, "========response'log=======end");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Every exception here is swallowed so request logging can never stop the request from
     * proceeding.
     */
    private void logForRequest(Request request) {
        try {
            //获取请求的url
            String url = request.url().toString();
            //获取请求头
            Headers headers = request.headers();

            if (debug) Log.w(TAG, "========request'log=======");

            if (debug) Log.w(TAG, request.method() + " url : " + url);

            if (headers != null && headers.size() > 0) {
                if (debug) Log.w(TAG, "headers : " + headers.toString());
            }

            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    if (debug) Log.w(TAG, "requestBody's contentType : " + mediaType.toString());
                    if (isText(mediaType)) {
                        // bodyToString is evaluated only when debug is true, because the
                        // concatenation sits inside the if, so with debug off the request body is
                        // never serialised.
                        if (debug) Log.w(TAG, "requestBody's content : " + bodyToString(request));
                    } else {
                        if (debug) Log.w(TAG, "requestBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }

            if (debug) Log.w(TAG, "========request'log=======end");
        } catch (Exception e) {
        }
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml")
            )
                return true;
        }
        return false;
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8 whatever charset the body
     * declares. The caller must ensure body() is non-null, as logForRequest checks before calling.
     * An IOException yields a fixed message instead of propagating.
     */
    private String bodyToString(final Request request){
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }
}
