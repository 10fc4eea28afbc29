/*
 * Declares the Room DAO for Module, taking every operation from BaseDao.
 */
package com.drarino.weather.Dao;

import androidx.room.Dao;

import com.drarino.weather.model.Module;

@Dao
public abstract class ModuleDao extends BaseDao<Module> {


}
