/*
 * Serializable almanac entry: a date, its good and bad texts, and a link.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 黄历
 */
public class AlmanacBean implements Serializable {

    public String date;
    public String good;
    public String bad;
    public String url;
}
