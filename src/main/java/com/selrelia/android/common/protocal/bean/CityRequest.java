/*
 * Serializable city query; a null or empty time argument becomes "0", the same value the field
 * starts with.
 */
package com.selrelia.android.common.protocal.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CityRequest implements Serializable {

    public String city;
    public String time = "0";

    public CityRequest(String mCity,String mTime) {
        city = mCity;
        if (!TextUtils.isEmpty(mTime)) {
            time = mTime;
        } else {
            time = "0";
        }
    }
}
