// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): only what this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Replaces the layout's own test (content scrolled to its top / bottom) for starting a pull. */
public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);
    boolean canLoadMore(View content);
}
