/*
 * Starts the Opera Ads SDK through one process-wide instance and gives each caller the outcome
 * through its own listener. initialize can be called from any thread and routes to doInitialize,
 * which carries the main-thread annotation. doInitialize either replays a stored outcome or calls
 * OperaAds.initialize with a config naming TopOn as mediation, along with the TopOn SDK version,
 * the marker class and the adapter version. Both SDK callbacks store the outcome before notifying
 * the caller, so callers that arrive after the first result get it replayed.
 */
package com.opera.ads.mediation.topon;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATSDK;
import com.opera.ads.AdError;
import com.opera.ads.AdMediation;
import com.opera.ads.AdMediationProvider;
import com.opera.ads.OperaAds;
import com.opera.ads.initialization.OnSdkInitCompleteListener;
import com.opera.ads.initialization.SdkInitConfig;

/*package*/ final class OperaInitializer {
    /**
     * Single instance shared by every adapter, so they all see one initialization state.
     */
    @NonNull
    private static final OperaInitializer sInstance = new OperaInitializer();
    /**
     * Set to true on success and on failure alike. Once set, a failure held in mInitError is
     * replayed to every later caller instead of retrying.
     */
    private boolean mInitialized;
    @Nullable
    private AdError mInitError;

    private OperaInitializer() {

    }

    @MainThread
    private void doInitialize(
            @NonNull Context context,
            @NonNull String appId,
            @NonNull OnSdkInitCompleteListener initListener,
            @NonNull OperaAdapterLogger logger) {
        // The SDK is initialized only once; later calls get the stored result.
        if (mInitialized) {
            if (mInitError == null) {
                initListener.onSuccess();
            } else {
                initListener.onError(mInitError);
            }
            return;
        }
        log(logger, "initialize: Opera Ads SDK...");
        log(logger, "initialize: appId=" + appId
                + ", sdkVersion=" + ATSDK.getSDKVersionName()
                + ", adapterVersion=" + BuildConfig.ADAPTER_VERSION);
        // The app id comes from whichever adapter call reached this point first, and later calls
        // with another id get the stored outcome.
        OperaAds.initialize(context, new SdkInitConfig.Builder(appId)
                        .mediationProvider(new AdMediationProvider(
                                AdMediation.TOPON,
                                ATSDK.getSDKVersionName(),
                                OperaMediationAdapter.class,
                                BuildConfig.ADAPTER_VERSION))
                        .build(),
                new OnSdkInitCompleteListener() {
                    @Override
                    public void onSuccess() {
                        log(logger, "initialize: onSuccess");
                        // The flag is set before the listener runs, so a call to initialize made
                        // from inside that listener takes the stored-result path.
                        mInitialized = true;
                        initListener.onSuccess();
                    }

                    @Override
                    public void onError(@NonNull AdError error) {
                        log(logger, "initialize: onError, error=" + error);
                        mInitialized = true;
                        // The error is kept so later callers get this same error through onError.
                        mInitError = error;
                        initListener.onError(error);
                    }
                });
    }

    @NonNull
    /*package*/ static OperaInitializer getInstance() {
        return sInstance;
    }

    @SuppressLint("WrongThread")
    @AnyThread
    /*package*/ void initialize(
            @NonNull Context context,
            @NonNull String appId,
            @NonNull OnSdkInitCompleteListener initListener,
            @NonNull OperaAdapterLogger logger) {
        // On the main thread, doInitialize runs right away, and a stored outcome reaches the
        // listener before initialize returns. Otherwise, doInitialize is handed to
        // OperaUtils.postOnMainThread to keep its main-thread contract.
        if (OperaUtils.isMainThread()) {
            doInitialize(context, appId, initListener, logger);
        } else {
            OperaUtils.postOnMainThread(() -> doInitialize(context, appId, initListener, logger));
        }
    }

    /**
     * The prefix marks initializer lines within the requesting adapter's own log stream.
     */
    private void log(@NonNull OperaAdapterLogger logger, @NonNull String msg) {
        logger.log("[OperaInitializer] " + msg);
    }
}
