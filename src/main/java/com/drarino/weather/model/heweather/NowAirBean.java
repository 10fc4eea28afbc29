/*
 * Carries one air-quality reading: publish time, index, level, category, primary pollutant and
 * per-pollutant values. Each getter and setter reads or writes one field directly with no parsing
 * or checks, and toString lists every field for logging.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;

public class NowAirBean implements Serializable

{
    private String pubTime;
    /**
     * Every value, numeric ones included, is held as a String, so a caller that compares or charts
     * aqi or the pollutant fields has to parse them and handle null or non-numeric text itself.
     */
    private String aqi;
    private String level;
    private String category;
    private String primary;
    private String pm10;
    private String pm2p5;
    private String no2;
    private String so2;
    private String co;
    private String o3;
    public String getPubTime() {
        return pubTime;
    }

    public String getAqi() {
        return aqi;
    }

    public String getLevel() {
        return level;
    }

    public String getCategory() {
        return category;
    }

    public String getPrimary() {
        return primary;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm2p5() {
        return pm2p5;
    }

    public String getNo2() {
        return no2;
    }

    public String getSo2() {
        return so2;
    }

    public String getCo() {
        return co;
    }

    public String getO3() {
        return o3;
    }
    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setPm2p5(String pm2p5) {
        this.pm2p5 = pm2p5;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    /**
     * Fields print in declaration order, each wrapped in single quotes, and an unset field prints
     * as 'null'; for example a reading with only aqi set to 50 gives pubTime='null', aqi='50', and
     * 'null' for all the rest.
     */
    @Override
    public String toString() {
        return "NowAirBean{" +
                "pubTime='" + pubTime + '\'' +
                ", aqi='" + aqi + '\'' +
                ", level='" + level + '\'' +
                ", category='" + category + '\'' +
                ", primary='" + primary + '\'' +
                ", pm10='" + pm10 + '\'' +
                ", pm2p5='" + pm2p5 + '\'' +
                ", no2='" + no2 + '\'' +
                ", so2='" + so2 + '\'' +
                ", co='" + co + '\'' +
                ", o3='" + o3 + '\'' +
                '}';
    }
}
