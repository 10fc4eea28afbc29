/*
 * Serializable news item for a city; the publish time is a string, like every other field.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 新闻
 */
public class TextNews implements Serializable {

    public String id;
    public String cityCode;
    public String title;
    public String source;
    public String headImage;
    public String publishTime;
    public String desc;
    public String url;
    public String type;
}
