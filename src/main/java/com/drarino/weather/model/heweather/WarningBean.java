/*
 * Wraps the warning list of a response on top of the shared fields inherited from HeBaseBean. Each
 * nested Warning is one alert held as strings. Only its title, level and text can be rewritten
 * after loading; the other fields stay as received.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;
import java.util.List;

/**
 * 灾害预警返回实体；没有预警时 warning 为空列表
 */
public class WarningBean extends HeBaseBean implements Serializable {
    /**
     * The getter hands out this list itself, not a copy, so changes a caller makes to it show up
     * in this bean.
     */
    private List<Warning> warning;

    public List<Warning> getWarning() {
        return warning;
    }

    public static class Warning implements Serializable {
        private String pubTime; // 发布时间
        private String title; // 标题
        private String level; // 预警等级
        private String type; // 预警类型代码
        private String typeName; // 预警类型名称
        private String text; // 详细描述

        public String getPubTime() {
            return pubTime;
        }

        public String getTitle() {
            return title;
        }

        public String getLevel() {
            return level;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getText() {
            return text;
        }

        /**
         * These three setters let callers replace the displayed wording and level of an alert in
         * place.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
