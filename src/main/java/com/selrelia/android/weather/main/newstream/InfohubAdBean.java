package com.selrelia.android.weather.main.newstream;

/**
 * One entry of the ad/taboola response; no field of it is read.
 */
public class InfohubAdBean {
}
