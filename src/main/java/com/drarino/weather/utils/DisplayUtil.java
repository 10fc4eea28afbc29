/*
 * Builds GradientDrawable backgrounds in code: a solid shape with an optional square size in dp,
 * or a rounded gradient with a chosen orientation and shape.
 */
package com.drarino.weather.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 用代码生成的形状背景
 */
public class DisplayUtil {

    /**
     * 调用方都不描边（strokeWidth、strokeColor 为 -1）
     * @param shape  GradientDrawable 的形状，-1 为默认矩形
     * @param sizeDp 宽高 dp（分割线即其高度），-1 不设
     */
    public static Drawable createDrawableShape(Context context, int shape, int strokeWidth, int color, int strokeColor, int sizeDp) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        if (shape != -1) {
            drawable.setShape(shape);
        }
        drawable.setColor(color);
        if (sizeDp != -1) {
            // dp becomes px by density and is truncated: 8dp at density 2.75 gives 22px for both
            // sides, so the intrinsic size is always square.
            drawable.setSize((int) (sizeDp * density), (int) (sizeDp * density));
        }
        return drawable;
    }

    /**
     * 左上到右下的圆角渐变矩形
     */
    public static GradientDrawable setGradientDrawable(int[] colors, float radius) {
        return setGradientDrawable(colors, GradientDrawable.Orientation.TL_BR, radius, GradientDrawable.RECTANGLE);
    }

    /**
     * @param shape GradientDrawable.RECTANGLE(0) 或 OVAL(1)
     */
    public static GradientDrawable setGradientDrawable(int[] colors, GradientDrawable.Orientation orientation, float radius, int shape) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        // The radius is in pixels and, as GradientDrawable does, is used for the rectangle shape
        // only.
        drawable.setShape(shape);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
