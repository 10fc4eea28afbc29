// Stand-in for the TradPlus SDK: only what this app calls; no ad network is reached.
package com.tradplus.ads.base.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class TPImageLoader {
    private static final TPImageLoader sInstance = new TPImageLoader();

    public static TPImageLoader getInstance() {
        return sInstance;
    }

    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
