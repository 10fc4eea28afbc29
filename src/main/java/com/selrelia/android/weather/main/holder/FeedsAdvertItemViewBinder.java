/*
 * Shows a feed advert inside a list row. It reuses the layout_advert_center2 layout but requests
 * its ad through showFeedsAd. Binding works only while the item's isDataChanged flag is set: it
 * clears the flag, optionally whitens the background, shows the container and passes it to the
 * advert manager singleton. The close callback hides the container again.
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
import com.selrelia.android.weather.main.item.FeedsAdvertItem;

import me.drakeet.multitype.ItemViewBinder;

public class FeedsAdvertItemViewBinder extends ItemViewBinder<FeedsAdvertItem, FeedsAdvertItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.layout_advert_center2, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedsAdvertItem item) {
        // Unchanged items are skipped, so recycling the row does not trigger repeated ad requests.
        if  (item.isDataChanged) {
            item.isDataChanged = false;
            if (item.isWhitebgColor) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
            // Needed because an earlier onClose may have hidden the container.
            holder.adContainerView.setVisibility(View.VISIBLE);
            AdvertManager.getInstance().showFeedsAd(holder.adContainerView, new CommonAdvertUtils.OnAdCloseListener() {
                @Override
                public void onClose(int i, Object o) {
                    // The container stays GONE until the next changed bind makes it visible.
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

        ViewGroup adContainerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view that receives the feed ad. The id comes from the shared center2 layout.
            adContainerView = itemView.findViewById(R.id.ad_container_view);
        }
    }
}
