/*
 * Thin static wrappers over android.util.Log at debug and warning level, each taking a tag and a
 * message.
 */
package utils;

import android.util.Log;

import androidx.annotation.NonNull;

public final class Logger {

    private Logger() {
    }

    public static void debug(@NonNull String tag, @NonNull String message) {
        Log.d(tag, message);
    }

    public static void warn(@NonNull String tag, @NonNull String message) {
        Log.w(tag, message);
    }
}
