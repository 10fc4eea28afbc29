/*
 * Room entity for rows of the busLine_detail table, keyed by a numeric id. Each row carries a
 * line's id, name, direction, and first and last departure times, all as strings. Room reads and
 * writes the private fields through the getter and setter pairs. getTableName returns the same
 * name as the @Entity annotation, so the two must change together.
 */
package com.drarino.weather.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 公交线路详情数据库实体
 */
@Entity(tableName = "busLine_detail")
public class BusLineDetail extends BaseEntity {
    @PrimaryKey
    private long id;
    private String LGUID; // 线路id
    private String LName; // 线路名
    private String LDirection; // 方向
    private String LFStdFTime; // 首班时间
    private String LFStdETime; // 末班时间
    /**
     * is_favorite and isFavorite are separate fields with separate accessors. Setting one never
     * updates the other, so a reader sees only what was written to that same field.
     */
    private int is_favorite;
    private boolean isFavorite; // 是否收藏

    public long getId() {
        return id;
    }

    public String getLGUID() {
        return LGUID;
    }

    public String getLName() {
        return LName;
    }

    public String getLDirection() {
        return LDirection;
    }

    public String getLFStdFTime() {
        return LFStdFTime;
    }

    public String getLFStdETime() {
        return LFStdETime;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public String getTableName() {
        return "busLine_detail";
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setLGUID(final String LGUID) {
        this.LGUID = LGUID;
    }

    public void setLName(final String LName) {
        this.LName = LName;
    }

    public void setLDirection(final String LDirection) {
        this.LDirection = LDirection;
    }

    public void setLFStdFTime(final String LFStdFTime) {
        this.LFStdFTime = LFStdFTime;
    }

    public void setLFStdETime(final String LFStdETime) {
        this.LFStdETime = LFStdETime;
    }

    public void setIs_favorite(final int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setFavorite(final boolean favorite) {
        isFavorite = favorite;
    }
}
