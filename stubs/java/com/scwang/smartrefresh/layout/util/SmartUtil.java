// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): only what this app calls.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {
    /** dp to px at the screen's density, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
