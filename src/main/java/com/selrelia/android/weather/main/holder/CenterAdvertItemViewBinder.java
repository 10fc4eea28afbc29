/*
 * Shows the centre advert inside a list row. Each holder inflates layout_advert_center once, and
 * binding asks the advert manager singleton to place its ad into the holder's container view. The
 * work runs only when the item's isDataChanged flag is set, and the flag is cleared before the
 * request. The close callback hides the container.
 */
package com.selrelia.android.weather.main.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelia.android.weather.R;
import com.selrelia.android.weather.advert.AdvertManager;
import com.selrelia.android.weather.advert.CommonAdvertUtils;
import com.selrelia.android.weather.main.item.CenterAdvertItem;

import me.drakeet.multitype.ItemViewBinder;

public class CenterAdvertItemViewBinder extends ItemViewBinder<CenterAdvertItem, CenterAdvertItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.layout_advert_center, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CenterAdvertItem item) {
        // Rows that are bound again without a data change keep their current ad and do not request
        // another.
        if  (item.isDataChanged) {
            item.isDataChanged = false;
            // White is applied only when the item asks for it. Otherwise the existing background
            // stays.
            if (item.isWhitebgColor) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
            // Made visible again because a previous close may have set it to GONE.
            holder.adContainerView.setVisibility(View.VISIBLE);
            AdvertManager.getInstance().showCenterAd(holder.adContainerView, new CommonAdvertUtils.OnAdCloseListener() {
                @Override
                public void onClose(int i, Object o) {
                    // After a close the row shows no ad space until a later bind with changed
                    // data.
                    holder.adContainerView.setVisibility(View.GONE);
                }

                @Override
                public void onClick() {

                }

                @Override
                public void onLoad(int i, Object o) {

                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Container with id ad_container_view, handed to showCenterAd as the place to draw the ad.
         */
        ViewGroup adContainerView;

        public ViewHolder(View itemView) {
            super(itemView);
            adContainerView = itemView.findViewById(R.id.ad_container_view);
        }
    }
}
