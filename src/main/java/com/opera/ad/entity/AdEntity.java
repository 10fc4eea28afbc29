package com.opera.ad.entity;

import androidx.annotation.Nullable;

/**
 * What a loaded ad plays: the video of a VIDEO_16x9 ad.
 */
public final class AdEntity {
    @Nullable
    public String videoUrl;
}
