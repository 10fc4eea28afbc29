/*
 * Request parameters for a city query. The time falls back to "0" when it is null or empty, and
 * codeType stays "0" unless a caller reassigns it.
 */
package com.selrelia.android.common.bean;

import android.text.TextUtils;

public class CityRequest {

    public String city;
    public String time = "0";
    public String codeType = "0";

    public CityRequest(String city, String time) {
        this.city = city;
        if (!TextUtils.isEmpty(time)) {
            this.time = time;
        } else {
            this.time = "0";
        }
    }
}
