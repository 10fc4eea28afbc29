/*
 * Binds the multi-day forecast row. The item's data set and start index go to a WeatherTrendView
 * chart. Tapping a chart entry opens its url in a web view and logs the main_click_forecast event.
 * A spoken description is built from a few of the entries. All of this happens only when the
 * item's isDataChanged flag is set, and the flag is cleared before the chart is refreshed.
 */
package com.selrelia.android.weather.main.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.main.item.ForecastItem;
import com.selrelia.android.weather.view.WeatherTrendView;

import me.drakeet.multitype.ItemViewBinder;

public class ForecastItemViewBinder extends ItemViewBinder<ForecastItem, ForecastItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_weather_forecast, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ForecastItem item) {
        // Unchanged items skip rebinding, so the chart and its click listener keep what the last
        // changed bind gave them.
        if (item != null && item.isDataChanged) {
           item.isDataChanged = false;
            holder.showForecastChat(item);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        WeatherTrendView trendView;

        public ViewHolder(View itemView) {
            super(itemView);
            trendView = itemView.findViewById(R.id.forecast_chat_view);
        }

        void showForecastChat(ForecastItem item) {
            trendView.setData(item.forecastDataSet, item.forecastDataStartIndex);
            // The lambda captures this item, so taps read the data set as it stood at the last
            // changed bind.
            trendView.setOnItemClickListener(position -> {
                // Taps at positions past the end of the data set are ignored instead of indexing
                // out of range.
                if (position >= item.forecastDataSet.size()) {
                    return;
                }
                WeatherTrendView.Data data = item.forecastDataSet.get(position);
                // Entries with no url do nothing and send no analytics event.
                if (data == null || StringUtils.stringIsNull(data.url)) {
                    return;
                }
                RecyclerViewHolder.gotoWebView(itemView.getContext(), data.url);
                DataAnalyticsUtils.onEvent(itemView.getContext(), "main_click_forecast");
            });

            //Content Description
            int size = 0;
            String forecastContent = "";
            // The first entry (size 0) is skipped and the loop stops once size reaches 4, so at
            // most entries 1 to 3 are described. With five entries, indexes 1, 2 and 3 are read.
            for(WeatherTrendView.Data theData : item.forecastDataSet) {
                if(size > 0) {
                    if(size >= 4) {
                        break;
                    }
                    // Each described entry adds week, weather, high temperature with unit, wind
                    // direction and wind power. Trailing spaces separate the entries.
                    forecastContent += theData.week + "  " + theData.dayWeatherDesc + " " + theData.highTemper + theData.unit +" " + theData.windDirection+ " " + theData.windPower + "       ";
                }
                size++;
            }

            // With one entry or none, the description is the empty string.
            trendView.setContentDescription(forecastContent);
        }
    }
}
