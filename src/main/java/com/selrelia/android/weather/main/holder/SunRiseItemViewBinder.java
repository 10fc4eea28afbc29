/*
 * Binds the detail row of the weather screen: sunrise and sunset times, felt temperature,
 * humidity, pressure and visibility. Tapping the sunrise or sunset text opens the item's sunUrl in
 * a web view. Tapping the detail layout opens the item's url. The felt-temperature unit label
 * comes from the stored unit_status setting, read through DbManager with the holder's context. All
 * work is gated by the item's isDataChanged flag, which is cleared first.
 */
package com.selrelia.android.weather.main.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.main.item.SunRiseItem;

import me.drakeet.multitype.ItemViewBinder;

public class SunRiseItemViewBinder extends ItemViewBinder<SunRiseItem, SunRiseItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_weather_sunrise, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SunRiseItem item) {
        // Rows bound again without a data change keep the texts and listeners from the last
        // changed bind.
        if (item != null && item.isDataChanged) {
            item.isDataChanged = false;
            holder.rise.setText(item.sunrise);
            holder.set.setText(item.sunset);
            // Each listener captures this item, so taps open the urls it held when bound. The next
            // changed bind replaces the listeners.
            holder.rise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty sunUrl makes the tap do nothing.
                    if (StringUtils.stringIsNull(item.sunUrl)) {
                        return;
                    }
                    RecyclerViewHolder.gotoWebView(holder.context, item.sunUrl);
                }
            });
            // Sunset uses the same sunUrl as sunrise, so both times lead to one page.
            holder.set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.stringIsNull(item.sunUrl)) {
                        return;
                    }
                    RecyclerViewHolder.gotoWebView(holder.context, item.sunUrl);
                }
            });
            // The detail layout opens the item's url, not sunUrl.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.stringIsNull(item.url)) {
                        return;
                    }
                    RecyclerViewHolder.gotoWebView(holder.context, item.url);
                }
            });
            // Only the number is set here. The unit label is chosen just below.
            holder.feelTemper.setText(item.feelTemper);
            // The setting is read from storage on every changed bind. Only the value "1" selects
            // Fahrenheit, and any other value gives Celsius.
            if (StringUtils.stringIsEqual(
                    DbManager.getInstance(holder.context).getSetValue("unit_status"), "1")) {
                // fahrenheit
                holder.feelTemperUnit.setText(holder.context.getString(R.string.temper_unit_fah));
            } else {
                // celsius
                holder.feelTemperUnit.setText(holder.context.getString(R.string.temper_unit_cel));
            }
            // Humidity goes into the view with id feelslike, as wired in the constructor.
            holder.humidity.setText(item.humidity);
            holder.pressure.setText(item.pressure);
            holder.visibility.setText(item.visibility);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView rise;
        TextView set;
        View layout;
        TextView feelTemper;
        TextView feelTemperUnit;
        TextView humidity;
        TextView pressure;
        TextView visibility;
        /**
         * Taken from the row view once. It is used for the settings lookup, unit strings and
         * opening web views.
         */
        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext(); // NOSONAR
            layout = itemView.findViewById(R.id.detail_layout);
            rise = itemView.findViewById(R.id.tv_sunrise);
            set = itemView.findViewById(R.id.tv_sunset);

            feelTemper = itemView.findViewById(R.id.feel_temper);
            feelTemperUnit = itemView.findViewById(R.id.feel_temper_unit);
            // The humidity field is bound to the view with id feelslike, not a humidity id.
            humidity = itemView.findViewById(R.id.feelslike);
            pressure = itemView.findViewById(R.id.pressure);
            visibility = itemView.findViewById(R.id.visibility);
        }

    }
}
