/*
 * Helpers for raw kotlin Result values seen from Java, where a failed result is a Result.Failure
 * object that holds the exception.
 */
package com.opera.ads.util;

import java.util.concurrent.CancellationException;

import kotlin.Result;

public abstract class CoroutineResults {

    public static final int getResultCode(Object result) {
        // A failure maps to -1; any success value, including null, maps to 0.
        return result instanceof Result.Failure ? -1 : 0;
    }

    public static final Object rethrowIfCancelled(Object result) {
        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        // Cancellation is rethrown so it keeps propagating instead of being handed back as an
        // ordinary failed result.
        if (exception instanceof CancellationException) {
            throw (CancellationException) exception;
        } else {
            return result;
        }
    }
}
