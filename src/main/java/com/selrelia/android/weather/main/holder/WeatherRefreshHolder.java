/*
 * Builds the main weather page for one city: it inflates weather_main_layout and wires up its
 * pull-to-refresh layout, scroll view and RecyclerView, and a RecyclerViewHolder handles the list
 * content. Pull-to-refresh starts a data refresh for the bound city through DataManager, and
 * scrolling reports a clamped offset to the hosting MainWeatherActivity. The class also implements
 * RefreshLayout itself. finishRefresh, most finishLoadMore overloads, the autoRefresh variants and
 * getLayout are forwarded to the inner layout; the autoLoadMore variants return false, and the
 * remaining setters and getters return null without touching it. setData must accept a city before
 * a refresh has a city id to use.
 */
package com.selrelia.android.weather.main.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.DataManager;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.ui.MainWeatherActivity;
import com.selrelia.android.weather.view.WeatherRefreshFooter;
import com.selrelia.android.weather.view.WeatherRefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.lang.reflect.Field;

public class WeatherRefreshHolder implements RefreshLayout {

    private static String TAG = WeatherRefreshHolder.class.getSimpleName();
    private Context mContext;
    /**
     * 刷新组建
     */
    private RefreshLayout refreshLayout;
    /**
     * 列表容器
     */
    private RecyclerView mRecyclerView;

    private WeatherRefreshHeader mWeatherRefreshHeader;
    private WeatherRefreshFooter mWeatherRefreshFooter;
    private View convertView;
    /**
     * Owns the list content: binding city data, the news stream, the ad flag and screenshots are
     * all delegated to it.
     */
    private RecyclerViewHolder recyclerViewHolder;
    private NestedScrollView scrollView;
    /**
     * City last accepted by setData; onRefresh and resetRefreshLayout read it, and it stays null
     * until a city with an id is set.
     */
    private MyCityBean mData;
    private int mOffset = 0;
    /**
     * Latest offset sent to the activity, never above 450dp converted to pixels.
     */
    private int mScrollY = 0;
    /**
     * Offset from the previous scroll event, stored clamped when that event was forwarded; it
     * decides whether the next event is forwarded.
     */
    private int lastScrollY = 0;

