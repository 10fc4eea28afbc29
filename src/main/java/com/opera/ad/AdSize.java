/*
 * Lists supported ad sizes as width and height pairs, each with the creative types it accepts.
 * AdView converts width and height from dp to pixels when laying out a loaded ad.
 */
package com.opera.ad;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.Set;

/**
 * An enum for supported ad size.<br>
 * 广告尺寸
 *
 */
public enum AdSize {
    /**
     * {@code 300 * 250}.<br>
     * medium rectangle(300*250) ad
     */
    MEDIUM_RECTANGLE(300, 250, EnumSet.of(CreativeType.DISPLAY_HTML_300x250));

    final int width;
    final int height;

    @NonNull
    private final Set<CreativeType> mCreativeTypes;

    AdSize(@NonNull int width, int height, Set<CreativeType> creativeTypes) {
        this.width = width;
        this.height = height;
        this.mCreativeTypes = creativeTypes;
    }

    /**
     * True only for a creative type in this size's set. MEDIUM_RECTANGLE accepts just
     * DISPLAY_HTML_300x250.
     */
    boolean match(@NonNull CreativeType creativeType) {
        return mCreativeTypes.contains(creativeType);
    }
}
