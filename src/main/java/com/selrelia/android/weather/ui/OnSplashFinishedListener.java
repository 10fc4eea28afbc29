/*
 * Declares two callbacks, one for a city being added and one for the splash screen finishing.
 */
package com.selrelia.android.weather.ui;

public interface OnSplashFinishedListener {

    /**
     * 添加城市回复
     */
    void onCityAdd();

    /**
     * 开机画面由跳转时的回复
     */
    void onSplashFinished();
}
