package com.opera.ad;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads alive in this process, dropped together when the SDK is destroyed.
 */
final class AdsRegistry {
    @NonNull
    private final List<BaseAd> ads = new ArrayList<>();

    void clear() {
        for (BaseAd ad : new ArrayList<>(ads)) {
            ad.destroy();
        }
        ads.clear();
    }
}
