/*
 * Shows the news feed as a list that loads more as it scrolls, fed by NewsViewModel. onCreate sets
 * up the LiveData observer, builds the views and asks for the first page; reaching the end of the
 * list asks for more through getData(true). Each page delivered is appended to dataList, which
 * starts with one feed advert entry when ads are allowed, and the adapter is told to redraw. A
 * loading overlay spins until a non-empty page arrives. An empty page shows a failure state, and
 * tapping it retries.
 */
package com.selrelia.android.weather.main.newstream;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.selrelia.android.utils.NetworkUtils;
import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.advert.AdvertManager;
import com.selrelia.android.weather.main.holder.FeedsAdvertItemViewBinder;
import com.selrelia.android.weather.main.item.FeedsAdvertItem;
import com.selrelia.android.weather.main.item.Item;
import com.selrelia.android.weather.ui.BaseActivity;
import com.selrelia.android.weather.view.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class NewsActivity extends BaseActivity implements Observer<List<NewsItem>> {

    private final static String TAG = "NewsActivity";

    private RecyclerView mNewsRcl;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Renders NewsItem rows and, when ads are allowed, FeedsAdvertItem rows from dataList.
     */
    private MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    /**
     * Backing list for the adapter; this class only appends pages to it and never replaces them.
     */
    private List<Item> dataList;
    /**
     * Ad permission, read once when the list is built.
     */
    private boolean canshowAd;

    /**
     * Spinning animation for the loading icon; it restarts when a retry begins.
     */
    private Animation mLoadingAnim;
    /**
     * Each of the two drawables is created on first use and then reused.
     */
    private VectorDrawableCompat mFailDrawable;
    private VectorDrawableCompat mLoadingDrawable;
    private ImageView mLoadingIv;
    private RelativeLayout mLoadingRl;
    private TextView mLoadingTip;
    /**
     * The single advert entry placed at the top of the list when ads are allowed.
     */
    private FeedsAdvertItem advertItem;

    /**
     * Obtained from ViewModelProvider, so it and its LiveData survive a configuration change.
     */
    private NewsViewModel mNewsViewModel;
    // Value the surviving LiveData already held when this activity began observing.
    private List<NewsItem> mStaleNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        setStatusBar();
        setBarTitle(R.string.tab_news);
        mNewsViewModel = new ViewModelProvider(this).get(NewsViewModel.class);
        // Read before observe, because observing redelivers any value already held; onChanged
        // recognises that value by identity and skips it.
        mStaleNews = mNewsViewModel.getNewsItem().getValue();
        // The activity is both lifecycle owner and observer, so updates stop once it is destroyed.
        mNewsViewModel.getNewsItem().observe(this, this);
        // Must run before any page arrives, because onChanged appends to dataList and updates
        // loading views that this call creates.
        initViews();
        // Requests the first page; the load-more listener makes the same call with true.
        mNewsViewModel.getData(false);
    }

    private void initViews() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off, so requests come from load-more at the end of the list, which
        // fires automatically once it is enabled below.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);

        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.news_refresh);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        mLoadingAnim = AnimationUtils.loadAnimation(this, R.anim.news_loading);
        mLoadingAnim.setInterpolator(lin);

        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        mLoadingIv = (ImageView) findViewById(R.id.loading_iv);
        mLoadingTip = (TextView) findViewById(R.id.loading_tip);
        // The overlay starts spinning at once, before any request has returned.
        mLoadingIv.startAnimation(mLoadingAnim);

        //List
        mNewsRcl = (RecyclerView) findViewById(R.id.recycler_news);
        initRecyclerView();
        //动作监听器
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page; finishLoadMore in onChanged ends the footer's loading
                // state.
                mNewsViewModel.getData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mNewsViewModel.getData(false);
            }
        });
        mRefreshLayout.setEnableAutoLoadMore(true);
    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mNewsRcl.setHasFixedSize(true);
        mNewsRcl.setLayoutManager(layoutManager);

//底部间距
        int space = SizeUtils.dp2px(this, 8);
        mNewsRcl.addItemDecoration(new RecyclerViewSpacesItemDecoration("bottom_decoration", space));
        dataList = new ArrayList<>();
        mAdapter.register(NewsItem.class, new NewsBinder());

        // When ads are allowed, the advert entry goes in first, so each news page is appended
        // below it and the list already holds one row before any news arrives.
        canshowAd = AdvertManager.getInstance().canShowAd();
        if (canshowAd) {
            advertItem = new FeedsAdvertItem();
            advertItem.isWhitebgColor = true;
            mAdapter.register(FeedsAdvertItem.class, new FeedsAdvertItemViewBinder());
            dataList.add(advertItem);
        }
        // onChanged later appends to dataList and notifies the adapter; every item class placed in
        // the list needs a binder registered first.
        mAdapter.setItems(dataList);
        mNewsRcl.setAdapter(mAdapter);
    }

    /**
     * Switches the overlay between its loading and failed looks. Without an active network it
     * shows failure whatever isError says. With a network, isError chooses failure, which stops
     * the animation, or loading, which restarts it.
     */
    private void setLoadingStatus(boolean isError) {
        boolean isNet = NetworkUtils.isNetworkActive(getApplication());
        if (isNet) {
            if (isError) {
                if (mFailDrawable == null) {
                    mFailDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_loadfailed, null);
                }
                mLoadingIv.clearAnimation();
                mLoadingIv.setImageDrawable(mFailDrawable);
                mLoadingTip.setText(R.string.update_fail);
            } else {
                if (mLoadingDrawable == null) {
                    mLoadingDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_loading, null);
                }
                mLoadingIv.setImageDrawable(mLoadingDrawable);
                mLoadingIv.startAnimation(mLoadingAnim);
            }
        } else {
            mLoadingIv.clearAnimation();
            if (mFailDrawable == null) {
                mFailDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_loadfailed, null);
            }
            mLoadingIv.setImageDrawable(mFailDrawable);
            mLoadingTip.setText(R.string.update_fail);
        }
    }

    /**
     * Appends each page delivered and updates the overlay and footer. Example: after a rotation
     * the LiveData still holds page P; observing redelivers P, which is skipped, and the list
     * fills again from the getData(false) reply.
     */
    @Override
    public void onChanged(List<NewsItem> newsItems) {
        // A page held over from a previous activity instance is skipped; the list reloads from the start.
        if (mStaleNews != null && newsItems == mStaleNews) {
            mStaleNews = null;
            return;
        }
        // Also cleared on any other delivery, so a later page that happens to be the same object
        // is still shown.
        mStaleNews = null;
        dataList.addAll(newsItems);
        mAdapter.notifyDataSetChanged();
        if (mRefreshLayout != null) {
            // A delay of 0 ends the load-more footer as soon as the page has been added.
            mRefreshLayout.finishLoadMore(0);
        }
        // An empty page switches the overlay to its failed look and makes a tap on it show the
        // spinner and request again with false.
        if (newsItems == null || newsItems.size() == 0) {
            setLoadingStatus(true);
            mLoadingRl.setOnClickListener(view -> {
                setLoadingStatus(false);
                mNewsViewModel.getData(false);
            });
        } else {
            // A non-empty page hides the overlay, stops its animation and removes the retry
            // handler.
            mLoadingRl.setVisibility(View.GONE);
            mLoadingIv.clearAnimation();
            mLoadingRl.setOnClickListener(null);
        }
    }

}
