/*
 * Tags each row of a multi-type list with a view type and a span size; the adapter library calls
 * getItemType to choose the layout for each row.
 */
package com.drarino.weather.model.heweather;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class QuickMultipleEntity implements MultiItemEntity, Serializable {

    /**
     * Item type ids for the list sections; they have to stay distinct, since two sections sharing
     * an id would be given the same layout.
     */
    public static final int HEADER = 0;
    public static final int HOURLY = 1;
    public static final int DAILY = 2;
    public static final int WIND = 3;
    public static final int AIR = 4;
    public static final int INFO = 5;
    public static final int AD_NATIVE = 6;
    public static final int WARN = 7;
    public static final int TOMRROW = 8;
    public static final int LIFE = 9;
    public static final int NEWS = 10;
    public static final int STAR = 11;
    public static final int GAME = 12;



    /**
     * Span widths intended for spanSize; the constructor accepts any int and does not check it
     * against these values.
     */
    public static final int SPAN_SIZE_1 = 1;
    public static final int SPAN_SIZE_2 = 2;
    public static final int SPAN_SIZE_3 = 3;

    public int itemType;
    public int spanSize;

    public QuickMultipleEntity(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
