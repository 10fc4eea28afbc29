/*
 * Serializable holder for a list of crop rectangles, each giving a position, a size and the widget
 * type it applies to.
 */
package com.selrelia.android.utils;

import java.io.Serializable;
import java.util.List;

/**
 * 裁剪配置：每个插件类型一个裁剪区域
 */
public class CropImage implements Serializable {

    public List<CropRect> cropRect;

    public static class CropRect implements Serializable {
        public int x;
        public int y;
        public int width;
        public int height;
        public String widgetType;
    }
}
