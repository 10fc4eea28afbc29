/*
 * Gives Room DAOs for BaseEntity subtypes the common insert, update and delete, plus whole-table
 * queries whose SQL is built at run time. Each public helper builds a SimpleSQLiteQuery from the
 * entity's table name and passes it to a protected @RawQuery method that Room implements. The
 * table name is found again on every call, by reflection and a fresh entity instance.
 */
package com.drarino.weather.Dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.drarino.weather.model.BaseEntity;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Description:通用Dao，增删改查，按表名拼接的查询走 @RawQuery
 */
public abstract class BaseDao<T extends BaseEntity> {

    /**
     * REPLACE overwrites a row with the same primary key instead of failing; the returned value is
     * the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(T obj);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insert(List<T> list);

    @Delete
    public abstract void delete(T obj);

    @Update
    public abstract int update(T obj);

    public void deleteAll() {
        doDeleteAll(new SimpleSQLiteQuery("delete from " + getTableName()));
    }

    // 列名拼进 SQL，值走参数
    public void deleteByParams(String params, String value) {
        // For example deleteByParams("cityId", "42") runs "delete from <table> where cityId=?"
        // with "42" bound, so the column name must be a real column.
        doDeleteByParams(new SimpleSQLiteQuery("delete from " + getTableName() + " where " + params + "=?", new Object[]{value}));
    }

    public List<T> findAll() {
        return doFindAll(new SimpleSQLiteQuery("select * from " + getTableName()));
    }

    public List<T> findAll(String params, String value) {
        return doFindAll(new SimpleSQLiteQuery("select * from " + getTableName() + " where " + params + "=?", new Object[]{value}));
    }

    // 倒序：定位城市的 cityIndex 为 Integer.MAX_VALUE，排在第一位
    public List<T> doQueryByOrder(String order) {
        // Always descending: order "cityIndex" gives "select * from <table> order by cityIndex
        // desc".
        return doQueryByOrder(new SimpleSQLiteQuery("select * from " + getTableName() + " order by " + order + " desc"));
    }

    @RawQuery
    protected abstract int doDeleteAll(SupportSQLiteQuery query);

    @RawQuery
    protected abstract int doDeleteByParams(SupportSQLiteQuery query);

    @RawQuery
    protected abstract List<T> doFindAll(SupportSQLiteQuery query);

    @RawQuery
    protected abstract T doFind(SupportSQLiteQuery query);

    @RawQuery
    protected abstract List<T> doQueryByLimit(SupportSQLiteQuery query);

    @RawQuery
    protected abstract List<T> doQueryByOrder(SupportSQLiteQuery query);

    /**
     * 表名取自实体的 getTableName()；实体类型从 XxxDao extends BaseDao&lt;Xxx&gt; 读出（getClass() 为 XxxDao_Impl）。
     */
    private String getTableName() {
        // This cast is outside the try, so a DAO whose superclass is not declared as BaseDao<Xxx>
        // fails here with ClassCastException instead of the IllegalStateException below.
        Class<?> clazz = (Class<?>) ((ParameterizedType) getClass().getSuperclass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // newInstance needs an accessible no-argument constructor on the entity; the instance
            // is only used to ask for its table name.
            return ((BaseEntity) clazz.newInstance()).getTableName();
        } catch (Exception e) {
            throw new IllegalStateException("no table for " + clazz, e);
        }
    }
}
