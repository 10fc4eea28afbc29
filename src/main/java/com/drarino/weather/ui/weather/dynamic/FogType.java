/*
 * Fog background type; it holds nothing beyond the base Context.
 */
package com.drarino.weather.ui.weather.dynamic;

import android.content.Context;

/**
 * 雾
 */
public class FogType extends BaseWeatherType {

    public FogType(Context context) {
        super(context);
    }
}
