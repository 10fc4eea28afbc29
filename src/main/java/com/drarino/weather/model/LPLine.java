/*
 * Room entity for the lp_line table: one line keyed by a non-null string id. It stores the name,
 * direction, fromWhere, toWhere, startTime, endTime, minTime, maxTime, lineDirect and stations,
 * all as strings. Each private field has a getter and setter that Room uses for mapping, and
 * getTableName repeats the @Entity table name.
 */
package com.drarino.weather.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 公交线路数据库实体
 */
@Entity(tableName = "lp_line")
public class LPLine extends BaseEntity {
    @PrimaryKey
    @NonNull
    private String id;
    private String name; // 线路名
    private String direction; // 方向
    private String fromWhere; // 起点
    private String toWhere; // 终点
    private String startTime; // 首班
    private String endTime; // 末班
    /**
     * minTime and maxTime are plain strings, so comparing them orders text, not durations: "9"
     * sorts after "10".
     */
    private String minTime;
    private String maxTime;
    private String lineDirect;
    /**
     * stations is a single string field, so Room stores whatever it holds as one text value,
     * unchanged.
     */
    private String stations; // 站点

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDirection() {
        return direction;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getToWhere() {
        return toWhere;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMinTime() {
        return minTime;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public String getLineDirect() {
        return lineDirect;
    }

    public String getStations() {
        return stations;
    }

    @Override
    public String getTableName() {
        return "lp_line";
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

    public void setFromWhere(final String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setToWhere(final String toWhere) {
        this.toWhere = toWhere;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public void setMinTime(final String minTime) {
        this.minTime = minTime;
    }

    public void setMaxTime(final String maxTime) {
        this.maxTime = maxTime;
    }

    public void setLineDirect(final String lineDirect) {
        this.lineDirect = lineDirect;
    }

    public void setStations(final String stations) {
        this.stations = stations;
    }
}
