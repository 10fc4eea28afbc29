/*
 * One life-index entry: its title, picture and MD5, server and local ordering, edit and selection
 * flags, and a link to its ExpBean. Every string field except exp_extra_info defaults to empty.
 * exp_extra_info and bean start as null. The sort fields are strings, so ordering them as text
 * puts "10" before "9" unless they are parsed as numbers first.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

public class ExpItem implements Serializable{
    public static final long serialVersionUID = 1L;
    /**
     * 指数id*
     */
    public String exp_id = "";
    /**
     * 指数名称（ 穿衣指数）*
     */
    public String exp_title = "";
    /**
     * 图片*
     */
    public String exp_pic = "";
    /**
     * 描述*
     */
    public String exp_desc = "";
    /**
     * 图片文件md5键值*
     */
    public String exp_md5 = "";
    /**
     * 服务端顺序*
     */
    public String exp_sorter = "";
    /**
     * 是否隐藏编辑标志（0 是，1 否)*
     */
    public String exp_isEdit = "";
    /**
     * 本地列表顺序*
     */
    public String exp_sorter_local = "";
    /**
     * 选择标志*
     */
    public String exp_selected = "";

    public String exp_extend1 = "";
    /**
     * 指数 id + "*"* 0 不选 + "*" + 0 未展示
     */
    public String exp_extend2 = "";
    /**
     * 指数来源 0 ak 1 accu*
     */
    public String exp_extend3 = "";

    /**
     * No initializer, so null until set; toString omits it along with the extend fields and bean.
     */
    public String exp_extra_info;

    public ExpBean bean;

    @Override
    public String toString() {
        return "ExpItem{" +
                "exp_id='" + exp_id + '\'' +
                ", exp_title='" + exp_title + '\'' +
                ", exp_pic='" + exp_pic + '\'' +
                ", exp_desc='" + exp_desc + '\'' +
                ", exp_md5='" + exp_md5 + '\'' +
                ", exp_sorter='" + exp_sorter + '\'' +
                ", exp_isEdit='" + exp_isEdit + '\'' +
                ", exp_sorter_local='" + exp_sorter_local + '\'' +
                ", exp_selected='" + exp_selected + '\'' +
                '}';
    }
}
