/*
 * Serializable health tip for a city: a text level with its numeric position levelNum out of
 * levelTotal, advice text, icon, publish time and sort order.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 健康提示
 */
public class HealthyTips implements Serializable {

    public String id;
    public String cityCode;
    public String name;
    public String level;
    public int levelNum;
    public int levelTotal;
    public String desc;
    public String suggest;
    public String iconUrl;
    public String date;
    public long publishTime;
    public int sort;
}
