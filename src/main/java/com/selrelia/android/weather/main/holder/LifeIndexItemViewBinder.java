/*
 * Binds the life-index grid row. Each holder owns a LifeIndexAdapter set on a GridForLifeProposal
 * and acts as the grid's item click listener. A changed bind stores the item on the holder, then
 * pushes the item's index list and an optional car-limit entry into the adapter. A click reads the
 * stored item: it ignores out-of-range positions and type 1 entries, logs main_click_exp with the
 * entry name, and opens the entry's link url in a web view.
 */
package com.selrelia.android.weather.main.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.main.adapter.LifeIndexAdapter;
import com.selrelia.android.weather.main.item.LifeIndexItem;
import com.selrelia.android.weather.view.GridForLifeProposal;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class LifeIndexItemViewBinder extends ItemViewBinder<LifeIndexItem, LifeIndexItemViewBinder.ViewHolder> {
    public static final long one_day = 24 * 60 * 60 * 1000;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_weather_life_index, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LifeIndexItem data) {
        if (data != null && data.isDataChanged) {
            LifeIndexItem item = data;
            // Stored before the size check, so the click handler sees the newest item even when
            // its data set is empty.
            holder.data = item;
            // With an empty data set, isDataChanged stays true and the next bind tries again.
            if (item.dataSet.size() > 0) {
                holder.itemView.setTag(item.cityWeather);
                ExpBean carLimitData = null;
                // The car limit entry at index 1 is passed only when carLimit holds two or more
                // entries. With fewer it stays null.
                if (item.cityWeather != null && item.cityWeather.carLimit != null
                        && item.cityWeather.carLimit.size() > 1) {
                    carLimitData = item.cityWeather.carLimit.get(1);
                }
                // The adapter receives the new list and car-limit entry and redraws its cells. The
                // grid is then asked to lay out again, since its size may change with the number
                // of entries.
                holder.innerAdapter.setData(item.dataSet, carLimitData);
                holder.innerAdapter.notifyDataSetChanged();
                holder.grid.requestLayout();
                // Cleared only after a non-empty set has been applied.
                item.isDataChanged = false;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        GridForLifeProposal grid;
        /**
         * Created once per holder and kept across binds. Only its data changes.
         */
        LifeIndexAdapter innerAdapter;
        public static final String LINK_TYPE_WEB = "2";
        public static final String LINK_TYPE_MIX_ACTIVITY = "0";
        Context context;
        /**
         * Item from the latest changed bind. It is null until the first such bind, which the click
         * handler checks.
         */
        LifeIndexItem data;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext(); // NOSONAR
            grid = itemView.findViewById(R.id.life_proposal_grid);
            innerAdapter = new LifeIndexAdapter(itemView.getContext());
            // The holder itself handles grid taps, so clicks arrive in onItemClick below.
            innerAdapter.setOnItemClickListener(this);
            grid.setAdapter(innerAdapter);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // 处理数据为空的情况
            if (data == null || data.dataSet == null || data.dataSet.size() <= position) {
                return;
            }

            // 类型为1的项不处理点击
            ExpBean bean = (ExpBean) innerAdapter.getItem(position);
            if (bean.type == 1) {
                return;
            }

            // Repeats the bounds check from the top of the method, so it holds whenever execution
            // reaches here.
            if (data != null && data.dataSet != null && data.dataSet.size() > position) {
                ExpBean expBean = data.dataSet.get(position);
                HashMap<String, String> map = new HashMap<>();
                String exp_name = expBean.exp_name;
                map.put("name", exp_name);
                // The event carries the entry name under the key name.
                DataAnalyticsUtils.onEvent(context, "main_click_exp", map);

                String exp_linkUrl = expBean.exp_linkUrl;
                // The entry's link url is opened in a web view after the event is logged.
                RecyclerViewHolder.gotoWebView(context,exp_linkUrl);
            }
        }
    }
}
