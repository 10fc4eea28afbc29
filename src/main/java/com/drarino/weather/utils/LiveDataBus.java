/*
 * Process-wide event bus: with(key) lazily creates one BusMutableLiveData per key, and every
 * caller asking for the same key gets that same instance, so a value set on it reaches all of its
 * observers. Lifecycle-bound observers skip the value held before they registered by comparing a
 * version counter; observeForever keeps plain LiveData behaviour. Map access is guarded by with's
 * lock, while value changes go through setValue on the main thread.
 */
package com.drarino.weather.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveData 的事件总线，每个事件名对应一个 BusMutableLiveData，须在主线程 setValue。
 */
public final class LiveDataBus {

    private static final LiveDataBus DEFAULT_BUS = new LiveDataBus();

    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return DEFAULT_BUS;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        // The type argument is not checked against the stored instance, so the first request for a
        // key fixes the instance and later requests only change the cast.
        if (!bus.containsKey(key)) {
            bus.put(key, new BusMutableLiveData<>());
        }
        return (BusMutableLiveData<T>) bus.get(key);
    }

    public BusMutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * observe(owner, …) 只收到注册之后发出的事件，不会收到注册前的旧值；
     * observeForever 照 LiveData 原样先收到当前值（如解锁状态）。
     */
    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        private int mVersion;

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // LiveData hands its current value to a new observer on attach; that delivery still
            // sees the version captured here and is dropped until setValue raises mVersion.
            final int startVersion = mVersion;
            super.observe(owner, t -> {
                if (mVersion != startVersion) {
                    observer.onChanged(t);
                }
            });
        }
    }
}
