/*
 * Carries the location data of a request: a city code with its last update time, a latitude and
 * longitude pair, and optional city, province and POI names. The nested builder sets the first
 * four only in pairs and the constructor fixes them; only the three names can be changed later
 * through setters.
 */
package com.selrelia.android.common.protocal.request;

public class Params {
    String cityCode;
    /**
     * The "0" default never survives because the constructor always overwrites it, so a builder
     * without setCity yields null here.
     */
    String lastUpdateTime = "0";
    String longitude;
    String latitude;
    String cityName;
    String province;
    String poiName;

    public String getPoiName () {
        return poiName;
    }

    public void setPoiName (String poiName) {
        this.poiName = poiName;
    }

    public String getCityName () {
        return cityName;
    }

    public void setCityName (String cityName) {
        this.cityName = cityName;
    }

    public String getProvince () {
        return province;
    }

    public void setProvince (String province) {
        this.province = province;
    }

    public String getCityCode () {
        return cityCode;
    }

    public String getLastUpdateTime () {
        return lastUpdateTime;
    }

    public String getLongitude () {
        return longitude;
    }

    public String getLatitude () {
        return latitude;
    }

    /**
     * Takes latitude before longitude; swapping the two arguments silently swaps the coordinates.
     */
    public Params (String cityCode, String lastUpdateTime, String latitude, String longitude) {
        this.cityCode = cityCode;
        this.lastUpdateTime = lastUpdateTime;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public static class ParamsBuilder {
        String mCityCode;
        String mLastUpdateTime;
        String mLatitude;
        String mLongitude;

        /**
         * Both values are stored only when neither is null; otherwise the call is ignored and
         * earlier values stay. For example setCity("101", null) leaves both unset, so build gives
         * null for cityCode and lastUpdateTime.
         */
        public ParamsBuilder setCity(String cityCode, String lastUpdateTime) {
            if (cityCode != null && lastUpdateTime != null) {
                this.mCityCode = cityCode;
                this.mLastUpdateTime = lastUpdateTime;
            }
            return this;
        }

        /**
         * Same pairing rule as setCity: a null in either coordinate drops both.
         */
        public ParamsBuilder setLatitude(String latitude, String longitude) {
            if (latitude != null && longitude != null) {
                this.mLatitude = latitude;
                this.mLongitude = longitude;
            }
            return this;
        }

        public Params build() {
            return new Params(mCityCode, mLastUpdateTime, mLatitude, mLongitude);
        }
    }

    /**
     * Leaves out cityName, province and poiName, so those never show up where this object is
     * logged.
     */
    @Override
    public String toString () {
        return "Params{" +
            "cityCode='" + cityCode + '\'' +
            ", lastUpdateTime='" + lastUpdateTime + '\'' +
            ", longitude='" + longitude + '\'' +
            ", latitude='" + latitude + '\'' +
            '}';
    }
}
