/*
 * Binds the hourly weather row. The item's hourWeathers list and start index go to a
 * HourWeatherView. Tapping an hour opens that entry's url in a web view and logs the
 * main_click_hour event. A spoken description is built from the first few hours. Binding happens
 * only while the item's isDataChanged flag is set, and the flag is cleared first.
 */
package com.selrelia.android.weather.main.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.main.item.HourWeatherItem;
import com.selrelia.android.weather.view.HourWeatherView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HourWeatherItemViewBinder extends ItemViewBinder<HourWeatherItem, HourWeatherItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_weather_hour, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HourWeatherItem item) {
        // Rows bound again without a data change keep their chart and listener from the previous
        // changed bind.
        if (item != null && item.isDataChanged) {
            item.isDataChanged = false;
            holder.showForecastChat(item);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        HourWeatherView view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.hour_chat_view);
        }

        void showForecastChat(HourWeatherItem item) {
            // The start index is passed through with the list. The view decides how it is used.
            view.setData(item.hourWeathers, item.startIndex);
            view.setOnItemClickListener(position -> {
                // The tapped position is used directly as an index into hourWeathers.
                HourWeatherView.Data data = item.hourWeathers.get(position);
                // A null entry or an empty url makes the tap do nothing, and no event is logged.
                if (data == null || StringUtils.stringIsNull(data.url)) {
                    return;
                }
                RecyclerViewHolder.gotoWebView(itemView.getContext(), data.url);
                DataAnalyticsUtils.onEvent(itemView.getContext(), "main_click_hour");
            });

            //Content Description
            String content = "";
            int num = 0;
            List<HourWeatherView.Data> weathers = item.hourWeathers;
            // A null or empty list leaves the description as the empty string.
            if (weathers != null && weathers.size() > 0) {
                for (HourWeatherView.Data data : weathers) {
                    // Null entries add nothing but still count toward the limit.
                    if (data != null) {
                        content += data.time + " " + data.weatherDesc + " " + data.temper + data.unit + "       ";
                    }
                    num ++;
                    // num counts every entry, null or not, so only the first three are examined.
                    // If the second is null, only the first and third are described.
                    if (num == 3) {
                        break;
                    }
                }
            }
            view.setContentDescription(content);
        }

        private void startActualActivity(Context _context, String url, int nettype) {
        }
    }
}
