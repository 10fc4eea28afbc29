/*
 * Gson model of the news feed reply: the list of feed items and a session token, which
 * requestInfoHubNews sends back on the next page request.
 */
package com.selrelia.android.weather.main.newstream;

import java.util.List;

public class InfoHubResponse {

    private List<InfoHubItem> ads;
    private String session;

    public List<InfoHubItem> getAds() {
        return ads;
    }

    public void setAds(List<InfoHubItem> ads) {
        this.ads = ads;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
