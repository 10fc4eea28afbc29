/*
 * Builds a native splash view from a splash view and its ad info, then reports the result through
 * a render callback. Any Throwable during construction becomes a failure with a fixed message. The
 * private variant takes the context directly and accepts a null callback.
 */
package com.anythink.expressad.splash.render;

import android.content.Context;

import com.anythink.core.common.base.SdkContextProvider;
import com.anythink.expressad.splash.model.SplashAdInfo;
import com.anythink.expressad.splash.callback.SplashRenderCallback;
import com.anythink.expressad.splash.view.ATSplashNativeView;
import com.anythink.expressad.splash.view.ATSplashView;

/**
 * 创建视图的工具
 */

public class SplashNativeRenderer {

    /**
     * Both splashView and callback are dereferenced without null checks, so callers must pass
     * non-null values.
     */
    public static void renderSplash(ATSplashView splashView, SplashAdInfo splashAdInfo, SplashRenderCallback callback) {
        Context context = splashView.getContext();
        // 视图没有 Context 时退回到 SDK 全局的 Context
        if (context == null) {
            context = SdkContextProvider.getInstance().getContext();
        }
        try {
            ATSplashNativeView nativeSplashView = new ATSplashNativeView(context, splashView, splashAdInfo);
            // This call is inside the try, so if onRenderSuccess throws, the same callback then
            // also receives onRenderFail.
            callback.onRenderSuccess(nativeSplashView);
        } catch (Throwable e) {
            callback.onRenderFail("View render error.");
        }
    }

    private static void renderSplashWithContext(Context context, ATSplashView splashView, SplashAdInfo splashAdInfo, SplashRenderCallback callback) {
        try {
            ATSplashNativeView nativeSplashView = new ATSplashNativeView(context, splashView, splashAdInfo);
            // With a null callback the view is still built, but the result is dropped silently.
            if (callback != null) {
                callback.onRenderSuccess(nativeSplashView);
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onRenderFail("View render error.");
            }
        }
    }
}
