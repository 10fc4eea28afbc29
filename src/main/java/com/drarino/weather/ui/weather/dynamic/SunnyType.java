/*
 * Sunny background type holding its ShortWeatherInfo. isCloud starts false, and setCloud can
 * switch it either way after construction.
 */
package com.drarino.weather.ui.weather.dynamic;

import android.content.Context;

/**
 * 晴，setCloud 后为多云
 */
public class SunnyType extends BaseWeatherType {
    private final ShortWeatherInfo mInfo;
    private boolean isCloud;

    public SunnyType(Context context, ShortWeatherInfo info) {
        super(context);
        mInfo = info;
    }

    public void setCloud(boolean cloud) {
        isCloud = cloud;
    }
}
