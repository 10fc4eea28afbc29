/*
 * Serializable holder of header strings for a sign: display text, name, label, lucky colour, lucky
 * number, best match and group key. These are the same string fields that Prediction carries,
 * without its contents list, and every field starts null until its setter runs.
 */
package com.drarino.weather.model.constellation;

import java.io.Serializable;

/**
 * 头部数据信息类
 */
public class HeaderData implements Serializable {
    private String text; // 文字
    private String name; // 星座
    private String label; // 标签
    private String luckyColor; // 幸运颜色
    /**
     * Kept as a String, not a number, so its text is stored and shown exactly as given.
     */
    private String luckyNumber; // 幸运数字
    /**
     * Holds the best-matching sign as text; nothing here checks it against a known sign.
     */
    private String goodCompatibility; // 最佳配对
    /**
     * Stored as given; nothing in this class uses it to group or look up entries.
     */
    private String groupKey; // 星座关键字

    public String getGoodCompatibility() {
        return goodCompatibility;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getLabel() {
        return label;
    }

    public String getLuckyColor() {
        return luckyColor;
    }

    public String getLuckyNumber() {
        return luckyNumber;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public void setGoodCompatibility(final String goodCompatibility) {
        this.goodCompatibility = goodCompatibility;
    }

    public void setGroupKey(final String groupKey) {
        this.groupKey = groupKey;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setLuckyColor(final String luckyColor) {
        this.luckyColor = luckyColor;
    }

    public void setLuckyNumber(final String luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setText(final String text) {
        this.text = text;
    }
}
