// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): only what this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** A pull-to-refresh container: a content view that can be pulled down to refresh and up to load more. Setters return the layout. */
public interface RefreshLayout {
    RefreshLayout finishLoadMore(int delayed);
    RefreshLayout setEnableAutoLoadMore(boolean enable);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
