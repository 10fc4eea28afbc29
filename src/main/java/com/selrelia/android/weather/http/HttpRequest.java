/*
 * Makes blocking HTTP GET and JSON POST calls through an HttpURLConnection wrapped for Firebase
 * Performance monitoring, buffers the whole response body in memory and decodes it as UTF-8. Both
 * public methods read a body only on status 200, print and swallow every exception, and return an
 * empty string when nothing was read. They handle compression differently: GET gunzips the raw
 * bytes, while POST passes them to strDecodeUnGzip, which Base64-decodes first and then gunzips.
 * Android rejects network calls on the main thread, so these belong on a worker thread.
 */
package com.selrelia.android.weather.http;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.selrelia.android.utils.Base64Utils;
import com.selrelia.android.utils.GZipCompress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {


    /**
     * 请求指定url返回的数据
     * @param url
     */
    public static String request(String url, boolean isGzip)
    {
        // Starts empty, so a failure or a non-200 reply returns an empty string rather than null.
        String content = "";
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            // 利用string url构建URL对象
            URL mURL = new URL(url);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(mURL.openConnection());
            // These set process-wide default timeouts as system properties, on top of the
            // per-connection five-second limits set next.
            System.setProperty("sun.net.client.defaultConnectTimeout", "5000");
            System.setProperty("sun.net.client.defaultReadTimeout", "5000");//5秒超时
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);


            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; " + "charset=" + "UTF-8");

            // getResponseCode sends the request and waits for the status; any code other than 200,
            // such as 204 or 304, skips the body and leaves content empty.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                //通过ByteArrayOutputStream转换为byte[]

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                byte[] buffer = new byte[1024];

                int len = 0;
                // Copies in chunks of up to 1 KB until read returns -1; a 3000-byte body needs at
                // least three reads, for example 1024, 1024 and 952 bytes.
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                //是否需要进行解压缩
                if (isGzip) {
                    byte[] jsonData = null;
                    // Gunzips the raw response bytes directly, with no Base64 step, unlike the
                    // POST path.
                    jsonData = GZipCompress.decompress(byteArrayOutputStream.toByteArray());
                    content = new String(jsonData, "utf-8");
                }else {
                    content = new String(byteArrayOutputStream.toByteArray(), "utf-8");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 断开与服务器的连接
            if (connection != null) {
                connection.disconnect();
            }
        }

        return content;
    }

    /**
     * Posts json as the request body and returns the decoded reply; the longer 15 s connect and 20
     * s read timeouts apply only to this call.
     */
    public static String sendJsonPost(String url,String json,boolean isGzip){
        HttpURLConnection conn = null;
        InputStream is = null;
        String res = "";
        try {
            URL mURL = new URL(url);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(mURL.openConnection());
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);//使用 URL 连接进行输出
            conn.setDoInput(true);//使用 URL 连接进行输入
            conn.setUseCaches(false);//忽略缓存
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");//设置编码格式
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setConnectTimeout(15*1000);
            conn.setReadTimeout(20*1000);

            // Null or empty json sends no body at all. Content-Length and the written bytes both
            // come from getBytes with the platform default charset, so the length matches what is
            // written: a 10-character ASCII string gives 10.
            if (json!=null&&!TextUtils.isEmpty(json)) {
                //设置内容长度
                conn.setRequestProperty("Content-Length", String.valueOf(json.getBytes().length));

                OutputStream outwritestream = conn.getOutputStream();
                outwritestream.write(json.getBytes());
                outwritestream.flush();
                outwritestream.close();
            }
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                conn.getContentEncoding();
                is = conn.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                // POST replies are treated as Base64 text of gzipped data, so they are decoded
                // through strDecodeUnGzip rather than a plain gunzip.
                if (isGzip) {
                    //是否需要进行解压缩
                    res =strDecodeUnGzip(byteArrayOutputStream.toByteArray());
                } else {
                    res = new String(byteArrayOutputStream.toByteArray(), "utf-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if (is!=null) {
                    is.close();
                }
                if (conn!=null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Reverses Base64 and then gzip, in that order, and decodes the result as UTF-8. A null array
     * returns null, and any decoding or decompression error returns an empty string.
     */
    private static String strDecodeUnGzip(byte[] strByte) {
        String strTemp = "";
        byte[] jsonData = null;
        if ((strByte == null))
            return null;
        try {
            jsonData = Base64Utils.decodeBase64(strByte);
            jsonData = GZipCompress.decompress(jsonData);
            strTemp = new String(jsonData, "utf-8");

        } catch (Exception e) {
            e.printStackTrace();
            strTemp = "";
        }
        return strTemp;
    }



}
