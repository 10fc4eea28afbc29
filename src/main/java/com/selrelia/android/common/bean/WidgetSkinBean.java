/*
 * Serializable widget skin description: id, name, type, state, ranking and size fields, icon, MD5
 * and local path, a list of picture strings, author and description, dlurl and fileName, and three
 * extension fields; all fields except pics are strings.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 桌面插件皮肤
 */
public class WidgetSkinBean implements Serializable {

    public String id;
    public String name;
    public String type;
    public String state;
    public String hot;
    public String rank;
    public String size;
    public String time;
    public String icon;
    public String md5;
    public String path;
    public List<String> pics;
    public String userCount;
    public String abst;
    public String author;
    public String desc;
    public String dlurl;
    public String fileName;
    public String extend1;
    public String extend2;
    public String extend3;
}
