/*
 * Mutable holder for one language display name; name is null until setName is called.
 */
package com.drarino.weather.model;

/**
 * 语言列表中的一项
 */
public class LanguageInfo {
    private String name; // 语言名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
