/*
 * Serves certain remote stylesheet and script URLs from files bundled in the app's assets instead
 * of the network. The constructor fills the URL map once. Callers check hasLocalResource first,
 * then ask getReplacedWebResourceResponse for a response, which opens the asset and picks a MIME
 * type from the URL text.
 */
package com.selrelia.android.weather.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.selrelia.android.utils.LogUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class DataHelper {
    static String jsDir = "js/";
    static String cssDir = "css/";
    static String TAG = "webviewDataHelper";
    static String pngSuffix = ".png";
    /**
     * Keys are exact full URL strings and values are asset paths relative to the assets root, so a
     * URL with an extra query string finds no entry.
     */
    private Map<String, String> mMap;

    public DataHelper() {
        mMap = new HashMap<>();
        initData();
    }

    private void initData() {
        mMap.put("http://f.zuimeitianqi.com/overSeas/style/common.css", cssDir + "common.css");
        mMap.put("http://f.zuimeitianqi.com/overSeas/js/common.js", jsDir + "common.js");
    }

    public boolean hasLocalResource(String url) {
        if(mMap.containsKey(url)) {
            return true;
        }
        return false;
    }

    public WebResourceResponse getReplacedWebResourceResponse(Context context, String url) {
        LogUtils.d(TAG, "replace res: "+ url);
        String localPath = mMap.get(url);
        // An unmapped URL returns null, which lets the caller fall back to its default loading.
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getApplicationContext().getAssets().open(localPath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The MIME type defaults to PNG and is chosen by matching text in the URL, not in the
        // asset path; for example a URL ending in ".css" gives text/css and one ending in ".js"
        // gives application/javascript.
        String mime = "image/png";
        if(url.contains(".css")) {
            mime = "text/css";
        }else if(url.contains(".jpg")){
            mime = "image/jpeg";
        }else if(url.contains(".js")) {
            mime = "application/javascript";
        }
        return new WebResourceResponse(mime, "utf-8", inputStream);
    }

}
