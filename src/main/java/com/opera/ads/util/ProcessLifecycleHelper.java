/*
 * Static accessor for the process-wide lifecycle owner, whose lifecycle follows the whole app
 * moving between foreground and background.
 */
package com.opera.ads.util;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

public abstract class ProcessLifecycleHelper {

    @DoNotInline
    @NonNull
    public static LifecycleOwner getProcessLifecycleOwner() {
        return ProcessLifecycleOwner.get();
    }
}
