/*
 * Carries the background media for one city: image, weather video and resource zip locations with
 * their local paths and MD5 values, numbered extend fields whose meanings the field comments give,
 * and video-wall ad data. rtnCode holds the server's result code and starts at 0. city_extend3
 * alone defaults to "1", which its comment gives as the 7-day value. advert is typed Object, so
 * serializing an instance succeeds only if whatever is stored there is itself Serializable.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

public class CityBgBean implements Serializable {

    private static final long serialVersionUID = 1L;
    //服务端返回结果码
    public int rtnCode = 0;
    /**
     * Both identify the city this background belongs to and default to empty.
     */
    public String city_id = "";
    public String city_no = "";

    /**
     * 图片地址*
     */
    public String city_pic_url = "";

    /**
     * 天气视频地址*
     */
    public String city_video_url = "";
    /**
     * 天气视频本地地址*
     */
    public String city_video_path = "";
    /**
     * 天气视频MD5*
     */
    public String city_video_md5 = "";

    /**
     * 图片本地存储地址*
     */
    public String city_pic_path = "";
    /**
     * 节气*
     */
    public String city_extend1 = "";

    /**
     * 义务录播区分字段 数据类型区分 0：实况背景图 和 24节气背景图，1：实况录播
     * 城市类型区分 1：城市，2：景区*
     */
    public String city_extend2 = "";
    /**
     * 1：7天录播背景图 2: 15天录播背景图, *
     */
    public String city_extend3 = "1";
    /**
     * 海外、本土城市：0内陆，1海外或台湾*
     */
    public String city_extend4 = "";
    public String city_extend5 = "";
    /**
     * 入口数据--- 地区名称*
     */
    public String city_extend6 = "";
    /**
     * 入口数据--- 广告 id*
     */
    public String city_extend7 = "";
    /**
     * 入口数据--- json 数据*
     */
    public String city_extend8 = "";

    /**
     * 资源zip包名字*
     */
    public String city_extend9 = "";

    /**
     * 资源下载路径*
     */
    public String city_zip_url = "";

    /**
     * 关键字*
     */
    public String city_extend10 = "";
    /**
     * 天气视频分辨率*
     */
    public String city_extend11 = "";
    /**
     * 动画地址*
     */
    public String city_extend12 = "";
    /**
     * 静态数据json*
     */
    public String city_extend13 = "";
    /**
     * 主题资源——tag*
     */
    public String city_extend14 = "";

    /**
     * 主题资源——新的下载路径*
     */
    public String city_extend15 = "";
    public String city_extend16 = "";

    /**
     * 资源zip包MD5*
     */
    public String city_zip_md5 = "";

    // 视频墙背景视频
    public boolean isVideo = false;
    // 视频墙广告id
    public String adId = "";
    // 原生广告对象
    public Object advert;

    /**
     * Prints a subset of the fields in an order that does not follow declaration order:
     * city_extend7 and city_extend8 come before city_extend6. The isVideo flag appears quoted as
     * 'true' or 'false'.
     */
    @Override
    public String toString() {
        return "CityBgBean{" +
                "city_id='" + city_id + '\'' +
                ", city_pic_url='" + city_pic_url + '\'' +
                ", city_extend1='" + city_extend1 + '\'' +
                ", city_extend2='" + city_extend2 + '\'' +
                ", city_extend3='" + city_extend3 + '\'' +
                ", city_extend4='" + city_extend4 + '\'' +
                ", city_extend7='" + city_extend7 + '\'' +
                ", city_extend8='" + city_extend8 + '\'' +
                ", city_extend6='" + city_extend6 + '\'' +
                ", city_extend9='" + city_extend9 + '\'' +
                ", isVideo='" + isVideo + '\'' +
                ", adId='" + adId + '\'' +
                ", city_zip_url='" + city_zip_url + '\'' +
                ", city_zip_md5='" + city_zip_md5 + '\''
                ;
    }
}
