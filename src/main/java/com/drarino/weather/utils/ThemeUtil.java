/*
 * Resolves the theme's colorPrimary attribute to the colour resource it points to.
 */
package com.drarino.weather.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 主题相关
 */
public class ThemeUtil {

    /**
     * 当前主题 colorPrimary 所引用的颜色资源 id（主题中须写成 @color/…）
     */
    public static int getCurrentColorPrimary(Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs true the reference chain is followed; if the theme gives a literal
        // colour instead, resourceId is 0.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.resourceId;
    }
}
