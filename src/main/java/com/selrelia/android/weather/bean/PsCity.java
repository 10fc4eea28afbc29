/*
 * Flat city record with public fields for names in several variants, province, country, order,
 * postcode, picture paths and update markers. It travels between components as a parcel through
 * the serialization base type.
 */
package com.selrelia.android.weather.bean;

import android.os.Parcelable;

public class PsCity extends CommonParcelable{

    /**
     * Pinned so serialized instances stay compatible with this class across builds; changing it
     * makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = -2330925038730372308L;

    public int id;

    public String cityId;

    public String cityName;

    public String cityNameTw;

    public int cityPRI;

    public String cityAb;

    public String province;

    public String provinceTw;

    public String country;

    public String countryTw;

    public String cityUrl;

    public String cityDesc;

    public int cityOrder;

    public String cityPostcode;

    public int extend1;

    public String extend2;

    public String extend3;

    public String provincePh;
    public String cantonNo;
    public String cityPh;
    public String countryPh;
    public String picPath;
    public String picUri;
    public String weatherPicPath;
    public String weatherPicUri;
    public String desc;
    public String updateUuid;
    public String updateTime;

    public String locationCityDesc = "";

    public static final Parcelable.Creator<PsCity> CREATOR = new CommonParcelableCreator<>(PsCity.class);

}
