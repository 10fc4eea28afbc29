/*
 * Shows the second centre advert inside a list row. Each holder inflates the advert layout once,
 * and binding asks the advert manager singleton to fill the holder's container view. The item's
 * isDataChanged flag controls the work, so an ad is requested only once per change. The flag is
 * cleared before the request is made. The close callback hides the container.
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
import com.selrelia.android.weather.main.item.Center2AdvertItem;

import me.drakeet.multitype.ItemViewBinder;

public class Center2AdvertItemViewBinder extends ItemViewBinder<Center2AdvertItem, Center2AdvertItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.layout_advert_center2, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Center2AdvertItem item) {
        // A rebind without a data change, such as a row scrolled back into view, leaves the
        // current ad views alone and starts no new ad request.
        if  (item.isDataChanged) {
            item.isDataChanged = false;
            // Visibility is restored first because an earlier close may have left the container
            // GONE.
            holder.adContainerView.setVisibility(View.VISIBLE);
            // There is no else branch: when the flag is false the row keeps whatever background it
            // already had.
            if (item.isWhitebgColor) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
            AdvertManager.getInstance().showCenter2Ad(holder.adContainerView, new CommonAdvertUtils.OnAdCloseListener() {
                @Override
                public void onClose(int i, Object o) {
                    // Closing collapses the container. It stays gone until the next bind with a
                    // data change.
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
         * The view with id ad_container_view that showCenter2Ad fills.
         */
        ViewGroup adContainerView;

        public ViewHolder(View itemView) {
            super(itemView);
            adContainerView = itemView.findViewById(R.id.ad_container_view);
        }
    }
}
