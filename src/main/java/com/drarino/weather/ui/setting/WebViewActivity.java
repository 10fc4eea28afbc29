/*
 * Shows one web page in a WebView, chosen by the url and key extras the caller passes. show packs
 * both into an intent, and initViews reads them back. initViews then picks the toolbar title and
 * screen mode from the key, sets up the WebView clients and loads the URL. The callbacks switch
 * between the loading and error views: a page start shows the spinner, progress of 90 hides it,
 * and a load error swaps in an error view that reloads when tapped. The key also shapes later
 * behaviour: push news clears history on each finished page and redirects to the fixed news
 * address on back, and game keys go full screen and ask before leaving.
 */
package com.drarino.weather.ui.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.drarino.weather.R;
import com.drarino.weather.databinding.ActivityWebviewBinding;
import com.drarino.weather.ui.base.BaseActivity;
import com.drarino.weather.utils.DialogUtil;
import com.drarino.weather.utils.LogUtils;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 根据 {@link #KEY_NEWS} 等不同的键值来显示不同的 web 页面。
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Each key constant is compared with equals against the key extra in initViews, onPageFinished
     * and onBackPressed. Any other value gets an empty title and the default behaviour.
     */
    public static final String KEY_PUSH_NEWS = "FIRBASE_PUSH_NEWS";
    public static final String KEY_NEWS = "NEWS";
    public static final String KEY_PRIVACY = "PRIVACY";
    public static final String KEY_SERVICE = "SERVICE";
    public static final String KEY_ABOUT = "ABOUT";

    /**
     * 游戏竖屏模式
     */
    public static final String KEY_GAME_PORTRAIT = "GAME_PORTRAIT";

    /**
     * 游戏横屏模式
     */
    public static final String KEY_GAME_LANDSCAPE = "GAME_LANDSCAPE";

    /**
     * 要显示 URL 地址的 KEY
     */
    private static final String KEY_URL = "url";

    /**
     * 要显示 Web 页面的参数的 KEY
     */
    private static final String KEY_KEY = "key";

    private static final String TAG = "WebViewActivity";

    /**
     * Spinner shown while a page loads. It is looked up by id in initViews, so it stays null until
     * then.
     */
    private View mLoadingProgress;
    /**
     * Error view that replaces the WebView after a load error. Tapping it reloads the current
     * page.
     */
    private View mLoadingError;

    private WebView mContentView;

    /**
     * URL taken from the intent. For push news, onBackPressed can replace it with the fixed news
     * address.
     */
    private String mUrl;

    /**
     * Page key taken from the intent. The code calls equals on it directly, so the intent must
     * carry a non-null key.
     */
    private String key;

    private boolean mDispatcherWhenBack;

    private ActivityWebviewBinding mBinding;

    /**
     * Created lazily by initJsInterface and bound to the mUrl of that moment. It is set back to
     * null when mUrl changes, so that a new one is built.
     */
    private WeatherJsInterface mWebPageJsInterface;

    /**
     * 退出游戏需弹窗提示
     */
    private boolean mAlertWhenExit;

    /**
     * 显示 Web 页面
     *
     * @param context 上下文环境
     * @param key     页面的键
     */
    public static void show(final Context context, String url, String key) {
        // The intent carries both extras under KEY_URL and KEY_KEY, which initViews reads back.
        LogUtils.d(TAG, "url = " + url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_KEY, key);
        startActivityLogged(context, intent);
    }

    /**
     * 记录日志后启动 Activity，intent 为空时不做任何事
     */
    public static void startActivityLogged(Context context, Intent intent) {
        // The marker line is logged before the null check, so a null intent is still logged but
        // starts nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Called from onProgressChanged once progress reaches 90.
     */
    private void hideLoadingProgress() {
        mLoadingProgress.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initJsInterface() {
        // The null check keeps one interface registered per URL. onBackPressed clears the field
        // first when it needs a new one.
        if (mWebPageJsInterface == null) {
            LogUtils.d(TAG, "启用 JavaScript");
            mWebPageJsInterface = new WeatherJsInterface(mContentView, mUrl);
            // Page scripts reach this object through the global name WeatherJsInterface.
            mContentView.addJavascriptInterface(mWebPageJsInterface, "WeatherJsInterface");
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWebView(WebView webView) {
        /** 通过 Touch 事件为 WebView 获取焦点 */
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only press and release request focus. Returning false leaves the event for the
                // WebView's own handling.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // For push news, clearing history after each finished page keeps canGoBack false,
                // so back goes straight to the redirect branch in onBackPressed. clearCache(false)
                // drops only the in-memory cache.
                if (key.equals(KEY_PUSH_NEWS)) {
                    mContentView.clearCache(false);
                    mContentView.clearHistory();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d(TAG, "WebViewClient.onPageStarted, url = " + url);
                // Each page start resets the views to the loading state, which also hides any
                // earlier error view.
                showLoadingProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.d(TAG, "onReceivedError errorCode: " + errorCode
                        + ", description:" + description + ", failingUrl:" + failingUrl);
                // The error view hides the WebView until the user taps it to reload.
                showErrorView();
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                try {
                    // Rebuilds the certificate the page presented and runs it through the platform
                    // default X509 trust managers. Any exception from here on lands in the catch,
                    // and the page is not loaded.
                    TrustManagerFactory trustManagerFactory =
                            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                        if (trustManager instanceof X509TrustManager) {
                            X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                            X509Certificate x509Certificate = null;
                            // saveState exports the certificate into a Bundle. Its encoded bytes
                            // sit under the x509-certificate entry and are parsed back into an
                            // X509Certificate.
                            Bundle bundle = SslCertificate.saveState(error.getCertificate());
                            byte[] bytes = bundle.getByteArray("x509-certificate");
                            if (bytes != null) {
                                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                                x509Certificate = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(bytes));
                            }
                            // The certificate is checked alone, as a one-element chain, with the
                            // auth type string ECDH_RSA.
                            x509TrustManager.checkServerTrusted(new X509Certificate[]{x509Certificate}, "ECDH_RSA");
                        }
                    }
                    // A hostname mismatch counts as a failure even when the chain check passed.
                    if (error.hasError(SslError.SSL_IDMISMATCH)) {
                        throw new CertificateException("Hostname mismatch.");
                    }
                    // Reached only when no check threw, so the load continues despite the reported
                    // error.
                    handler.proceed();
                } catch (Exception ex) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    // The dialog text comes from the primary error. For example, SSL_EXPIRED gives
                    // "The certificate has expired. The page cannot be loaded."
                    int primaryError = error.getPrimaryError();
                    String message;
                    switch (primaryError) {
                        case SslError.SSL_DATE_INVALID:
                            message = "The date of the certificate is invalid.";
                            break;
                        case SslError.SSL_EXPIRED:
                            message = "The certificate has expired.";
                            break;
                        case SslError.SSL_IDMISMATCH:
                            message = "Hostname mismatch.";
                            break;
                        case SslError.SSL_INVALID:
                            message = "A generic error occurred.";
                            break;
                        case SslError.SSL_NOTYETVALID:
                            message = "The certificate is not yet valid.";
                            break;
                        case SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted.";
                            break;
                        default:
                            message = "SSL Certificate error.";
                            break;
                    }
                    message += " The page cannot be loaded.";
                    builder.setTitle("Error");
                    builder.setMessage(message);
                    // Both buttons cancel the handler, so the dialog only informs. The page is not
                    // loaded from this path.
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Passes every request through unchanged.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d(TAG, "---:" + url);
                // Decoding first lets the patterns below find the intent fields even when the link
                // arrives percent-encoded.
                String decodeUrl = EncodeUtils.urlDecode(url);
                if (decodeUrl.startsWith("intent:")) {
                    // Two lazy patterns dig out a nested address. For
                    // "S.browser_fallback_url=abc?url=xyz;", the first captures "abc?url=xyz" up
                    // to the first semicolon. The second takes what follows "url=" to the end,
                    // giving "xyz", which is then decoded again.
                    Pattern pattern = Pattern.compile("S.browser_fallback_url=(.*?);");
                    Matcher matcher = pattern.matcher(decodeUrl);
                    if (matcher.find()) {
                        String temp = matcher.group(1);
                        if (temp != null) {
                            Pattern tempPattern = Pattern.compile("url=(.*?)$");
                            Matcher tempMatcher = tempPattern.matcher(temp);
                            if (tempMatcher.find()) {
                                String tempUrl = tempMatcher.group(1);
                                LogUtils.d(TAG, "---url=" + tempUrl);
                                String fallbackUrl = EncodeUtils.urlDecode(tempUrl);
                                // Only http or https fallbacks are loaded in place. Either way,
                                // returning true consumes the link.
                                if (URLUtil.isNetworkUrl(fallbackUrl)) {
                                    mContentView.loadUrl(fallbackUrl);
                                }
                                return true;
                            }
                        }
                    }
                }


                // Links whose scheme URLUtil does not accept, such as intent: or app schemes, go
                // to the system as intents. Accepted URLs return false, so the WebView loads them
                // itself.
                if (!URLUtil.isValidUrl(url)) {
                    try {
                        Intent intent;
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With component and selector cleared and the browsable category added,
                        // the intent resolves from its action, data and categories rather than
                        // from a class named in the link.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // A parse or start failure is swallowed, and the link is still reported as
                        // handled.
                        startActivityLogged(WebViewActivity.this, intent);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the debug log. Returning true marks it as handled.
                LogUtils.d(TAG, "onConsoleMessage line: " + consoleMessage.lineNumber()
                        + ", msg:" + consoleMessage.message());
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The spinner hides at 90 rather than 100: progress 89 keeps it visible, and 90
                // hides it.
                if (newProgress >= 90) {
                    hideLoadingProgress();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(getCacheDir().getAbsolutePath());
        // JavaScript and DOM storage are on for page scripts. The database path is the app cache
        // directory, and file URLs cannot reach other origins.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // This is a static switch, so it turns off remote debugging for every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void setGameScreenMode(boolean isPortrait) {
        // Game mode hides the toolbar, locks the orientation and goes full screen. It also sets
        // mAlertWhenExit, so back asks before leaving.
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        mAlertWhenExit = true;
        setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        BarUtils.setStatusBarVisibility(this, false);
        BarUtils.setNavBarVisibility(this, false);
        BarUtils.transparentStatusBar(this);
        ScreenUtils.setFullScreen(this);
        // This final flag write on the decor view hides the navigation and status bars after the
        // BarUtils calls.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void showErrorView() {
        mLoadingError.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
    }

    private void showLoadingProgress() {
        // Showing the WebView again undoes showErrorView, so a reload after an error becomes
        // visible.
        mContentView.setVisibility(View.VISIBLE);
        mLoadingProgress.setVisibility(View.VISIBLE);
        mLoadingError.setVisibility(View.GONE);
    }

    @Override
    protected ViewBinding getLayoutViewBinding() {
        // Inflated once and cached. initViews reads mBinding directly, so this must have run
        // before it.
        if (mBinding == null) {
            mBinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        }
        return mBinding;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle bundle) {
        LogUtils.d(TAG, "initViews ");
        setDisplayHomeAsUpEnabled(true);
        // Both extras come from show, and mUrl is loaded below as is.
        mUrl = getIntent().getStringExtra(KEY_URL);
        key = getIntent().getStringExtra(KEY_KEY);
        mContentView = mBinding.webView;
        String address;

        // The key picks the toolbar title. Only the news keys register the JavaScript interface,
        // and the game keys leave the title empty and switch to full screen.
        if (key.equals(KEY_PRIVACY)) {
            address = getString(R.string.setting_eula);
        } else if (key.equals(KEY_SERVICE)) {
            address = getString(R.string.setting_service);
        } else if (key.equals(KEY_NEWS) || key.equals(KEY_PUSH_NEWS)) {
            address = getString(R.string.news_title);
            // Runs before initWebView and loadUrl, so the interface exists before the first page
            // runs its scripts.
            initJsInterface();
        } else if (key.equals(KEY_ABOUT)) {
            address = getString(R.string.about_us);
        } else if (key.equals(KEY_GAME_PORTRAIT)) {
            address = "";
            setGameScreenMode(true);
        } else if (key.equals(KEY_GAME_LANDSCAPE)) {
            address = "";
            setGameScreenMode(false);
        } else {
            address = "";
        }

        getSupportActionBar().setTitle(address);
        setToolBarColor(R.color.black);
        BarUtils.setStatusBarLightMode(this, true);
        // The spinner is found by id, while the error view comes from the binding. Both must be
        // set before initWebView, whose callbacks touch them.
        mLoadingProgress = findViewById(R.id.loading);
        mLoadingError = mBinding.loadingError;
        initWebView(mContentView);

        // The loading state is set before loadUrl, so the spinner is already up when the first
        // callback arrives.
        showLoadingProgress();
        mContentView.loadUrl(mUrl);
        mLoadingError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload reuses the current URL, and onPageStarted then restores the WebView and
                // the spinner.
                mContentView.reload();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // Back first walks WebView history. Push news pages clear their history on finish, so they
        // skip this branch.
        if (mContentView.canGoBack()) {
            mContentView.goBack();
        } else if (mAlertWhenExit) {
            // In game mode, only the positive button leaves the activity, and any button dismisses
            // the dialog.
            DialogUtil.showDeleteDialog(this, getString(R.string.game_exit_alert),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    WebViewActivity.super.onBackPressed();
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
        } else {
            // On the first back from a push news page not already on the fixed news address, the
            // activity stays open. It loads that address with the saved country code instead. A
            // second back, now on that address, closes it.
            if (key.equals(KEY_PUSH_NEWS)) {
                if (mUrl != null && !mUrl.startsWith("https://news.example/")) {
                    mUrl = "https://news.example/?did=6&cty=" + SPUtils.getInstance().getString("country_code");
                    // The interface is rebuilt so that it is bound to the new mUrl rather than the
                    // push page.
                    mWebPageJsInterface = null;
                    initJsInterface();
                    mContentView.loadUrl(mUrl);
                    return;
                }
            }
            super.onBackPressed();
        }
    }
}
