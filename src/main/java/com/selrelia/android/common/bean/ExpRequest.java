/*
 * Request parameters for an index query. The server-update marker falls back to "0" when it is
 * null or empty.
 */
package com.selrelia.android.common.bean;

import android.text.TextUtils;

public class ExpRequest {

    public String city;
    public String serupdate = "0";

    public ExpRequest(String city, String update) {
        this.city = city;
        if (!TextUtils.isEmpty(update)) {
            this.serupdate = update;
        } else {
            this.serupdate = "0";
        }
    }
}
