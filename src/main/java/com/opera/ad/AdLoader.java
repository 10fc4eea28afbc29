/*
 * Declares the loader an ad creates for a placement and an optional request, and the listener
 * through which the loaded responses are delivered and through which each single response is
 * accepted or rejected.
 */
package com.opera.ad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.entity.AdData;

import java.util.List;

public class AdLoader extends BaseLoader {

    public AdLoader(@NonNull Context context, @NonNull String placementId, @Nullable AdRequest request) {
    }

    /**
     * Receives the responses an ad accepts.
     */
    public interface Listener {
        void onResponses(@NonNull List<AdData.Response> list);

        boolean accept(@NonNull AdData.Response response);
    }
}
