/*
 * Binds one row of the hourly details list from a NowHourlyBean: wind speed with direction, wind
 * scale, precipitation and cloud tiles, a clock time cut from the forecast time string, the
 * temperature, the weather text and a day or night icon.
 */
package com.drarino.weather.ui.weather.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.GlideApp;
import com.drarino.weather.R;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.utils.IconUtils;
import com.drarino.weather.utils.StringUtils;
import com.drarino.weather.views.ItemHourlyView;

import java.util.List;

public class HourlyDetailAdapter extends BaseQuickAdapter<NowHourlyBean,BaseViewHolder> {


    public HourlyDetailAdapter(int layoutResId, @Nullable List<NowHourlyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NowHourlyBean item) {

        // A null entry leaves the recycled row showing whatever it held before.
        if (item != null) {
            ((ItemHourlyView) helper.getView(R.id.windspeed)).setItemInfo(StringUtils.getWindSpeed(item.getWindSpeed()) + "-" + item.getWindDir());
            ((ItemHourlyView) helper.getView(R.id.windsc)).setItemInfo(item.getWindScale() + mContext.getString(R.string.windscale));
            ((ItemHourlyView) helper.getView(R.id.precip)).setItemInfo(item.getPrecip() + "%");
            ((ItemHourlyView) helper.getView(R.id.cloud)).setItemInfo(item.getCloud() + "%");


            String time = item.getFxTime();
            if (!TextUtils.isEmpty(time)) {
                // Same cut as the hourly strip: a time ending in "T13:00+08:00" yields "13:00",
                // and the string must be at least 11 characters long.
                String sub = time.substring(time.length() - 11, time.length() - 6);
                helper.setText(R.id.item_weather_date,sub);
            }

            TextView itemWeatherTemp = helper.getView(R.id.item_weather_temp);
            // On phones the temperature text is shrunk to 18sp; tablets keep the size from the
            // layout.
            if (!DeviceUtils.isTablet()) {
                itemWeatherTemp.setTextSize(18);
            }
            itemWeatherTemp.setText(StringUtils.getTemp(item.getTemp()));
            helper.setText(R.id.item_weather_info, item.getText());

            ImageView imageView = helper.getView(R.id.item_weather_image);

            // A code containing "d" picks the day icon with the "d" removed, and any other code
            // picks the night icon with the "n" removed.
            if (item.getIcon().contains("d")) {
                GlideApp.with(mContext).load(IconUtils.getDayIconDark(item.getIcon().replace("d", ""))).into(imageView);
            } else {
                GlideApp.with(mContext).load(IconUtils.getNightIconDark(item.getIcon().replace("n", ""))).into(imageView);
            }
        }
    }
}
