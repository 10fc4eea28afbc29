/*
 * Base for the animated background types, holding the Context passed in for subclasses to use.
 */
package com.drarino.weather.ui.weather.dynamic;

import android.content.Context;

/**
 * 动态天气背景类型，子类保存各自的绘制参数
 */
public abstract class BaseWeatherType {
    protected final Context mContext;

    public BaseWeatherType(Context context) {
        mContext = context;
    }
}
