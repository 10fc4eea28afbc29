// Stand-in for SafeDK (the AppLovin ad-review SDK): its calls only log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
