/*
 * Adds a full-size, center-cropped ImageView to an ad container. When showContent is called, it
 * loads the stored image url into that view with Glide.
 */
package com.opera.ad.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

/**
 * Shows an ad's main image once its content is shown.
 */
public class DisplayView extends AdContainerView {
    @NonNull
    protected final ImageView imageView;
    @Nullable
    private String imageUrl;

    public DisplayView(@NonNull Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Call setImageUrl first: with no url set the image stays blank, and each call starts a new
     * Glide load.
     */
    public void showContent() {
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into(imageView);
        }
    }
}
