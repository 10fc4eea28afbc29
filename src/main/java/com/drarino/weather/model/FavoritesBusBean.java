package com.drarino.weather.model;

/**
 * 收藏的公交线路，随 BusFavoritesEvent 传递
 */
public class FavoritesBusBean {
}
