/*
 * Binds a list of life index entries to the rows of a list view, showing a title, a description
 * and, depending on each entry's type, an icon and an info block. setData replaces the whole list,
 * and getView reuses rows through a ViewHolder kept in the row's tag. Row clicks are forwarded to
 * a listener set by setOnItemClickListener.
 */
package com.selrelia.android.weather.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelia.android.common.bean.ExpBean;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活指数
 */
public class LifeIndexAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ExpBean> mData = new ArrayList<ExpBean>();
    private AdapterView.OnItemClickListener mItemClickListener;
    private ExpBean mTomorrowCarLimit;

    public LifeIndexAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen, and
     * null data leaves an empty list. This method does not call notifyDataSetChanged itself.
     */
    public void setData(List<ExpBean> data,ExpBean tomorrowCar) {
        mData.clear();
        if(data != null) {
            mData.addAll(data);
        }
        mTomorrowCarLimit = tomorrowCar;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, which is also the id passed to the click listener.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view. Otherwise the holder
            // stored in its tag is reused, so findViewById runs once per row view.
            convertView = mInflater.inflate(R.layout.inner_life_index_item, null);
            holder = new ViewHolder();
            holder.lifeIndexIcon = ((ImageView) convertView.findViewById(R.id.prec_icon));
            holder.lifeIndexTitle = ((TextView) convertView.findViewById(R.id.precipitation_title));
            holder.lifeIndexDesc = ((TextView) convertView.findViewById(R.id.precipitation_content));
            holder.lifeIndexInfo = convertView.findViewById(R.id.life_info_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        ExpBean expBean = (ExpBean) getItem(position);
        // A new listener is set on each bind so that the click carries this row's current
        // position. The parent passed to the listener is null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != mItemClickListener) {
                    mItemClickListener.onItemClick(null, view, position, getItemId(position));
                }
            }
        });
        // set view data
        String iconUrl = expBean.exp_pic_url;
        String name = expBean.exp_name;
        String desc = expBean.exp_note;
        // When the note is empty the level is shown instead. If both are empty, the description
        // view is hidden below.
        if(TextUtils.isEmpty(desc)) {
            desc = expBean.exp_level; //note为空时使用exp_level显示
        }
        // Type 0 shows the info block and icon, and 99 hides the block. Type 1 shows the block and
        // clears the icon, so a recycled row does not keep what its previous item set.
        if(expBean.type == 0){
            //生活指数
            holder.lifeIndexInfo.setVisibility(View.VISIBLE);
            holder.lifeIndexIcon.setImageResource(WeatherUtils.getLiftIcon(expBean.exp_no));
        }else if(expBean.type == 1){
            //健康指数
            holder.lifeIndexInfo.setVisibility(View.VISIBLE);
            holder.lifeIndexIcon.setImageDrawable(null);
        }else if(expBean.type==99){
            holder.lifeIndexInfo.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(desc)){
            holder.lifeIndexDesc.setVisibility(View.GONE);
        }else{
            holder.lifeIndexDesc.setVisibility(View.VISIBLE);
            holder.lifeIndexDesc.setText(desc);
        }

        // Title and description are made visible again when they have text, since a recycled row
        // may have had them hidden.
        if(TextUtils.isEmpty(name)){
            holder.lifeIndexTitle.setVisibility(View.GONE);
        }else {
            holder.lifeIndexTitle.setVisibility(View.VISIBLE);
            holder.lifeIndexTitle.setText(name);
        }

        return convertView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    static class ViewHolder {
        ImageView lifeIndexIcon;
        TextView lifeIndexTitle;
        TextView lifeIndexDesc;
        View lifeIndexInfo;
    }
}
