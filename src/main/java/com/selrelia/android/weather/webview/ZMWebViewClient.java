/*
 * Answers web view resource requests from bundled assets when DataHelper has a mapping for the
 * URL, and otherwise passes them to the default handling. Both intercept overloads share that
 * lookup. SSL errors pause the load behind a confirm dialog, page start and finish are logged, and
 * link navigation keeps the default behaviour.
 */
package com.selrelia.android.weather.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.R;

public class ZMWebViewClient extends WebViewClient {

    private static final String TAG = "ZMWebViewClient";

    /**
     * The SSL dialog is built with this context, so it has to be one that can show a dialog. Asset
     * access goes through its application context.
     */
    Context mContext;

    DataHelper mDataHelper;

    public ZMWebViewClient(Context context) {
        mContext = context;
        mDataHelper = new DataHelper();
    }

    /**
     * This is the request-object callback: it takes the full URL string and runs the same map
     * lookup as the string overload.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        LogUtils.d(TAG, "shouldInterceptRequest : " + url);
        if(mDataHelper.hasLocalResource(url)) {
            WebResourceResponse response = mDataHelper.getReplacedWebResourceResponse(mContext.getApplicationContext(), url);
            // A mapped URL whose asset cannot be opened gives null here and falls through to the
            // default network load.
            if(response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * The string-URL callback repeats the same logic, so both callbacks consult one map.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        LogUtils.d(TAG, "shouldInterceptRequest : " + url);
        if(mDataHelper.hasLocalResource(url)) {
            WebResourceResponse response = mDataHelper.getReplacedWebResourceResponse(mContext.getApplicationContext(), url);
            if(response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * The handler is left waiting until the user chooses. The positive button calls proceed and
     * the negative button calls cancel.
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.notification_error_ssl_cert_invalid);
        builder.setPositiveButton(R.string.str_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        });
        builder.setNegativeButton(R.string.str_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.d(TAG, "onPageStarted : " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.d(TAG, "onPageFinished : " + url);
        super.onPageFinished(view, url);
    }
}
