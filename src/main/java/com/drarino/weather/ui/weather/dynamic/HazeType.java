/*
 * Haze background type; it holds nothing beyond the base Context.
 */
package com.drarino.weather.ui.weather.dynamic;

import android.content.Context;

/**
 * 霾
 */
public class HazeType extends BaseWeatherType {

    public HazeType(Context context) {
        super(context);
    }
}
