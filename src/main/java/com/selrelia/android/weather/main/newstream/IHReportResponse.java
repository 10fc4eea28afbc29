/*
 * Reply to the click-report call; reportInfoHubEvent treats a code of 0 as success.
 */
package com.selrelia.android.weather.main.newstream;

public class IHReportResponse {
    private int Code;

    public void setCode(int code) {
        Code = code;
    }

    public int getCode() {
        return Code;
    }
}
