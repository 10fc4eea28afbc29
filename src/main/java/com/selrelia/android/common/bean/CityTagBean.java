/*
 * Serializable city tag; its flags, like its other fields, are held as strings.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 城市标签
 */
public class CityTagBean implements Serializable {

    public String id;
    public String title;
    public String type;
    public String isDefaultOpen;
    public String isDefaultCityEnedit;
}
