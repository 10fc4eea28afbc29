/*
 * Gson model of the ad endpoint reply; it carries only the list of ad beans.
 */
package com.selrelia.android.weather.main.newstream;

import java.util.List;

public class InfohubAdReponse {

    private List<InfohubAdBean> ads;

    public void setAds(List<InfohubAdBean> ads) {
        this.ads = ads;
    }

    public List<InfohubAdBean> getAds() {
        return ads;
    }
}
