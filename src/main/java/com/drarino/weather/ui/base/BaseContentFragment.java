/*
 * Fetches once on the first resume, guarded by hasFetchData, and wires a SwipeRefreshLayout so a
 * pull calls lazyFetchData again.
 */
package com.drarino.weather.ui.base;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 懒加载：页面第一次可见（onResume）时才取数据，之后由下拉刷新再次调用 lazyFetchData。
 */
public abstract class BaseContentFragment extends Fragment {
    /**
     * Protected so subclasses can reset it and fetch again on the next resume.
     */
    protected boolean hasFetchData;

    protected abstract void lazyFetchData();

    protected void initRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(this::lazyFetchData);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasFetchData) {
            lazyFetchData();
            // Set only after the call returns, so a lazyFetchData that throws is tried again on
            // the next resume.
            hasFetchData = true;
        }
    }
}
