// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): only what this app calls.
package com.scwang.smartrefresh.layout.api;

/** The layout as its header and footer receive it in onInitialized; the app only keeps it. */
public interface RefreshKernel {
}
