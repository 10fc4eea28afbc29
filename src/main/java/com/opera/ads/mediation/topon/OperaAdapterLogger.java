/*
 * Formats adapter log lines and writes them at info level, all under the one tag taken from
 * OperaMediationAdapter's simple name. Each adapter instance gets a numeric id from a shared
 * counter the first time a logger is built for it. The id is kept in a weakly keyed map, so later
 * loggers for the same adapter reuse the number, and the map does not keep adapters alive.
 */
package com.opera.ads.mediation.topon;

import android.util.Log;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATBaseAdInternalAdapter;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/*package*/ final class OperaAdapterLogger {
    @NonNull
    private static final String TAG = OperaMediationAdapter.class.getSimpleName();
    @NonNull
    private static final AtomicInteger sId = new AtomicInteger();
    @NonNull
    private static final Map<ATBaseAdInternalAdapter, Integer> sKnownAdapterIds =
            Collections.synchronizedMap(new WeakHashMap<>());
    @NonNull
    private final String mAdapterTag;
    @NonNull
    private final String mAdapterId;

    /*package*/ OperaAdapterLogger(@NonNull ATBaseAdInternalAdapter adapter) {
        mAdapterTag = adapter.getClass().getSimpleName();
        // The lookup and the insert run under the map's own lock, so two loggers created at once
        // for one adapter cannot take two different ids.
        synchronized (sKnownAdapterIds) {
            Integer id = sKnownAdapterIds.get(adapter);
            if (id == null) {
                id = sId.getAndIncrement();
                sKnownAdapterIds.put(adapter, id);
            }
            mAdapterId = String.valueOf(id);
        }
    }

    @NonNull
    private String getDecoratedLog(@NonNull String msg) {
        String currentThreadName = Thread.currentThread().getName();
        // Example: an OperaBannerAdapter with id 3 logging "destroy" on thread main gives
        // "[OperaBannerAdapter] #3 @[main] destroy".
        return "[" + mAdapterTag + "]"
                + " #" + mAdapterId
                + " @[" + currentThreadName + "]"
                + " " + msg;
    }

    /*package*/ void log(@NonNull String msg) {
        Log.i(TAG, getDecoratedLog(msg));
    }
}
