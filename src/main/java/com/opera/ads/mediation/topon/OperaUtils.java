/*
 * Static helpers shared by the adapter: reading ids from the framework's serverExtra map with
 * empty-string defaults, reporting the network name and SDK version, mapping the video_muted
 * setting onto the SDK, and running code on the main thread. sMainHandler is bound to the main
 * looper, so everything posted through it runs there.
 */
package com.opera.ads.mediation.topon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATInitMediation;
import com.opera.ads.OperaAds;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class OperaUtils {
    @NonNull
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    private static String emptyStringIfNull(@Nullable String s) {
        // Turns a missing value into "" so callers never receive null.
        return s != null ? s : "";
    }

    @NonNull
    private static String getServerExtraString(@NonNull Map<String, Object> serverExtra,
            @NonNull String key) {
        return emptyStringIfNull(ATInitMediation.getStringFromMap(serverExtra, key));
    }

    @NonNull
    static String getAppId(@NonNull Map<String, Object> serverExtra) {
        return getServerExtraString(serverExtra, "app_id");
    }

    @NonNull
    static String getPlacementId(@NonNull Map<String, Object> serverExtra) {
        return getServerExtraString(serverExtra, "slot_id");
    }

    @NonNull
    static String getNetworkName() {
        return "Opera";
    }

    @NonNull
    static String getNetworkSdkVersion() {
        return OperaAds.getVersion();
    }

    static boolean setUserDataConsent(
            @NonNull Context context,
            boolean canCollectPersonalData,
            boolean isConsentNonPersonalizedAd
    ) {
        // Consent is not forwarded; the result is false for any input.
        return false;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postOnMainThread(@NonNull Runnable r) {
        sMainHandler.post(r);
    }

    @AnyThread
    private static <T> T callOnMainThreadBlocking(@NonNull Callable<T> callable) throws Exception {
        if (isMainThread()) {
            return callable.call();
        }
        final FutureTask<T> future = new FutureTask<>(callable);
        postOnMainThread(future);
        return future.get();
    }

    @AnyThread
    static <T> T callOnMainThreadBlocking(@NonNull Callable<T> callable, T defaultValue) {
        try {
            return callOnMainThreadBlocking(callable);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    static void updateSettings(@NonNull Map<String, Object> serverExtra) {
        // muted stays null when the key is absent or its value is neither String nor Integer, and
        // that null is still passed to setMuted; e.g. "1" or 1 gives true, "0" or 2 gives false,
        // and Boolean true gives null.
        Boolean muted = null;
        if (serverExtra.containsKey("video_muted")) {
            final Object mutedValue = serverExtra.get("video_muted");
            if (mutedValue instanceof String) {
                muted = "1".equals(mutedValue);
            } else if (mutedValue instanceof Integer) {
                muted = ((Integer) mutedValue) == 1;
            }
        }
        OperaAds.setMuted(muted);
    }
}
