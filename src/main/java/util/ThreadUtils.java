package util;

import android.os.Looper;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * The SDK's state is touched only on the main thread.
     */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }
}
