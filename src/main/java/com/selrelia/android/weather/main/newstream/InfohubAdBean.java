package com.selrelia.android.weather.main.newstream;

/**
 * One entry of the ad/taboola response; nothing reads its fields yet.
 */
public class InfohubAdBean {
}
