// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): only what this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** A pull-to-refresh container: a content view with a header above it and a footer below it. Setters return the layout. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(int delayed);
    RefreshLayout finishRefresh(boolean success);
    /** noMoreData null leaves the footer's no-more-data flag as it is. */
    RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData);
    RefreshLayout finishRefreshWithNoMoreData();
    RefreshLayout finishLoadMore();
    RefreshLayout finishLoadMore(int delayed);
    RefreshLayout finishLoadMore(boolean success);
    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);
    RefreshLayout finishLoadMoreWithNoMoreData();
    RefreshLayout closeHeaderOrFooter();
    RefreshLayout resetNoMoreData();
    RefreshLayout setNoMoreData(boolean noMoreData);
    ViewGroup getLayout();
    /** The auto* calls return false when a refresh or load is already on or the part is disabled. */
    boolean autoRefresh();
    boolean autoRefresh(int delayed);
    boolean autoRefreshAnimationOnly();
    boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly);
    boolean autoLoadMore();
    boolean autoLoadMore(int delayed, int duration, float dragRate, boolean animationOnly);
    boolean autoLoadMoreAnimationOnly();
    RefreshFooter getRefreshFooter();
    RefreshHeader getRefreshHeader();
    RefreshState getState();
    RefreshLayout setDisableContentWhenLoading(boolean disable);
    RefreshLayout setDisableContentWhenRefresh(boolean disable);
    RefreshLayout setDragRate(float rate);
    RefreshLayout setEnableAutoLoadMore(boolean enable);
    RefreshLayout setEnableClipFooterWhenFixedBehind(boolean enabled);
    RefreshLayout setEnableClipHeaderWhenFixedBehind(boolean enabled);
    RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled);
    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled);
    RefreshLayout setEnableFooterTranslationContent(boolean enabled);
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enable);
    RefreshLayout setEnableNestedScroll(boolean enabled);
    RefreshLayout setEnableOverScrollBounce(boolean enabled);
    RefreshLayout setEnableOverScrollDrag(boolean enabled);
    RefreshLayout setEnablePureScrollMode(boolean enabled);
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);
    RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled);
    RefreshLayout setFooterHeight(float dp);
    RefreshLayout setFooterInsetStart(float dp);
    RefreshLayout setFooterMaxDragRate(float rate);
    RefreshLayout setFooterTriggerRate(float rate);
    RefreshLayout setHeaderHeight(float dp);
    RefreshLayout setHeaderInsetStart(float dp);
    RefreshLayout setHeaderMaxDragRate(float rate);
    RefreshLayout setHeaderTriggerRate(float rate);
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
    RefreshLayout setPrimaryColors(int... primaryColors);
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
    RefreshLayout setReboundDuration(int duration);
    RefreshLayout setReboundInterpolator(Interpolator interpolator);
    RefreshLayout setRefreshContent(View content);
    RefreshLayout setRefreshContent(View content, int width, int height);
    RefreshLayout setRefreshFooter(RefreshFooter refreshFooter);
    RefreshLayout setRefreshFooter(RefreshFooter refreshFooter, int width, int height);
    RefreshLayout setRefreshHeader(RefreshHeader refreshHeader);
    RefreshLayout setRefreshHeader(RefreshHeader refreshHeader, int width, int height);
    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary);
}
