/*
 * Lists weather warnings handed over through the starting intent. show() serializes the list into
 * the extras, and initViews reads it back and sets up a vertical list with an animated adapter
 * inside a pull-to-refresh layout. loadData() binds that same list to the adapter. A refresh
 * fetches nothing new: it rebinds the list from the intent and stops the spinner.
 */
package com.drarino.weather.ui.weather;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.drarino.weather.R;
import com.drarino.weather.databinding.ActivityWarnBinding;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.weather.adapter.WarnAdapter;
import com.drarino.weather.utils.ThemeUtil;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.util.List;

public class WarnActivity extends BaseInteAdActivity {
    /**
     * Extra key shared by show() and initViews for the warning list.
     */
    private static final String KEY_LIST = "dataList";
    private static final String TAG = "WarnActivity";

    private ActivityWarnBinding mBinding;
    private List<WarningBean.Warning> mDataList;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;

    private WarnAdapter mAdapter;
    /**
     * The ad source tag is chosen by orientation: "horwarn" in landscape, "warn" in portrait.
     */
    @Override
    protected String getAdSource() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return "horwarn";
        }else{
            return "warn";
        }
    }

    @Override
    protected EventParams.ADTYPE getAdType() {
        return EventParams.ADTYPE.AD_WARN_INTE;
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void logStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * The list is cast to Serializable, so its class must implement Serializable or the cast
     * throws ClassCastException; show_inter_ad is always true.
     */
    public static void show(Context context, List<WarningBean.Warning> warnings) {
        Intent intent = new Intent(context, WarnActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, (Serializable) warnings);
        intent.putExtra("show_inter_ad", true);
        intent.putExtras(bundle);
        logStartActivity(context, intent);
    }

    @Override
    protected ViewBinding getLayoutViewBinding() {
        if (mBinding == null) {
            mBinding = ActivityWarnBinding.inflate(getLayoutInflater());
        }
        return mBinding;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.disaster_warning));
        setToolBarColor(R.color.black);
        BarUtils.setStatusBarLightMode(this, true);
        // Unchecked cast of the extra; the result is null when the activity was started without
        // the KEY_LIST extra.
        mDataList = (List<WarningBean.Warning>) getIntent().getSerializableExtra(KEY_LIST);
        mRecyclerView = mBinding.warnList;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data and loadData fills it; items appear with load animation
        // 1 and a duration of 1000.
        mAdapter = new WarnAdapter(this, R.layout.item_disaster, null);
        mAdapter.setDuration(1000);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout = mBinding.refresh;

        // A pull gesture calls loadData, which rebinds mDataList and clears the refreshing state.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mRefreshLayout.setColorSchemeResources(ThemeUtil.getCurrentColorPrimary(this));
        DrarinoStatsReporter.getInstance().createWarnEvent(this);
    }

    @Override
    protected void loadData() {
        // Rebinds the list read in initViews without making any request, so the content is the
        // same after every refresh; setRefreshing(false) stops the spinner that a pull started.
        mAdapter.setNewData(mDataList);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DrarinoStatsReporter.getInstance().startWarnEvent(this);
    }
}
