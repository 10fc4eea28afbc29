/*
 * Room DAO for busLine_detail rows: it sets a line's favorite flag by LGUID and fetches one row
 * matched on any given column.
 */
package com.drarino.weather.Dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.drarino.weather.model.BusLineDetail;

@Dao
public abstract class BusLineDetailDao extends BaseDao<BusLineDetail> {

    @Query("update busLine_detail set isFavorite=:isFavorite where LGUID=:LGUID")
    public abstract void updateFavoriteStatus(String LGUID, boolean isFavorite);

    /**
     * Delegates to doFind, so it returns the first matching row, or null when no row matches.
     */
    public BusLineDetail findFirst(String param, String value) {
        return doFind(new SimpleSQLiteQuery("select * from busLine_detail where " + param + "=? limit 1 offset 0", new Object[]{value}));
    }

}
