/*
 * Detaches a view from its parent when that parent is a ViewGroup; a view without a parent is left
 * as it is.
 */
package utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void removeFromParent(@NonNull View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
