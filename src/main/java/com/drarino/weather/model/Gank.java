/*
 * Room entity for the gank table, keyed by a non-null string id. It holds one item's text fields,
 * its url, a used flag and the pixel size of its image. getTableName returns the same string as
 * the @Entity annotation, so a rename must change both.
 */
package com.drarino.weather.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 干货/妹子图数据库实体
 */
@Entity(tableName = "gank")
public class Gank extends BaseEntity {
    /**
     * Room requires a String primary key to be marked non-null. Nothing here enforces that, and
     * the field stays null until setId runs.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String createdAt;
    private String desc;
    private String publishedAt;
    private String source;
    private String type;
    private String url;
    /**
     * used is a plain boolean field, false on a new object until setUsed(true) is called.
     */
    private boolean used;
    private String who;
    /**
     * girlHeight and girlWidth are 0 until set. A ratio such as 600 / 400 = 1.5 only means
     * something once both are filled.
     */
    private int girlHeight; // 图片高
    private int girlWidth; // 图片宽

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUsed() {
        return used;
    }

    public String getWho() {
        return who;
    }

    public int getGirlHeight() {
        return girlHeight;
    }

    public int getGirlWidth() {
        return girlWidth;
    }

    @Override
    public String getTableName() {
        return "gank";
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setPublishedAt(final String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setUsed(final boolean used) {
        this.used = used;
    }

    public void setWho(final String who) {
        this.who = who;
    }

    public void setGirlHeight(final int girlHeight) {
        this.girlHeight = girlHeight;
    }

    public void setGirlWidth(final int girlWidth) {
        this.girlWidth = girlWidth;
    }
}
