/*
 * Serializable location result: coordinates start at -360, address parts and region codes are
 * strings, mLocatedCity holds the matched city, and locationType records which provider produced
 * the fix through its getter and setter.
 */
package com.selrelia.android.common.location;

import com.selrelia.android.common.bean.CityBean;

import java.io.Serializable;

/**
 * 定位信息
 *
 */
public class LocationBean implements Serializable {

    /**
     * -360 means no fix: it fails the range check in BaseLocationControl.
     */
    public double latitude = -360;
    public double longitude = -360;
    public String country;
    public String province;
    public String city;
    public String county;
    public String address;
    public String cityCode;
    public String countyCode;
    public String adCode;
    public String dsInfo;
    public String mScenicPoi;// 景点
    public CityBean mLocatedCity;
    public boolean isChange = false;// 定位城市是否改变
    private LocationType locationType;

    /**
     * locationType stays null until setLocationType is called, so a reader must allow for no
     * provider being set.
     */
    public enum LocationType {
        Google, Amap
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }
}
