package com.selrelia.android.weather.main.animation.view;

/**
 * 可运行动画的自定义View
 * @see RainView
 * @see SnowView
 */
public interface Animation {

    /**
     * 运行动画
     */
    void run();

    /**
     * 释放动画占用的资源
     */
    void release();
}
