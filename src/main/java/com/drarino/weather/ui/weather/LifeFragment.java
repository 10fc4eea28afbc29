/*
 * Shows one group of life indices for a city, chosen by position, in a grid or a row depending on
 * orientation. newInstance() stores the position and city id as arguments, and onCreateView()
 * reads them back after inflating the binding. lazyFetchData() reads the city's weather only from
 * the local cache, under a key made from the city id plus the app language, and shows nothing when
 * that entry or its index list is missing. Configuration changes swap the layout manager without
 * reloading data.
 */
package com.drarino.weather.ui.weather;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.drarino.weather.R;
import com.drarino.weather.databinding.FragmentLifeBinding;
import com.drarino.weather.model.heweather.LifeListBean;
import com.drarino.weather.model.heweather.DrarinoWeather;
import com.drarino.weather.ui.base.BaseContentFragment;
import com.drarino.weather.ui.weather.adapter.LifeIndexAdapter;
import com.drarino.weather.utils.ACache;
import com.drarino.weather.utils.AppUtil;

public class LifeFragment extends BaseContentFragment {
    private static final String KEY_POSITION = "position";
    private static final String KEY_CITYID = "cityId";

    private int mPosition;
    private DrarinoWeather mDrarinoWeather;
    private LifeIndexAdapter mAdapter;
    private ACache mCache;
    private RecyclerView mGridView;
    private String mCityId;
    private FragmentLifeBinding mBinding;


    public static LifeFragment newInstance(int position, String cityId) {

        Bundle args = new Bundle();
        // The int is boxed to an Integer here, and initView() casts it back to int.
        args.putSerializable(KEY_POSITION, position);
        args.putSerializable(KEY_CITYID, cityId);
        LifeFragment fragment = new LifeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // Needs the arguments set by newInstance(); without them getArguments() has nothing to
        // read.
        mPosition = (int) getArguments().getSerializable(KEY_POSITION);
        mCityId = (String) getArguments().getSerializable(KEY_CITYID);
        mCache = ACache.get(getActivity());
        mGridView = mBinding.lifeView;
    }

    @Override
    protected void lazyFetchData() {
        // The cache key joins the city id and the language, so each language has its own cached
        // weather.
        String cacheWeatherData = mCache.getAsString(mCityId + AppUtil.getLanguage());
        mDrarinoWeather = DrarinoWeather.fromJson(cacheWeatherData);
        if (null == mDrarinoWeather || null == mDrarinoWeather.getLifeIndex()) {
            return;
        }
        // mPosition must be a valid index into the life index list.
        LifeListBean lifeListBean = mDrarinoWeather.getLifeIndex().get(mPosition);
        int layout;
        // Tablets use the wider item layout, except those AppUtil.isLittePad() flags, which get
        // the phone layout.
        if (DeviceUtils.isTablet() && !AppUtil.isLittePad()) {
            layout = R.layout.item_index;
        } else {
            layout = R.layout.item_index_phone;
        }
        mAdapter = new LifeIndexAdapter(layout, lifeListBean.getTypeList());
        setLayoutManager();
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLayoutManager();
        // The adapter is null until lazyFetchData() has found cached data.
        if (null != mAdapter) mAdapter.notifyDataSetChanged();
    }

    private void setLayoutManager() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalUI();
        } else {
            verticalUI();
        }
    }


    private void verticalUI() {
        // A two-column grid is used in portrait.
        mGridView.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
    }

    private void horizontalUI() {
        // In landscape the items sit in a single horizontal row.
        mGridView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentLifeBinding.inflate(inflater, container, false);
        View view = mBinding.getRoot();
        // initView() has to run after the binding is inflated, because it takes the grid view from
        // mBinding.
        initView();
        return view;
    }
}
