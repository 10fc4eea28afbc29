/*
 * Holds a pollutant key, name and value as strings, exactly as passed to the constructor. Nothing
 * can change them afterwards, and no value is checked, so any of them may be null.
 */
package com.drarino.weather.model;

/**
 * 空气质量详情的一项，如 ("PM2.5", "细颗粒物", "35")
 */
public class AqiDetailBean {
    private String key; // 污染物代号
    private String name; // 污染物名称
    private String value; // 数值

    public AqiDetailBean(String key, String name, String value) {
        this.key = key;
        this.name = name;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
