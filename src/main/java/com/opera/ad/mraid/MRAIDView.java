/*
 * Hosts a JavaScript-enabled WebView that fills the container and loads an html creative passed in
 * as a string. The user agent delegate inherited from AdContainerView may rewrite the user agent
 * before each load. destroy releases both the container's click wiring and the WebView.
 */
package com.opera.ad.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.view.AdContainerView;

/**
 * Shows an html (MRAID) creative in a WebView.
 */
public class MRAIDView extends AdContainerView {
    @NonNull
    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public MRAIDView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadContent(@NonNull String content) {
        if (userAgentDelegate != null) {
            // The delegate is given the WebView's current string, so a second load hands it the
            // agent it already replaced.
            webView.getSettings().setUserAgentString(userAgentDelegate.getUserAgent(webView.getSettings().getUserAgentString()));
        }
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    /**
     * Resumes the page after the view was taken off and put back on screen.
     */
    public void reattach() {
        webView.onResume();
    }

    @Override
    public void destroy() {
        // Runs first, so clicks are unregistered and the WebView is removed from the layout before
        // it is destroyed.
        super.destroy();
        webView.destroy();
    }
}
