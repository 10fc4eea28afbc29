/*
 * Serializable life-index entry for one city: type, number, name, level, note, time, colour, link
 * and image fields as strings, four spare extension fields, and an int local sort position that
 * starts at -1.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 生活指数
 */
public class ExpBean implements Serializable {

    public String city_id;
    public String exp_type;
    public String exp_no;
    public String exp_name;
    public String exp_level;
    public String exp_note;
    public String exp_time;
    public String exp_color;
    public String exp_support;
    public String exp_linkUrl;
    public String exp_linkType;
    public String exp_bigIcon;
    public String exp_pic_url;
    public String exp_extend6;
    public String exp_extend7;
    public String exp_extend8;
    public String exp_extend9;
    public int sortLocal = -1;// 本地排序，小于0为未设置
}
