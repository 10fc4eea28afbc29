/*
 * Callback for reacting when the lucky view item is clicked.
 */
package com.drarino.weather.ui.constellation.data;

public interface ItemLuckyViewObserver {
    void onItemLuckyViewClicked();
}
