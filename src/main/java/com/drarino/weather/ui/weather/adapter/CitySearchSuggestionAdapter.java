/*
 * Lists city search results, one row per CityBean.Location, showing only the location name in
 * R.id.title. The rows come from the data list given to the constructor.
 */
package com.drarino.weather.ui.weather.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.R;
import com.drarino.weather.model.heweather.CityBean;

import java.util.List;

/**
 * 城市搜索结果
 */
public class CitySearchSuggestionAdapter extends BaseQuickAdapter<CityBean.Location, BaseViewHolder> {

    public CitySearchSuggestionAdapter(int layoutResId, List<CityBean.Location> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.Location item) {
        helper.setText(R.id.title, item.getName());
    }
}
