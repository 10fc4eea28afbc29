/*
 * Sand background type; it holds nothing beyond the base Context.
 */
package com.drarino.weather.ui.weather.dynamic;

import android.content.Context;

/**
 * 扬沙
 */
public class SandstormType extends BaseWeatherType {

    public SandstormType(Context context) {
        super(context);
    }
}
