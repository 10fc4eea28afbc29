/*
 * Performs blocking HTTP GET and POST calls over HttpURLConnection, each wrapped for Firebase
 * Performance Monitoring and limited to 3-second connect and read timeouts. httpGetData expects a
 * gzip-compressed body, returns it decompressed as text, and reports status codes or exception
 * messages through DataAnalyticsUtils. It also refreshes the shared static bAbroad flag, which
 * gates an extra analytics event for one class of URLs. httpGetDataNoZip returns the raw body
 * bytes without any reporting, and httpPostData gzips and Base64-encodes the request body and
 * returns the response as UTF-8 text. All three return null for a URL that
 * StringUtils.stringIsNull rejects and after an exception.
 */
package com.selrelia.android.common.net;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.selrelia.android.utils.Base64Utils;
import com.selrelia.android.utils.GZipCompress;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.ResourceUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * httpUrlConnection请求操作类
 *
 */
public class URLConnectionOpertion {
    private static final String TAG = "URLConnectionOpertion";

    // 通过HttpURLConnection发送GET请求，返回GZIP解压后的结果
    public static String httpGetData(Context ctx, String url) {
        LogUtils.wtf(TAG, "httpGetData url:" + url);

        // A rejected URL returns null before any connection is opened or any analytics event is
        // sent.
        if (StringUtils.stringIsNull(url)) {
            LogUtils.wtf(TAG, "httpGetData param error");
            return null;
        }
        try {
            URL httpURL = new URL(url);
            // instrument wraps the connection so Firebase Performance Monitoring records its
            // timing and status; a URL whose connection is not an HttpURLConnection fails this
            // cast and ends in the outer catch.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(httpURL.openConnection());
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setRequestMethod("GET");
            // getResponseCode sends the request and waits for the status line, so the 3000 ms
            // timeouts apply here; a timeout throws and goes to the outer catch.
            int code = conn.getResponseCode();
            // Looks up an optional bool resource named is_abroad by name, and a positive id is
            // taken as present; if it is absent, bAbroad keeps the value left by an earlier call,
            // or false.
            int is_abroad_bool = ResourceUtils.getIdentifier(ctx, "is_abroad", "bool");
            if (is_abroad_bool > 0) {
                bAbroad = ctx.getResources().getBoolean(is_abroad_bool);
            }

            // A URL containing "stat.example" that is not abroad also logs its status code as an
            // advert_analystics event; a failure here is swallowed, so it never stops the response
            // handling.
            try {
                // 数据分析
                if (url.contains("stat.example")
                        && !bAbroad) {
                    LogUtils.wtf("ZMWAdvertRequest Dot", "resp code : " + code + " url : " + url);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("status_code", String.valueOf(code));
                    DataAnalyticsUtils.onEvent(ctx, "advert_analystics", map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtils.wtf(TAG, "httpGetData getStatusCode code:" + code);
            // Only a 200 response reads a body; 503 and every other code produce only an analytics
            // event.
            if (code == 200) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte buffer[] = new byte[1024];
                int len = 0;
                try {
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }

                // The whole body is buffered in memory first because GZipCompress.decompress takes
                // a complete byte array.
                byte[] strs = out.toByteArray();
                byte[] decompress = null;

                // GZIP解压
                decompress = GZipCompress.decompress(strs);

                // Decoded with the platform default charset, unlike httpPostData, which decodes
                // its response explicitly as UTF-8.
                String resultValue = new String(decompress);
                out.close();

                LogUtils.wtf(TAG, "httpGetData result:" + resultValue);
                // A successful read reports status_code 200 to base_http_report before the text is
                // returned.
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("status_code", String.valueOf(200));
                    DataAnalyticsUtils.onEvent(ctx, "base_http_report", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return resultValue;
            } else if (code == 503) {
                // 503 服务器异常
                try {
                    // This raw map carries an Integer status, whereas the 200 case stores the code
                    // as a String.
                    Map map = new HashMap();
                    map.put("status_code", 503);
                    DataAnalyticsUtils.onEvent(ctx, "base_http_report", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 503 returns the literal string "503" rather than null, so callers must tell it
                // apart from a real response body.
                return "503";
            } else {
                // 其它错误
                try {
                    // Other codes, e.g. 404, are reported and then fall through to the null return
                    // at the end.
                    Map map = new HashMap();
                    map.put("status_code", code);
                    DataAnalyticsUtils.onEvent(ctx, "base_http_report", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL, a timeout, an I/O error or a decompression error,
            // lands here; its message is reported and the method returns null.
            e.printStackTrace();
            LogUtils.wtf(TAG, "httpGetData Exception:" + e);
            // Mirrors the stat.example check above but records the exception message under
            // report_error instead of a status code.
            try {
                // 数据分析
                if (url.contains("stat.example")
                        && !bAbroad) {
                    LogUtils.wtf("ZMWAdvertRequest Dot", "resp code error: " + e.getMessage() + " url : " + url);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("report_error", String.valueOf(e.getMessage()));
                    DataAnalyticsUtils.onEvent(ctx, "advert_analystics", map);
                }
                // 发生异常时上报错误信息
                try {
                    // If the advert report above throws, this report is skipped, because both sit
                    // inside the outer try and only this block has its own catch.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("error", e.getMessage());
                    DataAnalyticsUtils.onEvent(ctx, "base_http_report", map);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        // Reached after a status other than 200 or 503, or after an exception.
        return null;
    }

    // 通过HttpURLConnection发送GET请求，返回未解压的原始数据
    public static byte[] httpGetDataNoZip(Context ctx, String url) {
        // Uses the same request setup as httpGetData but without gzip decoding, analytics events
        // or the bAbroad refresh.
        LogUtils.wtf(TAG, "httpGetDataNoZip url:" + url);

        if (StringUtils.stringIsNull(url)) {
            LogUtils.wtf(TAG, "httpGetDataNoZip param error");
            return null;
        }
        try {
            URL httpURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(httpURL.openConnection());
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            LogUtils.wtf(TAG, "httpGetDataNoZip getStatusCode code:" + code);
            // Any code other than 200 skips the read and returns null.
            if (code == 200) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte buffer[] = new byte[1024];
                int len = 0;
                try {
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // buffered body.
                out.close();
                return out.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.wtf(TAG, "httpGetDataNoZip Exception:" + e);
        }
        return null;
    }

    /**
     * Sends postValue as gzip-compressed, then Base64-encoded text, and returns the response body
     * decoded as UTF-8; the status code is never read directly.
     */
    public static String httpPostData(Context mCtx, String url,
            String postValue) {
        String resultValue = "";

        LogUtils.wtf(TAG, "httpPostData url:" + url);

        if (StringUtils.stringIsNull(url)) {
            LogUtils.wtf(TAG, "httpPostData param error");
            return null;
        }
        try {
            URL httpURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(httpURL.openConnection());
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            // 设置请求方式为POST
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);//设置是否允许数据写入
            conn.setDoInput(true);//设置是否从httpUrlConnection读入

            // A null postValue throws NullPointerException here, and the last catch turns it into
            // a null result.
            byte[] strs = postValue.getBytes("utf-8");
            // GZIP压缩
            byte[] compress = GZipCompress.compress(strs);
            // BASE64编码
            byte[] encodeBase64 = Base64Utils.encodeBase64(compress);

            // 通过输出流向post请求中写入数据
            java.io.PrintWriter printWriter = new java.io.PrintWriter(conn
                    .getOutputStream());
            try {
                // Base64 output is plain ASCII, so turning it into a String and writing it through
                // PrintWriter leaves the bytes unchanged.
                printWriter.write(new String(encodeBase64, "utf-8"));
                printWriter.flush();
            } finally {
                printWriter.close();
            }

            // 通过输入流接收返回的信息
            BufferedInputStream in = new BufferedInputStream(
                    conn.getInputStream());

            // 将接收到的信息读取到内存ByteArrayOutputStream中
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // getInputStream above throws IOException for a status of 400 or more, so only
            // success-range bodies are read here; error statuses end in the catches and return
            // null.
            byte[] bytes = new byte[1024];
            int len = 0;
            try {
                while ((len = in.read(bytes)) != -1) {
                    bos.write(bytes, 0, len);
                    bos.flush();

                }
            } finally {
                in.close();
            }
            bos.close();

            // 按UTF-8从内存ByteArrayOutputStream中取出完整内容
            resultValue = bos.toString("utf-8");

            return resultValue;

        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtils.wtf(TAG, "httpPostData Exception:" + e);
        } catch (ProtocolException e) {
            e.printStackTrace();
            LogUtils.wtf(TAG, "httpPostData Exception:" + e);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.wtf(TAG, "httpPostData Exception:" + e);
        }

        return null;
    }

    /**
     * Static and shared across all httpGetData calls; only httpGetData writes it, and it stays
     * false until an is_abroad resource is found and read.
     */
    private static boolean bAbroad = false;

}
