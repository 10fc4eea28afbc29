/*
 * Room DAO for StandInfoBean rows; it declares no operations beyond BaseDao.
 */
package com.drarino.weather.Dao;

import androidx.room.Dao;

import com.drarino.weather.model.StandInfoBean;

@Dao
public abstract class StandInfoBeanDao extends BaseDao<StandInfoBean> {

}
