/*
 * Binds one NewsItem to a row of the news list: the title, source and time text, an icon loaded by
 * Glide, and a click that opens the item's link in the app's web view screen. The holder finds its
 * views once, so each bind only sets values.
 */
package com.selrelia.android.weather.main.newstream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrelia.android.weather.R;
import com.drarino.weather.ui.setting.WebViewActivity;

import me.drakeet.multitype.ItemViewBinder;

public class NewsBinder extends ItemViewBinder<NewsItem, NewsBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {

        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.item_news_rcl, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull NewsItem data) {
        // White is applied only when the flag is on; otherwise the background set here is left
        // unchanged.
        if (data.isWhitebgColor) {
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }
        viewHolder.titleView.setText(data.title);
        viewHolder.sourceView.setText(data.source);
        viewHolder.timeView.setText(data.time);
        viewHolder.itemView.setOnClickListener(view -> {

            // When the link is null or empty, the tap returns before any intent is built.
            if (data != null && TextUtils.isEmpty(data.link)) {
                return;
            }

            Intent intent = new Intent();
            intent.setClass(viewHolder.context, WebViewActivity.class);
            // Passes the link, the news tab title and the news key as extras.
            intent.putExtra("url", data.link);
            intent.putExtra("title", viewHolder.context.getResources().getString(R.string.tab_news));
            intent.putExtra("key", WebViewActivity.KEY_NEWS);
            // SINGLE_TOP reuses a WebViewActivity already at the top of the task instead of
            // stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            viewHolder.context.startActivity(intent);
        });
        // A placeholder colour fills the icon view until the image loads.
        Glide.with(viewHolder.context)
                .load(data.iconUrl)
                .placeholder(R.color.settingBgPlaceHolder)
                .into(viewHolder.iconView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        private final View itemView;

        private final TextView titleView;
        private final ImageView iconView;
        private final TextView sourceView;
        private final TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The row's context is kept for starting activities and for Glide.
            context = itemView.getContext();
            titleView = (TextView) itemView.findViewById(R.id.item_news_title);
            iconView = (ImageView) itemView.findViewById(R.id.item_news_icon);
            sourceView = (TextView) itemView.findViewById(R.id.item_news_author);
            timeView = (TextView) itemView.findViewById(R.id.item_news_time);
        }
    }


}
