/*
 * Abstract base for every entry model in the weather and news lists; each new instance starts
 * marked as changed.
 */
package com.selrelia.android.weather.main.item;

public abstract class Item {

    //判断数据是否需要更新ITEM
    public boolean isDataChanged = true;

}
