/*
 * Reports the outcome of a load: success, or failure with its error.
 */
package com.opera.ad.listener;

import androidx.annotation.NonNull;

import com.opera.ad.AdError;

public interface AdLoadListener {

    void onAdLoadFailed(@NonNull AdError error);

    void onAdLoaded();
}
