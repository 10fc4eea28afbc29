/*
 * Serializable splash-screen entry: image URL, local path and MD5, start and end time strings, the
 * senonds and skip values, and five spare fields, all strings.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 启动页
 */
public class FirstBean implements Serializable {

    public String pic_url;
    public String pic_path;
    public String md5;
    public String start_time;
    public String end_time;
    public String senonds;
    public String skip;
    public String extend1;
    public String extend2;
    public String extend3;
    public String extend4;
    public String extend5;
}
