/*
 * Holds text for a sun and details card: two URLs, plus sunrise, sunset, feels-like, humidity,
 * pressure and visibility strings that start as empty strings rather than null.
 */
package com.selrelia.android.weather.main.item;

public class SunRiseItem extends Item {

    public String url;
    public String sunUrl;
    public String sunrise = "";
    public String sunset = "";
    public String feelTemper = "";
    public String humidity = "";
    public String pressure = "";
    public String visibility = "";

}
