/*
 * Carries a FavoritesBusBean and a favorite flag; the two setFavorite overloads set one each, and
 * the flag starts false because the constructor sets only the bean.
 */
package com.drarino.weather.event;

import com.drarino.weather.model.FavoritesBusBean;

public class BusFavoritesEvent {

    public void setFavorite(FavoritesBusBean data) {
        this.data = data;
    }

    public void setFavorite(boolean check) {
        isFavorite = check;
    }

    private FavoritesBusBean data;

    private boolean isFavorite;

    public BusFavoritesEvent(FavoritesBusBean data) {
        this.data = data;
    }

    public FavoritesBusBean getFavorite() {
        return data;
    }

    public boolean isFavorite() {
        return isFavorite;
    }
}
