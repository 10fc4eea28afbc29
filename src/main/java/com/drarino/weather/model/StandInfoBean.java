/*
 * Room entity for the standinfo table, keyed by a numeric id. It holds a stop's SName, SCode,
 * InTime, an is_vicinity flag, and a number kept both as the int s_num and the string s_num_str.
 * Its getter and setter pairs let Room map each private field, and getTableName repeats the
 * @Entity name.
 */
package com.drarino.weather.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 公交站点数据库实体
 */
@Entity(tableName = "standinfo")
public class StandInfoBean extends BaseEntity {
    @PrimaryKey
    private long id;
    private String SName; // 站名
    private String SCode; // 站点编号
    private String InTime;
    /**
     * is_vicinity is stored as an int, not a boolean, and starts at 0 like s_num. s_num_str is set
     * separately from s_num, so updating one leaves the other unchanged.
     */
    private int is_vicinity; // 是否附近站点
    private int s_num;
    private String s_num_str;

    public long getId() {
        return id;
    }

    public String getSName() {
        return SName;
    }

    public String getSCode() {
        return SCode;
    }

    public String getInTime() {
        return InTime;
    }

    public int getIs_vicinity() {
        return is_vicinity;
    }

    public int getS_num() {
        return s_num;
    }

    public String getS_num_str() {
        return s_num_str;
    }

    @Override
    public String getTableName() {
        return "standinfo";
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setSName(final String SName) {
        this.SName = SName;
    }

    public void setSCode(final String SCode) {
        this.SCode = SCode;
    }

    public void setInTime(final String inTime) {
        this.InTime = inTime;
    }

    public void setIs_vicinity(final int is_vicinity) {
        this.is_vicinity = is_vicinity;
    }

    public void setS_num(final int s_num) {
        this.s_num = s_num;
    }

    public void setS_num_str(final String s_num_str) {
        this.s_num_str = s_num_str;
    }
}
