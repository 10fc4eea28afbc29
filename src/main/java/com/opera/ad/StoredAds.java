package com.opera.ad;

import androidx.annotation.NonNull;

import com.opera.ad.utils.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ads kept for later use. Ads that are no longer ready are dropped when asked for.
 */
final class StoredAds {
    @NonNull
    private final List<NativeAd> ads = new ArrayList<>();

    void store(@NonNull List<NativeAd> list) {
        ads.addAll(list);
    }

    void getValidAds(@NonNull Callback<List<NativeAd>> callback) {
        List<NativeAd> valid = new ArrayList<>();
        for (NativeAd ad : ads) {
            if (ad.isReady()) {
                valid.add(ad);
            }
        }
        ads.retainAll(valid);
        callback.callback(valid);
    }
}
