/*
 * Converts dp to pixels; adding 0.5 before truncating rounds positive results to the nearest
 * pixel, so 10 dp at density 1.5 gives 15.
 */
package com.selrelia.android.utils;

import android.content.Context;

/**
 * dp转px
 */
public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
