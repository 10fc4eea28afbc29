/*
 * Serializable life-index item in list form; every field is a string, including the sort order,
 * date and update time, so they compare as text unless parsed first.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 生活指数
 */
public class ExpBeanInfo implements Serializable {

    public String exp_city_id;
    public String exp_no;
    public String exp_name;
    public String exp_type;
    public String exp_level;
    public String exp_date;
    public String exp_desc;
    public String exp_sort;
    public String exp_link_url;
    public String exp_link_type;
    public String exp_small_icon;
    public String exp_update_time;
}
