/*
 * Overcast background type, keeping the ShortWeatherInfo it was built with, fixed for the object's
 * life, alongside the base Context.
 */
package com.drarino.weather.ui.weather.dynamic;

import android.content.Context;

/**
 * 阴
 */
public class OvercastType extends BaseWeatherType {
    private final ShortWeatherInfo mInfo;

    public OvercastType(Context context, ShortWeatherInfo info) {
        super(context);
        mInfo = info;
    }
}
