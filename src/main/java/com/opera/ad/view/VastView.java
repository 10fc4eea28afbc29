/*
 * Plays a VAST request's media in a full-size VideoView. setActive starts or pauses playback,
 * unregister pauses it, and destroy stops playback and removes the player.
 */
package com.opera.ad.view;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import vast.VastRequest;

/**
 * Plays the media of a VAST ad while it is active.
 */
public class VastView extends AdView {
    @NonNull
    private final android.widget.VideoView player;

    public VastView(@NonNull Context context, @NonNull VastRequest request) {
        super(context, null);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Without a media url, the player is given no source.
        if (request.getMediaUrl() != null) {
            player.setVideoURI(Uri.parse(request.getMediaUrl()));
        }
    }

    public void setActive(boolean active) {
        if (active) {
            player.start();
        } else {
            player.pause();
        }
    }

    @Override
    public void unregister() {
        setActive(false);
    }

    @Override
    public void destroy() {
        // Playback is stopped before the player leaves the layout.
        player.stopPlayback();
        removeAllViews();
    }
}
