/*
 * Room DAO for Gank entities that adds nothing to the BaseDao operations it inherits.
 */
package com.drarino.weather.Dao;

import androidx.room.Dao;

import com.drarino.weather.model.Gank;

@Dao
public abstract class GankDao extends BaseDao<Gank> {
}
