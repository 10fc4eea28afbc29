/*
 * Bridge object for a WebView's JavaScript. getUserInfo returns a JSON string with the user agent,
 * IP address and stored ad identifier. trackRequest posts the page's JSON with OkHttp, only to the
 * same host as the page URL given at construction. It then sends the raw response, Base64-encoded,
 * back into the page by calling readyForPullUp on the UI thread.
 */
package com.drarino.weather.ui.setting;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.drarino.weather.utils.LogUtil;
import com.drarino.weather.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherJsInterface {

    /**
     * Used both to post work to the UI thread and to run script in the page.
     */
    private final WebView mHostView;

    /**
     * 界面加载的页面地址，trackRequest 只发往它的主机
     */
    private final String mPageUrl;

    WeatherJsInterface(WebView webView, String pageUrl) {
        mHostView = webView;
        mPageUrl = pageUrl;
    }

    /**
     * Keys "agent", "realip" and "device" are read by the page; if a put fails, the object still
     * holds the keys added before it.
     */
    @JavascriptInterface
    public String getUserInfo() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            String property = System.getProperty("http.agent");
            LogUtil.d("WeatherJsInterface", "------" + property);
            jsonObject.put("agent", property);
            // The true argument asks NetworkUtils for an IPv4 address.
            jsonObject.put("realip", NetworkUtils.getIPAddress(true));
            // Reads the ad id stored earlier under "ad_gaid"; nothing here fetches it.
            jsonObject.put("device", SPUtils.getInstance().getString("ad_gaid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public void drarinoStatsReporter(final String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * JavaScript interface methods run on a WebView background thread, so any reply to the page
     * has to go through notifyJavaScript.
     */
    @JavascriptInterface
    public void trackRequest(String url, String json) {
        // Null or empty JSON sends nothing.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        trackRequestUrl(url, json);
        LogUtils.d("WeatherJsInterface", "线程：" + Thread.currentThread().getName());
    }

    private void trackRequestUrl(String url, String json) {
        LogUtils.d("WeatherJsInterface", "开始：" + url + "\n" + json);
        try {
            // Only exact host equality passes, so subdomains of the page host are refused; a
            // malformed URL makes HttpUrl.get throw, and the outer catch swallows it, so no
            // request is made.
            if (!HttpUrl.get(url).host().equals(HttpUrl.get(mPageUrl).host())) {
                return;
            }

            // A new client is built for every request.
            OkHttpClient client = new OkHttpClient.Builder().build();

            MediaType mediaType = MediaType.Companion.parse("application/json;charset=utf-8");
            RequestBody requestBody = RequestBody.Companion.create(json, mediaType);
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();

            // enqueue returns immediately; the callbacks below run on an OkHttp worker thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.d("WeatherJsInterface", "onFailure," + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    LogUtils.d("WeatherJsInterface", "onResponse," + response.toString() + "\n" + response.body().toString());

                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                // NO_WRAP keeps the Base64 text on one line with no quotes, so it
                                // fits inside the single-quoted string literal built in
                                // notifyJavaScript.
                                final String conf = Base64.encodeToString(body.bytes(), Base64.NO_WRAP);
                                notifyJavaScript(conf);
                                LogUtil.i("WeatherJsInterface", "Response: " + conf);
                            } catch (Throwable e) {
                                // The body is closed on failure and any close error is attached to
                                // the original, as try-with-resources does; a rethrown IOException
                                // reaches the outer catch, and other throwables leave onResponse.
                                try {
                                    body.close();
                                } catch (Throwable closeError) {
                                    e.addSuppressed(closeError);
                                }
                                throw e;
                            }
                        }

                        // On the normal path the body is closed only after its bytes were read and
                        // handed to the page.
                        if (body != null) {
                            body.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * evaluateJavascript has to run on the UI thread, so the call is posted to the WebView rather
     * than made from the network thread.
     */
    private void notifyJavaScript(String msg) {
        mHostView.post(new Runnable() {
            @Override
            public void run() {
                mHostView.evaluateJavascript("javascript:readyForPullUp('" + msg + "')", null);
            }
        });
    }
}
