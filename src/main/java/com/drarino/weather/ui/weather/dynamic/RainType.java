/*
 * Rain background type with short and long drop counts fixed at construction. Lightning and snow
 * start off, and their setters can switch either one on or off at any time after construction.
 */
package com.drarino.weather.ui.weather.dynamic;

import android.content.Context;

/**
 * 雨：短雨滴和长雨滴的数量，可带闪电或雪
 */
public class RainType extends BaseWeatherType {
    private final int mShortCount;
    private final int mLongCount;
    private boolean isFlashing;
    private boolean isSnowing;

    public RainType(Context context, int shortCount, int longCount) {
        super(context);
        mShortCount = shortCount;
        mLongCount = longCount;
    }

    /**
     * Both flags are independent, so lightning and snow can be on together.
     */
    public void setFlashing(boolean flashing) {
        isFlashing = flashing;
    }

    public void setSnowing(boolean snowing) {
        isSnowing = snowing;
    }
}
