/*
 * Serializable holder for one zodiac sign's forecast on a date and in a language, with a list of
 * Prediction entries and a list of integer happiness scores. fromJson and toJson convert the whole
 * object, nested lists included, through GsonUtils.
 */
package com.drarino.weather.model.constellation;

import com.blankj.utilcode.util.GsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 12星座信息类
 *
 */
public class Constellation implements Serializable {
    private String date; // 日期
    private String lang; // 语言
    private String sign; // 星座
    private List<Prediction> lists; // 运程建议
    private List<Integer> happiness; // 幸运指数

    /**
     * Any exception thrown while parsing is swallowed and returns null, so callers must check for
     * null rather than catch.
     */
    public static Constellation fromJson(final String json) {
        Constellation constellation;
        try {
            constellation = GsonUtils.fromJson(json, Constellation.class);
        } catch (Exception e) {
            constellation = null;
        }
        return constellation;
    }

    public String getDate() {
        return date;
    }

    public List<Integer> getHappiness() {
        return happiness;
    }

    public String getLang() {
        return lang;
    }

    public List<Prediction> getLists() {
        return lists;
    }

    public String getSign() {
        return sign;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setHappiness(final List<Integer> happiness) {
        this.happiness = happiness;
    }

    public void setLang(final String lang) {
        this.lang = lang;
    }

    public void setLists(final List<Prediction> lists) {
        this.lists = lists;
    }

    public void setSign(final String sign) {
        this.sign = sign;
    }

    /**
     * Serializes every field, including the nested Prediction list, so the result can be passed
     * back to fromJson.
     */
    public String toJson() {
        return GsonUtils.toJson(this);
    }

    /**
     * The lists are printed with List.toString, so each Prediction shows through its own toString.
     */
    @Override
    public String toString() {
        return "Constellation{"
                + "date='" + date + '\''
                + ", lang='" + lang + '\''
                + ", sign='" + sign + '\''
                + ", lists=" + lists
                + ", happiness=" + happiness
                + "}";
    }
}
