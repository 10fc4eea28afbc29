/*
 * Holds one city's current weather conditions as public string fields. Most of them default to
 * empty strings, so a reader can test for emptiness without a null check first. The three radar
 * and link strings, the color block and the weather event have no initializer and start as null.
 * The class is Serializable, so an instance travels or is stored as one unit together with its
 * nested color block. toString prints the scalar fields from the city id through the extend fields
 * for logging.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

public class ActualBean implements Serializable{
    /**
     * Fixed serialization version: if it changes, instances serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    /**
     * 城市Id（ crbteal20160106134707522 ）*
     */
    public String actual_city_id = "";
    /**
     * A static constant, so it is neither serialized with an instance nor printed by toString.
     */
    public static final String ZERO = "0";
    /**
     * 日期*
     */
    public String actual_date = "";
    /**
     * 天气类型（ 1 ）*
     */
    public String actual_weather_type = "";
    /**
     * 当前气温*
     */
    public String actual_temp_curr = "";
    /**
     * 湿度:0-100%（ 0%-100% ）*
     */
    public String actual_humidity = "";
    /**
     * 风向（北风，东北风）*
     */
    public String actual_wind_vane = "";
    /**
     * 风力(0 级静风、 0-5 阵风)*
     */
    public String actual_wind_power = "";
    /**
     * 风向角度（0-360 度）*
     */
    public String actual_wind_degree = "";
    /**
     * 能见度米（ 10000 米）（非必）*
     */
    public String actual_vis = "";
    /**
     * 体感温度摄氏度（非必）*
     */
    public String actual_fell_temp = "";
    /**
     * 农历农历 (文字)（非必）*
     */
    public String actual_lunar_calendar = "";
    /**
     * 周 0-6 周日-周六（ 0-6 ）（非必）*
     */
    public String actual_week = "";
    /**
     * 显示日期 日/月（ 13/1 ）（非必）*
     */
    public String actual_display = "";
    /**
     * 最低气温:摄氏度（非必）*
     */
    public String actual_lowTemp = "";
    /**
     * 最高气温（非必）*
     */
    public String actual_highTemp = "";
    /**
     * 气压(非必)*
     */
    public String actual_pressure = "";
    /**
     * 15 天预报实况更新 Url（非必）*
     */
    public String actual_acc15link = "";

    /**
     * 紫外线指数（非必）
     * */
    public String actual_uv_index = "";

    /**
     * PM2.5（非必）*
     */
    public String actual_extend5 = "";
    /**
     * PM2.5 描述（空气质量状况一级）（非必）*
     */
    public String actual_extend6 = "";
    /**
     * PM2.5 描述（空气质量状况二级）（非必）*
     */
    public String actual_extend7 = "";

    /**
     * 雷达图开关
     */
    public String actual_radarSwitch;

    /**
     * 新版实况预报网页
     */
    public String actual_actual_link;

    /**
     * 雷达图描述
     */
    public String actual_radar_desc;

    /**
     * These three descriptions default to empty strings but are left out of toString, as are the
     * color block, the hour and forecast descriptions and the weather event.
     */
    public String actual_fell_desc = "";
    public String actual_fell_level = "";
    public String actual_desc = "";
    /**
     * Null until assigned, so callers reading its percentages must check it first.
     */
    public ActualColor actual_color;

    /**
     * Both default to empty strings, unlike the radar and link fields above, which start as null.
     */
    public String hourDesc = "";
    public String forecastDesc = "";

    /** 天气事件 **/
    public WeatherEvent actual_weather_event;
    
    /**
     * Each string value is wrapped in single quotes, so an empty field prints as '' and a null one
     * as 'null'. That keeps the two cases apart in logs.
     */
    @Override
    public String toString() {
        return "ActualBean{" +
                "actual_city_id='" + actual_city_id + '\'' +
                ", actual_date='" + actual_date + '\'' +
                ", actual_weather_type='" + actual_weather_type + '\'' +
                ", actual_temp_curr='" + actual_temp_curr + '\'' +
                ", actual_humidity='" + actual_humidity + '\'' +
                ", actual_wind_vane='" + actual_wind_vane + '\'' +
                ", actual_wind_power='" + actual_wind_power + '\'' +
                ", actual_wind_degree='" + actual_wind_degree + '\'' +
                ", actual_vis='" + actual_vis + '\'' +
                ", actual_fell_temp='" + actual_fell_temp + '\'' +
                ", actual_lunar_calendar='" + actual_lunar_calendar + '\'' +
                ", actual_week='" + actual_week + '\'' +
                ", actual_display='" + actual_display + '\'' +
                ", actual_lowTemp='" + actual_lowTemp + '\'' +
                ", actual_highTemp='" + actual_highTemp + '\'' +
                ", actual_pressure='" + actual_pressure + '\'' +
                ", actual_acc15link='" + actual_acc15link + '\'' +
                ", actual_uv_index='" + actual_uv_index + '\'' +
                ", actual_extend5='" + actual_extend5 + '\'' +
                ", actual_extend6='" + actual_extend6 + '\'' +
                ", actual_extend7='" + actual_extend7 + '\'' +
                '}';
    }

    /**
     * Pairs each of four metrics (felt temperature, humidity, pressure and visibility) with an int
     * percent and a color string. The ints start at 0 and the strings start empty. As a static
     * nested Serializable class, it is serialized along with the ActualBean that holds it.
     */
    public static class ActualColor implements Serializable {
        public int actual_fell_percent = 0;
        public String actual_fell_color = "";
        public int actual_humidity_percent = 0;
        public String actual_humidity_color = "";
        public int actual_pressure_percent = 0;
        public String actual_pressure_color = "";
        public int actual_visibility_percent = 0;
        public String actual_visibility_color = "";

        /**
         * Percent values are ints and print unquoted; the color strings print in quotes.
         */
        @Override
        public String toString() {
            return "ActualColor{" +
                    "actual_fell_percent=" + actual_fell_percent +
                    ", actual_fell_color='" + actual_fell_color + '\'' +
                    ", actual_humidity_percent=" + actual_humidity_percent +
                    ", actual_humidity_color='" + actual_humidity_color + '\'' +
                    ", actual_pressure_percent=" + actual_pressure_percent +
                    ", actual_pressure_color='" + actual_pressure_color + '\'' +
                    ", actual_visibility_percent=" + actual_visibility_percent +
                    ", actual_visibility_color='" + actual_visibility_color + '\'' +
                    '}';
        }
    }
}
