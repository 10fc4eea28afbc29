/*
 * Binds each AqiDetailBean to a row showing its key, name and value. A colour bar is picked by how
 * many thresholds the parsed value strictly exceeds.
 */
package com.drarino.weather.ui.weather.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.R;
import com.drarino.weather.model.AqiDetailBean;

import java.util.List;

/**
 * 空气质量卡片里的各项污染物，色条按数值分级（50/100/150/200/300）。
 */
public class AqiAdapter extends BaseQuickAdapter<AqiDetailBean, BaseViewHolder> {
    /**
     * Thresholds in ascending order; the loop below relies on this order.
     */
    private static final int[] LEVELS = {50, 100, 150, 200, 300};
    /**
     * Six colours for five thresholds, one per band: index 0 is at or below 50, and index 5 is
     * above 300.
     */
    private static final int[] COLORS = {0xFF00E400, 0xFFFFFF00, 0xFFFF7E00, 0xFFFF0000, 0xFF99004C, 0xFF7E0023};

    public AqiAdapter(int layoutResId, List<AqiDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AqiDetailBean item) {
        helper.setText(R.id.tv_aqi_name, item.getKey());
        helper.setText(R.id.tv_aqi_desc, item.getName());
        helper.setText(R.id.tv_aqi_value, item.getValue());
        int level = 0;
        try {
            double value = Double.parseDouble(item.getValue());
            // Example: 120 exceeds 50 and 100 but not 150, so level is 2. Exactly 100 stays at
            // level 1, and 301 reaches level 5, the last colour.
            while (level < LEVELS.length && value > LEVELS[level]) {
                level++;
            }
        } catch (NumberFormatException | NullPointerException e) {
            // 没有数值时按最低级显示
        }
        // level never goes past LEVELS.length, which is 5, so the index stays inside COLORS.
        helper.getView(R.id.view_aqi_qlty).setBackgroundColor(COLORS[level]);
    }
}
