/*
 * Serializable holder for one forecast entry inside a Constellation's lists: a list of Content
 * items plus string fields for the best match, label, lucky colour, lucky number, name, forecast
 * text and group key. It has no logic beyond accessors and toString, and every field starts null
 * until its setter or deserialization fills it.
 */
package com.drarino.weather.model.constellation;

import java.io.Serializable;
import java.util.List;

/**
 * 运程建议类
 *
 */
public class Prediction implements Serializable {
    /**
     * Nested items; null if never set, and then toString prints "contents=null".
     */
    private List<Content> contents; // 内容
    private String goodCompatibility; // 适配星座
    private String label; // 标签
    private String luckyColor; // 幸运色
    private String luckyNumber; // 幸运数字
    private String name; // 名称
    /**
     * The forecast text itself, as distinct from label and name.
     */
    private String text; // 预测
    private String groupKey; // group key

    public List<Content> getContents() {
        return contents;
    }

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

    public void setContents(final List<Content> contents) {
        this.contents = contents;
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

    /**
     * Prints every field in declaration order, with contents first through List.toString;
     * Constellation.toString embeds this output once for each entry in its lists.
     */
    @Override
    public String toString() {
        return "Prediction{"
                + "contents="
                + contents + ", goodCompatibility='" + goodCompatibility + '\'' + ", label='" + label + '\'' + ", luckyColor='" + luckyColor + '\'' + ", luckyNumber='" + luckyNumber + '\'' + ", name='" + name + '\'' + ", "
                + "text='" + text + '\'' + ", groupKey='" + groupKey + '\'' + '}';
    }
}
