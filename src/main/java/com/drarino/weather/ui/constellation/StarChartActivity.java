/*
 * Shows a grid of star-chart entries from StarChartFetcher, together with one native ad.
 * verticalUI and horizontalUI rebuild the adapter and grid with 4 or 6 columns. A posted task then
 * computes the spacing from the screen and item widths and installs GridSpacingItemDecoration.
 * Clicking a cell calls that entry's gotoDest. The native ad is loaded in initViews into
 * ad_container, shown from its load callback, and paused, resumed and destroyed along with the
 * activity.
 */
package com.drarino.weather.ui.constellation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.databinding.ActivityStarChartBinding;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.base.BaseActivity;
import com.drarino.weather.ui.constellation.adapter.StarChartAdapter;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.safedk.android.utils.Logger;

public class StarChartActivity extends BaseActivity {
    private StarChartAdapter mAdapter;
    private ActivityStarChartBinding mBinding;
    private RecyclerView.ItemDecoration mItemDecoration;
    private RecyclerView mGridView;
    protected OpNativeAd mNativeAd;

    /**
     * Splits the horizontal spacing between neighbouring cells so that every gap between columns
     * equals spacing; with includeEdge, the outer edges get spacing as well.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private int upSpacing;
        private boolean includeEdge;
        private boolean includeUpEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        public GridSpacingItemDecoration(int spanCount, int spacing, int upSpacing, boolean includeEdge,
            boolean includeUpEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.upSpacing = upSpacing;
            this.includeEdge = includeEdge;
            this.includeUpEdge = includeUpEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column of the cell within its row, from 0 to spanCount-1.
            int column = position % spanCount;
            if (includeEdge) {
                // With spanCount 4 and spacing 40, column 0 gets 40/10, column 1 gets 30/20, and
                // column 3 gets 10/40, so each inner gap is 10+30=40.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (includeUpEdge) {
                    // Cells in the first row, positions below spanCount, get a third of upSpacing
                    // on top, and every cell gets upSpacing at its bottom.
                    if (position < spanCount && (position / spanCount) == 0) {
                        outRect.top = upSpacing / 3;
                    } else if (position < spanCount) {
                        outRect.top = upSpacing;
                    }
                    outRect.bottom = upSpacing;
                }

            } else {
                // Without edges, the outer sides get 0; with spanCount 4 and spacing 40, column 0
                // gets 0/30 and column 1 gets 10/20, so each gap is 40.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row but the first gets spacing on top, which spaces the rows apart.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Returns without starting anything if the intent is null.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    private void setRecyclerView(Context context, boolean isVertical, int resId) {
        mAdapter = new StarChartAdapter(resId, StarChartFetcher.getDataList(context));
        // 4 columns in portrait and 6 in landscape; this count also drives the spacing maths in
        // the posted task.
        final int spanCount = isVertical ? 4 : 6;
        mGridView.setLayoutManager(new GridLayoutManager(this, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        mGridView.setAdapter(mAdapter);
        // Removes the previous decoration so that offsets do not stack when the orientation
        // changes and the grid is rebuilt.
        mGridView.removeItemDecoration(mItemDecoration);
        mItemDecoration = null;
        // The task runs after the current pass. With screen 1080, star 200 and 4 columns, the free
        // width is 280, the edges take 280/5*2=112, padding is 168, and spacing is 168/3=56.
        mGridView.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = ScreenUtils.getScreenWidth();
                int starWidth = getResources().getDimensionPixelOffset(R.dimen.star_w);
                int equalsWidth = screenWidth - starWidth * spanCount;
                int horizontalEdge = equalsWidth / (spanCount + 1) * 2;
                int padding = screenWidth - starWidth * spanCount - horizontalEdge;
                if (null == mItemDecoration) {
                    int resId = isVertical ? R.dimen.star_padding_vertical : R.dimen.star_padding;
                    int spacing = padding / (spanCount - 1);
                    int verticalSpace = getResources().getDimensionPixelOffset(resId);
                    mItemDecoration = new GridSpacingItemDecoration(spanCount, spacing, verticalSpace, true, true);
                }
                mGridView.addItemDecoration(mItemDecoration);
            }
        });

        // The clicked item is cast to StarChartBean; that entry decides where to go.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StarChartFetcher.StarChartBean starBean = (StarChartFetcher.StarChartBean) adapter.getItem(position);
            starBean.gotoDest(StarChartActivity.this);

        });
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, StarChartActivity.class);
        safedkStartActivity(context, intent);
    }

    @Override
    protected ViewBinding getLayoutViewBinding() {
        // The binding is inflated once and the same instance is returned on every later call.
        if (mBinding == null) {
            mBinding = ActivityStarChartBinding.inflate(getLayoutInflater());
        }
        return mBinding;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void horizontalUI() {
        super.horizontalUI();
        setRecyclerView(this, false, R.layout.item_star_chart);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setDisplayHomeAsUpEnabled(true);
        BarUtils.setStatusBarLightMode(this, true);
        getSupportActionBar().setTitle(getString(R.string.star_title));
        DrarinoStatsReporter.createHoroscopeEvent(this);
        mGridView = mBinding.recyclerView;
        loadNativeAd(R.id.ad_container, "warnNative1");
    }

    @Override
    protected void loadData() {
    }

    protected void loadNativeAd(int id, String logicId) {
        final FrameLayout container = findViewById(id);
        // Destroys any previous ad before a new one replaces it.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        String pId = AdsSDKInfo.getPlacementID(logicId);
        // With no placement id for the logical id, nothing is loaded and mNativeAd keeps its old
        // reference.
        if (TextUtils.isEmpty(pId)) {
            return;
        }
        mNativeAd = new OpNativeAd(this, pId);
        // The listener is set before loadAd, so the ad is shown in the container as soon as it
        // loads.
        mNativeAd.setListener(new OpNativeAd.NativeAdListener() {
            @Override
            public void adLoad() {
                mNativeAd.showAd(StarChartActivity.this, container);
            }
        });
        mNativeAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }

    @Override
    protected void verticalUI() {
        super.verticalUI();
        setRecyclerView(this, true, R.layout.item_star_chart);
    }

}
