/*
 * A city in the user's own list, with identifiers, names, image and animation locations, default
 * and located flags, update times, data source, sort order, coordinates, district and parent or
 * country details, and tag and reminder ids. Most fields are strings with empty defaults.
 * city_is_default starts as "0" and isResident is a boolean starting false. city_timezone,
 * city_data_update_time, city_longitude and city_latitude start as null. ExpRequestBean compares
 * city_data_from with "1" to choose a request codeType.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * Flags such as city_is_default and city_hasLocated are strings, so they must be compared against
 * the text "0" or "1", not treated as booleans.
 */
public class MyCityBean implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * 城市ID*
     */
    public String city_id = "";
    /**
     * 城市no*
     */
    public String city_no = "";
    /**
     * 城市名称*
     */
    public String city_name = "";
    /**
     * 城市代码*
     */
    public String city_ab = "";
    /**
     * 城市代码*
     */
    public String city_ph = "";
    /**
     * 图片地址*
     */
    public String city_pic_url = "";
    /**
     * 图片本地地址*
     */
    public String city_pic_path = "";
    /**
     * 图片链接*
     */
    public String city_url = "";
    /**
     * 天气动画地址*
     */
    public String city_weather_pic_url = "";
    /**
     * 天气动画本地存储地址*
     */
    public String city_weather_pic_path = "";
    /**
     * 是否为默认城市 0 假 1 真*
     */
    public String city_is_default = "0";
    /**
     * 服务器时间，每次刷数据的时候为 其更新*
     */
    public String city_udpate_time = "";
    /**
     * 当前定位城市（0 否 1 是）*
     */
    public String city_hasLocated = "";
    /**
     * 非主键,用于 0,1 数据 库升级时保存旧 id*
     */
    public String city_old_id = "";
    /**
     * 用户选择城市生活指数 最后更新时间*
     */
    public String city_life_update_time = "";

    /**
     * No initializer, so null until set. timeZone further down is a separate field that starts
     * empty.
     */
    public String city_timezone;


    /**
     * Also null until set, unlike city_udpate_time and city_local_udpate_time, which start empty.
     */
    public String city_data_update_time;
    /**
     * 本地生成时间*
     */
    public String city_local_udpate_time = "";
    /**
     * 数据来源,1:表示目前只有直辖市的数据是本地数据，其它的来自服务器*
     */
    public String city_data_from = "";
    /**
     * 城市显示排序,1,2,3,4*
     */
    public String city_sort = "";
    public String city_extend8 = "";

    /**
     * 地区经度*
     */
    public String city_longitude;

    /**
     * 地区纬度*
     */
    public String city_latitude;

    /**
     * 地区时区*
     */
    public String timeZone = "";

    /**
     * true 为常驻定位城市
     */
    public boolean isResident = false;

    /*** 区 *******/
    public String isFather = "";
    public String isZhiVersion = "";
    public String aliasName = "";
    /**
     * These latitude and longitude strings are separate from city_latitude and city_longitude
     * above and default to empty instead of null. Code must read the pair that was actually
     * filled.
     */
    public String latitude = "";
    public String longitude = "";
    public String parentName = "";
    public String parentCode = "";
    public String countryName = "";
    public String countryCode = "";

    /*******end **/

    /**
     * 定位城市归属 TAG 区域*
     */
    public String city_tag_id = "";
    /**
     * 我的城市自定义 TAG 区域*
     */
    public String city_custom_tag = "";
    /**
     * 城市提醒 ID*
     */
    public String city_remind_ids = "";
    /**
     * 城市所在库标识*
     */
    public String city_is_add = "";
    /**
     * Prints the identity, flag, time, tag and district fields. The image and animation locations,
     * city_timezone, city_data_update_time and the city_ coordinates are omitted.
     */
    @Override
    public String toString() {
        return "MyCityBean{" +
                "city_id='" + city_id + '\'' +
                ", city_name='" + city_name + '\'' +
                ", city_ab='" + city_ab + '\'' +
                ", city_ph='" + city_ph + '\'' +
                ", city_no='" + city_no + '\'' +
                ", city_is_default='" + city_is_default + '\'' +
                ", city_udpate_time='" + city_udpate_time + '\'' +
                ", city_hasLocated='" + city_hasLocated + '\'' +
                ", city_old_id='" + city_old_id + '\'' +
                ", city_life_update_time='" + city_life_update_time + '\'' +
                ", city_local_udpate_time='" + city_local_udpate_time + '\'' +
                ", city_data_from='" + city_data_from + '\'' +
                ", city_sort='" + city_sort + '\'' +
                ", city_extend8='" + city_extend8 + '\'' +
                ", city_tag_id='" + city_tag_id + '\'' +
                ", city_custom_tag='" + city_custom_tag + '\'' +
                ", city_remind_ids='" + city_remind_ids + '\'' +
                ", city_is_add='" + city_is_add + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", isResident=" + isResident +
                ", isFather='" + isFather + '\'' +
                ", isZhiVersion='" + isZhiVersion + '\'' +
                ", aliasName='" + aliasName + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", parentName='" + parentName + '\'' +
                ", parentCode='" + parentCode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
