/*
 * Receives an ad's click, load, show and error callbacks, each naming the ad.
 */
package com.opera.ad.listener;

import androidx.annotation.NonNull;

import com.opera.ad.AdError;

public interface AdListener {

    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onAdShown(Ad ad);

    void onError(Ad ad, @NonNull AdError error);
}
