/*
 * Wraps a LiveData so its value is passed on only after the source has stayed unchanged for the
 * given delay.
 */
package com.selrelia.android.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public class DebouncedLiveData {

    private static Handler sHandler = new Handler(Looper.getMainLooper());
    private Handler handler = new Handler(Looper.getMainLooper());

    public static <T> LiveData<T> of(long time, LiveData<T> source) {
        MediatorLiveData<T> result = new MediatorLiveData<>();
        // The runnable reads the source when it fires, so with time 300, changes at 0, 100 and 200
        // ms emit once, at 500 ms, with the latest value.
        Runnable runnable = () -> result.setValue(source.getValue());
        result.addSource(source, value -> {
            sHandler.removeCallbacks(runnable);
            sHandler.postDelayed(runnable, time);
        });
        return result;
    }
}
