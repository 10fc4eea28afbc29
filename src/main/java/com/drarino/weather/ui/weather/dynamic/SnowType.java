/*
 * Snow background type holding a flake count fixed at construction, alongside the base Context.
 */
package com.drarino.weather.ui.weather.dynamic;

import android.content.Context;

/**
 * 雪：雪花数量
 */
public class SnowType extends BaseWeatherType {
    private final int mCount;

    public SnowType(Context context, int count) {
        super(context);
        mCount = count;
    }
}
