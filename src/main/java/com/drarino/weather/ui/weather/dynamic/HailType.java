/*
 * Hail background type; it holds nothing beyond the base Context.
 */
package com.drarino.weather.ui.weather.dynamic;

import android.content.Context;

/**
 * 冰雹
 */
public class HailType extends BaseWeatherType {

    public HailType(Context context) {
        super(context);
    }
}
