/*
 * Binds one hourly forecast entry per cell of a horizontal strip, sizing each cell so a fixed
 * number fit across the screen and filling in the temperature, the clock time and a day or night
 * icon.
 */
package com.drarino.weather.ui.weather.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.GlideApp;
import com.drarino.weather.R;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.utils.IconUtils;
import com.drarino.weather.utils.SizeUtils;
import com.drarino.weather.utils.StringUtils;

import java.util.List;

public class HourlyAdapter extends BaseQuickAdapter<NowHourlyBean, BaseViewHolder> {

    /**
     * Cells per screen width: 10 on tablets, and set to 7 on the first bind on phones.
     */
    private int withSize = 10;

    public HourlyAdapter(int layoutResId, List<NowHourlyBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NowHourlyBean item) {
        if (!DeviceUtils.isTablet()) {
            withSize = 7;
        }
        // Integer division: a 1080 px wide screen on a phone gives 1080 / 7 = 154 px per cell.
        int withItem = SizeUtils.getScreenWidth(mContext) / withSize;
        // The cast requires the item view to sit directly in a RecyclerView.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.width = withItem;
        helper.itemView.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_hourly_temp, StringUtils.getTemp(item.getTemp()));
        String time = item.getFxTime();
        if (!TextUtils.isEmpty(time)) {
            // Takes the five characters that sit eleven to six places from the end, so a time
            // ending in "T13:00+08:00" shows "13:00"; the string needs at least 11 characters.
            String sub = time.substring(time.length() - 11, time.length() - 6);
            helper.setText(R.id.tv_hourly_time, sub);
        }
        ImageView iv = helper.getView(R.id.iv_hourly_weather);
        if (item.getIcon().contains("d")) {
            GlideApp.with(mContext).load(IconUtils.getDayIconDark(item.getIcon().replace("d", ""))).into(iv);
        } else {
            GlideApp.with(mContext).load(IconUtils.getNightIconDark(item.getIcon().replace("n", ""))).into(iv);
        }
    }
}
