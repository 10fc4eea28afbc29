/*
 * Room DAO for LPLine with no members of its own; every operation comes from BaseDao.
 */
package com.drarino.weather.Dao;

import androidx.room.Dao;

import com.drarino.weather.model.LPLine;

@Dao
public abstract class LPLineDao extends BaseDao<LPLine> {
}
