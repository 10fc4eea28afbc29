/*
 * Holds one life-index entry as strings. Only type and level have setters, so only those two can
 * be rewritten after the bean is filled; every getter returns its field as stored, or null if it
 * was never set.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;

/**
 * 一条生活指数。type：1 运动，2 洗车，3 穿衣，5 紫外线。
 */
public class LifeTypeBean implements Serializable {
    private String date; // 日期
    private String type; // 指数类型
    private String name; // 指数名称
    private String level; // 等级
    private String category; // 等级描述
    private String text; // 建议

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
