/*
 * Single-method callback taking one value, plus a shared no-op instance that empty() hands out for
 * any type.
 */
package com.opera.ad.utils;

import androidx.annotation.NonNull;

public interface Callback<T> {

    @NonNull
    Callback<Object> EMPTY = v -> {
    };

    @NonNull
    @SuppressWarnings("unchecked")
    static <V> Callback<V> empty() {
        return (Callback<V>) EMPTY;
    }

    void callback(T t);

}
