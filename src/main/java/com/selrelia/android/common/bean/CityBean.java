/*
 * Describes one city or scenic area: names and their _ph companions, administrative parents,
 * coordinates, image and animation locations, and server update markers. Most fields default to
 * empty strings. The class is Serializable, and oldCity can point to another CityBean. Serializing
 * an instance therefore also writes any city chained through that field. toString prints only the
 * id, country, province, prefecture level and name.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

public class CityBean implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * 城市ID*
     */
    public String city_id = "";
    /**
     * 地区编码缩写*
     */
    public String city_ab = "";
    /**
     * 地区编码缩写*
     */
    public String city_ph = "";
    /**
     * 地区名称*
     */
    public String city_name = "";

    /**
     * 国家*
     */
    public String city_country = "";
    /**
     * Companion of city_country, with the same _ph suffix as city_ph; it defaults to empty.
     */
    public String city_country_ph = "";
    /**
     * 省份 *
     */
    public String city_province = "";
    public String city_province_ph = "";
    /**
     * 邮编*
     */
    public String city_postcode = "";
    /**
     * 地区编号*
     */
    public String city_no = "";
    /**
     * 服务器更新时间戳*
     */
    public String city_update_time = "";
    /**
     * 服务器更新 uuid*
     */
    public String city_update_uuid = "";
    /**
     * 地区图片地址*
     */
    public String city_pic_url = "";
    /**
     * 地区图片存储地址*
     */
    public String city_pic_path = "";

    /**
     * 区CODE*
     */
    public String adCode = "";

    /**
     * 实况切换动画,动画url*
     */
    public String city_weather_pic_url = "";

    /**
     * 实况切换动画,动画path*
     */
    public String city_weather_pic_path = "";

    public String city_extend1 = "";

    public String city_extend2 = "";
    public String city_extend3 = "";

    /**
     * toString labels city_prefectural_level as "city"; the _ph and _tw variants are not printed.
     */
    public String city_prefectural_level = "";
    public String city_prefectural_level_ph = "";
    public String city_prefectural_level_tw = "";

    /**
     * 需要用到此oldCity时可以动态赋值
     */
    public CityBean oldCity = null;

    //身边天气、城市管理需要的字段
    public String order = "";
    public String areaType = "";
    public String jqLevel = "";
    public String simpleName = "";
    public String parentCityType = "";
    public String timeZone = "";
    /**
     * A plain boolean, so it starts as false rather than as an empty string like its neighbours.
     */
    public boolean isQu = false;
    // 城市type区分城市 景区
    public String city_type = "";
    /**
     * Unlike city_type above, this field and the next five have no initializer and start as null.
     * Callers must null-check them before string operations.
     */
    public String cityType;
    public String city_country_name;
    public String city_country_code;
    public String city_parentName;
    public String city_parentCode;
    public String city_aliasName;
    public String city_scenic_level = "";

    public String city_longitude = "";
    public String city_latitude = "";
    /**
     * Starts as "0" rather than empty, unlike the coordinate fields just above.
     */
    public String city_data_update_time = "0";

    @Override
    public String toString() {
        // Prints a short summary under the labels id, country, province, city and name, not the
        // field names.
        return "CityBean{" +
                "id='" + city_id + '\'' +
                ", country='" + city_country + '\'' +
                ", province='" + city_province + '\'' +
                ", city='" + city_prefectural_level + '\'' +
                ", name='" + city_name + '\'' +
                '}';
    }
}
