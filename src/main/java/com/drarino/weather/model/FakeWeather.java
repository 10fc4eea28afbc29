/*
 * Serves only as a namespace for two serializable holders used by IFakeWeather. FakeBasic carries
 * a city id and name, and FakeAqi carries six pollutant readings. Both simply hold fields and
 * check nothing.
 */
package com.drarino.weather.model;

import java.io.Serializable;

/**
 * IFakeWeather 用到的城市信息和空气质量
 */
public class FakeWeather {

    /**
     * 城市：id 与名称
     */
    public static class FakeBasic implements Serializable {
        private String cityId;
        private String cityName;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    /**
     * 空气质量，数值均为接口返回的字符串
     */
    public static class FakeAqi implements Serializable {
        /**
         * FakeAqi has getters but no setters, so its values arrive only by reflection-based
         * filling, such as JSON parsing or deserialization. Each reading stays the raw string, and
         * an absent key leaves its field null.
         */
        private String pm2p5;
        private String pm10;
        private String so2;
        private String no2;
        private String co;
        private String o3;

        public String getPm2p5() {
            return pm2p5;
        }

        public String getPm10() {
            return pm10;
        }

        public String getSo2() {
            return so2;
        }

        public String getNo2() {
            return no2;
        }

        public String getCo() {
            return co;
        }

        public String getO3() {
            return o3;
        }
    }
}
