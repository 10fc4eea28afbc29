/*
 * Reads the stored location string from LocationCityUtils and extracts tagged fields from it,
 * giving either a single address text or a full AddressBean. createAddressBean fills in the
 * coordinates, an id built from them, the dsInfo text and the located city id, and
 * setLocationAddress saves such a bean through DbManager.
 */
package com.selrelia.android.weather.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.bean.AddressBean;
import com.selrelia.android.common.location.LocationUtils;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.LocationCityUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.StringUtils;

/**
 * @Description 对创建地址单元进行封装
 */
public class LocationAddressUtils {

    /**
     * @param context
     * @return String
     * @Direction 获取位置的地址信息,使用 &dsInfo= 标签获取地址
     */
    public static String getLocationAddress(Context context, String localMethod) {
        return getLocationAddress(context,localMethod,false);
    }

    public static String getLocationAddress(Context context, String localMethod, boolean newAddressStyle) {
        // An empty location method gives "" without reading the stored location.
        if (TextUtils.isEmpty(localMethod)) {
            return "";
        }
        String address = "";
        try {
            String locationAfOp = LocationCityUtils.getLocationAddress(context);
            if (TextUtils.isEmpty(locationAfOp)) {
                return address;
            }
            LogUtils.d("LocationAddressUtils", "");
            // newAddressStyle selects the "&address=" tag, otherwise "&dsInfo=" is used; a tag
            // value of "null" in any letter case becomes "".
            if(newAddressStyle){
                address = LocationUtils.getLocationTag(locationAfOp, "&address=");
            }else{
                address = LocationUtils.getLocationTag(locationAfOp, "&dsInfo=");
            }

            if (StringUtils.stringIsEqualInsensitive(address, "null")) {
                address = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * @param context
     * @return void 设置新的地址单元
     * @Direction
     */
    public static void setLocationAddress(Context context, AddressBean bean) {
        DbManager.getInstance(context.getApplicationContext()).addLocationCityAddress(bean);
    }

    /**
     * @param context
     * @return AddressBean
     * @Direction 创建当前位置的信息单元
     */
    public static AddressBean createAddressBean(Context context) {
        AddressBean bean = new AddressBean();
        String afterOp = LocationCityUtils.getLocationAddress(context);
        // With no stored location, the bean is returned with no fields set. The same happens when
        // parsing fails below, since every assignment comes after the parsing.
        if (TextUtils.isEmpty(afterOp)) {
            return bean;
        }

        try {
            String curCityId = DbManager.getInstance(context.getApplicationContext()).getMyCityIdLocationed();
            // 根据字段获取相对应的数据
            String dataLat = LocationCityUtils.getLocationTag(afterOp, "&lat=");
            String dataLong = LocationCityUtils.getLocationTag(afterOp, "&long=");
            String dsInfo = LocationCityUtils.getLocationTag(afterOp, "&dsInfo=");

            double dataLatValue = Double.valueOf(dataLat);
            double datalongValue = Double.valueOf(dataLong);

            // The id joins the truncated latitude and longitude, each scaled by 1000, as decimal
            // text. Latitude 39.9042 and longitude 116.4074 give "39904" and "116407", so the id
            // is "39904116407"; a negative coordinate keeps its minus sign inside the id.
            String addressId = (long) (dataLatValue * 1000) + "";
            addressId += (long) (datalongValue * 1000) + "";
            bean.lat = dataLat;
            bean.lng = dataLong;
            bean.addressId = addressId;
            bean.address = dsInfo;
            bean.cityId = curCityId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
