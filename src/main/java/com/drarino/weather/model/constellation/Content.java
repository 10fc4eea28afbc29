/*
 * One entry of a fortune list: either a rated text section with a category, title and body, or a
 * placeholder row that carries a native ad. It is Serializable so that lists can be saved with
 * their text and flags.
 */
package com.drarino.weather.model.constellation;

import com.drarino.weather.ads.entity.OpNativeAd;

import java.io.Serializable;

/**
 * 运程的一项内容（如 love、career），或列表中的广告占位
 */
public class Content implements Serializable {
    /**
     * 字段名即 JSON 键，由 Constellation.fromJson 解析
     */
    private String name; // 类别
    private String label; // 标题
    private String text; // 内容
    /**
     * rating is an int star count with no range check; it is 0 when the JSON omits it.
     */
    private int rating; // 星级
    private boolean placeholder; // 是否广告占位
    // 列表会放进 Bundle 保存，广告对象不参与序列化
    private transient OpNativeAd ad;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public int getRating() {
        return rating;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * After a list is restored from a Bundle, the transient ad is null while placeholder stays
     * true, so a placeholder row may have no ad to show.
     */
    public OpNativeAd getAd() {
        return ad;
    }

    public void setAd(OpNativeAd ad) {
        this.ad = ad;
    }
}
