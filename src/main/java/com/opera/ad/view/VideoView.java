/*
 * Adds a platform VideoView that fills this display view and plays the ad's video in it;
 * setAdEntity hands over the URL, and playback starts by itself once the player is prepared.
 */
package com.opera.ad.view;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.entity.AdEntity;
import com.opera.ad.feed.FeedAdUiStyle;

/**
 * Plays a VIDEO_16x9 ad over its poster image.
 */
public class VideoView extends DisplayView {
    @NonNull
    private final android.widget.VideoView player;

    public VideoView(@NonNull Context context) {
        super(context);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(mp -> player.start());
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        super.setImageUrl(imageUrl);
        showContent();
    }

    public void setAdEntity(@Nullable AdEntity adEntity) {
        // A null entity or a null video URL leaves the player's current URI unchanged.
        if (adEntity != null && adEntity.videoUrl != null) {
            player.setVideoURI(Uri.parse(adEntity.videoUrl));
        }
    }

    public void setAdStyle(@Nullable FeedAdUiStyle adStyle) {
    }

    @Override
    public void destroy() {
        // Playback is stopped before the parent is torn down.
        player.stopPlayback();
        super.destroy();
    }
}
