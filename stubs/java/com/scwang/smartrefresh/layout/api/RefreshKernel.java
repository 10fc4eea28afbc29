// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): only what this app calls.
package com.scwang.smartrefresh.layout.api;

/** The layout as a header or footer receives it in onInitialized; the app only keeps it. */
public interface RefreshKernel {
}
