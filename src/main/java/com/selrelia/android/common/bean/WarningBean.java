/*
 * Holds one weather warning for a city. Its strings default to empty except warning_link, which
 * starts null. The read state is a string meant to match WARNING_NO_READ or WARNING_HAVE_READ.
 * Level and type also have int forms that start at 0.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 预警生活详情
 *
 */
public class WarningBean implements Serializable {
	
	public static final long serialVersionUID = 1L;
	
	public String warning_city_id = "";// 城市id
	public String warning_depart = "";// 机构，具体应该注明哪个预警部门发出，格式为：发布机构：天气类型 + 预警等级+预警
	public String warning_type = "";// 天气类型，如暴雪、暴雨等
	public String warning_level = "";// 预警等级，如红色、橙色
	public String warning_stand = "";// 预警标准
	public String warning_guide = "";// 防御指南，如注意路滑，注意视线
	public String warning_time = ""; // 时间
	public String warning_detail = "";// 预警详情
	public String warning_title = "";// 预警标题
	/**
	 * Starts as an empty string, which equals neither "0" nor "1", so a check against either
	 * constant fails until it is set.
	 */
	public String warning_read = "";// warningdetail和warningtitle是否已阅读
	public String warning_id = "";// 预警id,唯一标识
	public String warning_servertime = "";// 服务器时间
	public String warning_extend3 = "";// 预警类型的数值定义
	public String warning_extend4 = "";// 预警等级数值定义
	public String warning_link;// 跳转链接
	public String warning_city_name = "";// 城市名称

    public static final String WARNING_NO_READ = "0";  //未读
    public static final String WARNING_HAVE_READ = "1";  //已读
    /**
     * A plain int that reads 0 until assigned; nothing in this class derives it from
     * warning_level, and warning_type_int likewise stays apart from warning_type.
     */
    public int warning_level_int;  //预警等级
    public int warning_type_int;//预警类型

	/**
	 * Leaves out warning_link and both int fields.
	 */
	@Override
	public String toString() {
		return "WarningBean{" +
				"warning_city_id='" + warning_city_id + '\'' +
				", warning_depart='" + warning_depart + '\'' +
				", warning_type='" + warning_type + '\'' +
				", warning_level='" + warning_level + '\'' +
				", warning_stand='" + warning_stand + '\'' +
				", warning_guide='" + warning_guide + '\'' +
				", warning_time='" + warning_time + '\'' +
				", warning_detail='" + warning_detail + '\'' +
				", warning_title='" + warning_title + '\'' +
				", warning_read='" + warning_read + '\'' +
				", warning_id='" + warning_id + '\'' +
				", warning_servertime='" + warning_servertime + '\'' +
				", warning_extend3='" + warning_extend3 + '\'' +
				", warning_extend4='" + warning_extend4 + '\'' +
				", warning_city_name='" + warning_city_name + '\'' +
				'}';
	}

}