    /**
     * The context must be a MainWeatherActivity, because the scroll listener casts it to that
     * class and the fling tuning casts it to Activity.
     */
    public WeatherRefreshHolder(Context context, ViewGroup viewGroup) {
        mContext = context;
        convertView = LayoutInflater.from(context).inflate(R.layout.weather_main_layout, viewGroup,false);
        refreshLayout = (RefreshLayout) convertView.findViewById(R.id.refreshLayout);
        scrollView = (NestedScrollView) convertView.findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int h = SmartUtil.dp2px(450);
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Events are forwarded only while the previous offset is below h, which is 450dp
                // (1350px at density 3). Example: scrolling from 1200 to 2000 sends move(1350) and
                // stores 1350, so later events further down are skipped. Scrolling back up, the
                // first event only stores its offset, and the next one is forwarded again.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    ((MainWeatherActivity)mContext).move(mScrollY);
                }
                lastScrollY = scrollY;
            }

        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
            }

            // With a network, a refresh is requested for the bound city, and the spinner closes
            // after 5000 ms whether or not a city was set. Without a network, it closes at once,
            // marked as failed.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.d(TAG,"onRefresh: ");
                if (NetworkUtils.isConnected(context)) {
                    if(mData != null && !StringUtils.stringIsNull(mData.city_id)) {
                        DataManager.obtain().startRefresh(mData.city_id);
                    }
                    refreshLayout.finishRefresh(5000);
                }else{
                    refreshLayout.finishRefresh(false);
                }
            }

            // Load more is switched off in the constructor, but if it is triggered it finishes
            // after 300 ms online or 500 ms offline.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected(context)) {
                    refreshLayout.finishLoadMore(300);
                }else{
                    refreshLayout.finishLoadMore(500);
                }
            }
        });
        mWeatherRefreshHeader = new WeatherRefreshHeader(mContext);
        mWeatherRefreshFooter = new WeatherRefreshFooter(mContext);
        // The header is the page's own WeatherRefreshHeader, which setData later feeds with the
        // city id and the last update time.
        refreshLayout.setRefreshHeader(mWeatherRefreshHeader);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshFooter(mWeatherRefreshFooter);

        mRecyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
        //调整RecyclerView的fling速度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Tall screens get a higher fling limit. For example, 2340 by 1080 gives a ratio of about
        // 2.17, so a current limit under 8000 dp per second is raised to 10000 dp per second.
        float rate = 1.0f * dm.heightPixels / dm.widthPixels;
        if (rate >= 2.1f && SizeUtils.px2dp(mContext,mRecyclerView.getMaxFlingVelocity())<8000){
            setMaxFlingVelocity(mRecyclerView, 10000);
        }
        recyclerViewHolder = new RecyclerViewHolder(mContext,mRecyclerView);
    }

    /**
     * RecyclerView has no public setter for its maximum fling speed, so the private field
     * mMaxFlingVelocity is written by reflection after velocity is converted from dp to pixels. If
     * the field is missing or inaccessible, the stack trace is printed and the limit stays as it
     * was.
     */
    public void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            int dpVelocity = SizeUtils.dp2px(mContext, velocity);
            Field field = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, dpVelocity);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null data or a blank city id is ignored, keeping the previous city. The update time is
     * parsed as a long; an empty or unparsable value leaves it at 0, and that 0 is still passed to
     * the header.
     */
    public void setData(MyCityBean data){
        if (data != null && !StringUtils.stringIsNull(data.city_id)){
            mData = data;
            recyclerViewHolder.setData(data);
            mWeatherRefreshHeader.setCityId(data.city_id);
            long lastUpdateTime = 0;
            try {
                if (!TextUtils.isEmpty(data.city_udpate_time)){
                    lastUpdateTime = Long.parseLong(data.city_udpate_time);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mWeatherRefreshHeader.setUpdateDate(lastUpdateTime);//更新时间
        }
    }

    public void updateNewstream(){
        recyclerViewHolder.updateNewstream();
    }

    /**
     * Returns the list holder's screenshot of the RecyclerView as a Bitmap.
     */
    public Bitmap captureScreen() {
        return recyclerViewHolder.shotRecyclerView();
    }

    /**
     * Returns the page to the top and closes any open refresh. If hasFreshAd is false, it rebinds
     * the current city once and then sets the flag, so later resets skip the rebind.
     */
    public void resetRefreshLayout() {
        scrollView.scrollTo(0,0);
        if(!recyclerViewHolder.hasFreshAd){
            recyclerViewHolder.setData(mData);
            recyclerViewHolder.hasFreshAd = true;
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Root of the inflated layout, for the caller to add to its own container.
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * Forwards to the inner layout and returns its result, so chained calls continue on the inner
     * layout, not on this holder.
     */
    @Override
    public RefreshLayout finishRefresh() {
        return refreshLayout.finishRefresh();
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return refreshLayout.finishRefresh(delayed);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return refreshLayout.finishRefresh(success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        return refreshLayout.finishRefresh(delayed, success, noMoreData);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return refreshLayout.finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return refreshLayout.finishLoadMore(delayed);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return refreshLayout.finishLoadMore(success);
    }

    @Override
    public ViewGroup getLayout() {
        return refreshLayout.getLayout();
    }

    /**
     * Each autoRefresh variant forwards to the inner layout and returns false only when that
     * layout is null.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshLayout != null){
            return refreshLayout.autoRefresh();
        }
        return false;
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (refreshLayout != null){
            return refreshLayout.autoRefresh(delayed);
        }
        return false;
    }

    @Override
    public boolean autoRefreshAnimationOnly() {
        if (refreshLayout != null){
            return refreshLayout.autoRefreshAnimationOnly();
        }
        return false;
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (refreshLayout != null){
            return refreshLayout.autoRefresh(delayed, duration, dragRate, animationOnly);
        }
        return false;
    }

    /**
     * Auto load more is not offered here: the three variants return false without calling the
     * inner layout.
     */
    @Override
    public boolean autoLoadMore() {
        return false;
    }

    @Override
    public boolean autoLoadMore(int delayed, int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public boolean autoLoadMoreAnimationOnly() {
        return false;
    }

    /**
     * From here on, the overrides return null and leave the inner layout unchanged; its listener,
     * header, footer and load-more switch are set directly on it in the constructor.
     */
    @Override
    public RefreshLayout closeHeaderOrFooter() {
        return null;
    }

    /**
     * Unlike the other finishLoadMore overloads, this one is not forwarded and returns null.
     */
    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        return null;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return null;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return null;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return null;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return null;
    }

    /**
     * Returns null, not the inner layout's state.
     */
    @Override
    public RefreshState getState() {
        return null;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return null;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        return null;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        return null;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        return null;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enable) {
        return null;
    }

    @Override
    public RefreshLayout setEnableClipFooterWhenFixedBehind(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableClipHeaderWhenFixedBehind(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enable) {
        return null;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return null;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        return null;
    }

    @Override
    public RefreshLayout setFooterInsetStart(float dp) {
        return null;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        return null;
    }

    @Override
    public RefreshLayout setFooterTriggerRate(float rate) {
        return null;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        return null;
    }

    @Override
    public RefreshLayout setHeaderInsetStart(float dp) {
        return null;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        return null;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        return null;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        return null;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        return null;
    }

    /**
     * A listener passed here is not registered; the inner layout keeps the one installed in the
     * constructor.
     */
    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        return null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        return null;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        return null;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        return null;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        return null;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        return null;
    }

    @Override
    public RefreshLayout setReboundInterpolator(Interpolator interpolator) {
        return null;
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        return null;
    }

    @Override
    public RefreshLayout setRefreshContent(View content, int width, int height) {
        return null;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        return null;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter refreshFooter, int width, int height) {
        return null;
    }

    /**
     * The header is not replaced here; the inner layout keeps mWeatherRefreshHeader.
     */
    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        return null;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader, int width, int height) {
        return null;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        return null;
    }

}
