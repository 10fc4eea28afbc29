/*
 * Feeds a tabbed view pager with one weather page per city and keeps a map from city id to the
 * refresh holder currently bound to that city's page. setData replaces the city list and clears
 * the map, and getViewForPage rebinds holders as pages are created or recycled. The other public
 * methods look up a city's holder in that map to finish or start a refresh, update the news
 * stream, reset the layout or capture a screenshot. When the city has no bound holder, they do
 * nothing or return null.
 */
package com.selrelia.android.weather.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.DataManager;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.main.holder.WeatherRefreshHolder;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Weather viewpager adapter
 */
public class SourcePaperAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private static final String TAG = "WeatherPaperAdapter";

    private LayoutInflater inflater;
    private Context mContext;
    private List<MyCityBean> mData;
    /**
     * Keyed by city_id. Each holder appears under at most one key, because getViewForPage removes
     * it before adding it again.
     */
    private HashMap<String, WeatherRefreshHolder> refreshLayoutMap;

    public SourcePaperAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mData = new ArrayList<MyCityBean>();
        refreshLayoutMap = new HashMap<String, WeatherRefreshHolder>();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: position none
        if (mData == null || mData.size() == 0)  {
            return -2;
        }
        int count = 0;

        // Compares the page view's tag with each city's id and returns the index of the first
        // match.
        Iterator iterator = mData.iterator();
        while (iterator.hasNext()) {
            MyCityBean myCityBean = (MyCityBean) iterator.next();
            if (((View) object).getTag().equals(myCityBean.city_id)) {
                return count;
            }
            count++;
        }
        return -2;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Position 0 is the location city tab. A recycled tab view is returned as it is,
            // keeping the layout it was first inflated with.
            if (position == 0) {
                // 定位城市tab
                convertView = inflater.inflate(R.layout.layout_city_loc_indicator, container, false);
            } else {
                convertView = inflater.inflate(R.layout.layout_city_indicator, container, false);
            }
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        MyCityBean data = getData(position);
        LogUtils.d(TAG, "getViewForPage: start " + (data != null ? data.city_id : null));
        // Pages with no city or an empty city id get the convertView back unchanged, which is null
        // when nothing was recycled.
        if (data == null || StringUtils.stringIsNull(data.city_id)) {
            return convertView;
        }

        WeatherRefreshHolder holder;
        if (convertView == null) {
            holder = new WeatherRefreshHolder(mContext, container);
            convertView = holder.getConvertView();
            convertView.setTag(holder);
        } else {
            holder = (WeatherRefreshHolder) convertView.getTag();
        }

        // A recycled holder may still be mapped to the city it showed before. For example, a
        // holder moved from city A to city B is removed from A first, so a refresh for A does not
        // reach the page now showing B.
        refreshLayoutMap.values().removeAll(Collections.singleton(holder));
        refreshLayoutMap.put(data.city_id, holder);
        holder.setData(data);
        holder.finishRefresh();
        LogUtils.d(TAG, "getViewForPage: end " + data.city_id);
        return convertView;
    }

    public void setData(List<MyCityBean> data) {
        LogUtils.d(TAG, "setData: ");
        // A null list keeps the current cities and map, but the pager is still notified.
        if (data != null) {
            mData.clear();
            //刷新前清空View
            refreshLayoutMap.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public MyCityBean getData(int position) {
        // Returns null for any position at or past the end of the list.
        if (mData != null && mData.size() > position) {
            return mData.get(position);
        }
        return null;
    }

    public void refresComplete(String cityId, boolean success) {
        LogUtils.d(TAG, "refresComplete: cityId=" + cityId + " isSuccess=" + success);
        if (!StringUtils.stringIsNull(cityId)) {
            //天气刷新后从数据库中取最新的数据。
            MyCityBean myCityBean = DataManager.obtain().getCity(cityId);
            //同步更新mData中的数据
            if (myCityBean != null) {
                // Every mData entry with this id is replaced by the bean just read from
                // DataManager. The bound holder below receives that bean only when the refresh
                // succeeded; on failure it just ends its refresh state.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i) == null) {
                        continue;
                    }
                    if (StringUtils.stringIsEqual(mData.get(i).city_id, cityId)) {
                        mData.set(i, myCityBean);
                    }
                }
            }

            WeatherRefreshHolder holder = refreshLayoutMap.get(cityId);
            if (holder != null) {
                holder.finishRefresh(success);
                if (success) {
                    holder.setData(myCityBean);
                }
            }
        }
    }

    /**
     * 自动刷新指定城市
     *
     * @param cityId
     */
    public void autoRefresh(String cityId) {
        if (!StringUtils.stringIsNull(cityId)) {
            WeatherRefreshHolder holder = refreshLayoutMap.get(cityId);
            if (holder != null) {
                holder.autoRefresh(100, 100, 1.0f, false);
            }
        }
    }

    public void resetCurrentPage(int position) {
        MyCityBean data = getData(position);
        if (data != null && !StringUtils.stringIsNull(data.city_id)) {
            WeatherRefreshHolder holder = refreshLayoutMap.get(data.city_id);
            if (holder != null) {
                holder.resetRefreshLayout();
            }
        }
    }

    public void refreshNewstream(String cityId) {
        if (!StringUtils.stringIsNull(cityId)) {
            WeatherRefreshHolder holder = refreshLayoutMap.get(cityId);
            if (holder != null) {
                // Ends load-more on the given city's page, then asks every bound holder to update
                // its news stream. A failure in one update stops the loop and is printed.
                holder.finishLoadMore(0);
            }

            try {
                for (Map.Entry<String, WeatherRefreshHolder> entity : refreshLayoutMap.entrySet()) {
                    if (entity.getValue() != null) {
                        entity.getValue().updateNewstream();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the id is empty or no holder is bound for it.
     */
    public Bitmap captureScreen(String cityId) {
        if (!StringUtils.stringIsNull(cityId)) {
            WeatherRefreshHolder holder = refreshLayoutMap.get(cityId);
            if (holder != null) {
                return holder.captureScreen();
            }
        }
        return null;
    }

    public void onResume() {

    }

    public void onPause() {

    }

}
