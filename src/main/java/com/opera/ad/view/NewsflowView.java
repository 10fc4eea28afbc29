/*
 * Builds a newsflow ad's layout in code: a vertical column with the title on top and, below it, a
 * row of images that takes the remaining height. bind replaces whatever the view held before, so
 * it can be called again for another ad.
 */
package com.opera.ad.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.opera.ad.NativeAd;

/**
 * Shows a newsflow ad as its title over one image, or over a row of three.
 */
public class NewsflowView extends AdContainerView {

    public NewsflowView(@NonNull Context context) {
        super(context);
    }

    public void bind(@NonNull NativeAd nativeAd) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(nativeAd.getTitle());
        column.addView(title);
        LinearLayout row = new LinearLayout(getContext());
        // A height of 0 with weight 1 lets the row fill the space the title leaves.
        column.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // A main image takes priority. Only without one are the three numbered images used, each
        // getting a third of the row, and a missing url still leaves an empty slot.
        if (nativeAd.getImageUrl() != null) {
            addImage(row, nativeAd.getImageUrl());
        } else {
            addImage(row, nativeAd.getImageUrl1());
            addImage(row, nativeAd.getImageUrl2());
            addImage(row, nativeAd.getImageUrl3());
        }
        // Old content is cleared only after the new column is fully built.
        removeAllViews();
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addImage(@NonNull LinearLayout row, @Nullable String url) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(image, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        Glide.with(this).load(url).into(image);
    }
}
