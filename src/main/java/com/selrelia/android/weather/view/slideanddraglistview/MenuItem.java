/*
 * Appearance and side of one slide-menu button. It is assembled through Builder, and the list's
 * rows read its fields directly when they create the button views.
 */
package com.selrelia.android.weather.view.slideanddraglistview;

import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一个按钮，direction 为 -1 时在条目右侧（向左滑露出），为 1 时在左侧
 */
public class MenuItem {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    /**
     * Fields are package-private; any field left unset keeps its Java default of 0 or null, except
     * direction.
     */
    int width;
    Drawable background;
    Drawable icon;
    String text;
    int textSize;
    int textColor;
    int direction = DIRECTION_RIGHT;

    public static class Builder {
        /**
         * The Builder mutates and returns a single instance, so calling build twice, or setting
         * values after build, changes the same MenuItem.
         */
        private final MenuItem mItem = new MenuItem();

        /** 宽度，像素 */
        public Builder setWidth(int width) {
            // The width also feeds menuWidth, which limits how far a row can slide and decides
            // where it settles.
            mItem.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            mItem.background = background;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            mItem.icon = icon;
            return this;
        }

        public Builder setText(String text) {
            mItem.text = text;
            return this;
        }

        /** 字号，sp */
        public Builder setTextSize(int textSize) {
            mItem.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            mItem.textColor = textColor;
            return this;
        }

        /**
         * Expects DIRECTION_LEFT or DIRECTION_RIGHT; any other value still places the button in
         * the right strip, and that value is passed unchanged to the click callback.
         */
        public Builder setDirection(int direction) {
            mItem.direction = direction;
            return this;
        }

        public MenuItem build() {
            return mItem;
        }
    }
}
