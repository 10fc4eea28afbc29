package com.opera.ad.listener;

import androidx.annotation.NonNull;

/**
 * Lets the app take over a click. Returning false leaves the click to the SDK.
 */
public interface AdClickDelegate {

    boolean downloadApk(@NonNull String url, @NonNull String title);

    boolean openStore(@NonNull String url);

    boolean openUrl(@NonNull String url);
}
