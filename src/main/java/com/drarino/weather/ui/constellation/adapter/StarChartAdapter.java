/*
 * Binds each star chart bean to a list row, showing its name and sub-name in two text views and
 * its starImage in the star_layout image view.
 */
package com.drarino.weather.ui.constellation.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.R;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;

import java.util.List;

public class StarChartAdapter extends BaseQuickAdapter<StarChartFetcher.StarChartBean, BaseViewHolder> {

    public StarChartAdapter(int layoutResId, @Nullable List<StarChartFetcher.StarChartBean> data) {
        super(layoutResId, data);
    }

    /**
     * starImage is used as a drawable resource id, so it must name an existing resource.
     */
    @Override
    protected void convert(BaseViewHolder helper, StarChartFetcher.StarChartBean item) {
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.sub_name, item.subName);

        ImageView imageView = helper.getView(R.id.star_layout);
        imageView.setImageResource(item.starImage);
    }
}
