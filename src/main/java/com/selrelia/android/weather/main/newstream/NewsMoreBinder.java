/*
 * Shows a NewsHeaderItem as a header row inflated from layout_news_title and makes the whole row
 * open NewsActivity when tapped. onCreateViewHolder builds a ViewHolder that caches the row's
 * Context and its image view. onBindViewHolder then uses that cached Context to start the
 * activity, so the adapter never has to supply a Context.
 */
package com.selrelia.android.weather.main.newstream;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelia.android.weather.R;

import me.drakeet.multitype.ItemViewBinder;

public class NewsMoreBinder extends ItemViewBinder<NewsHeaderItem, NewsMoreBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View root = inflater.inflate(R.layout.layout_news_title, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull NewsHeaderItem item) {

        // A new listener is set on every bind and replaces the one a recycled row already had; the
        // bound item itself is never read.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(viewHolder.context, NewsActivity.class);
               viewHolder.context.startActivity(intent);
            }
        });

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView newsMoreView;
        /**
         * Taken from the row view at construction and reused by every click on that row.
         */
        Context context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            context = itemView.getContext();
            newsMoreView = itemView.findViewById(R.id.iv_news_more);
        }
    }
}
