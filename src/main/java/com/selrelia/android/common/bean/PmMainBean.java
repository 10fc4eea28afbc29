/*
 * Serializable air-quality record pairing a city code with PmBean and ActualBean data.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 空气质量
 */
public class PmMainBean implements Serializable {

    public String cityCode;
    public PmBean pmData;
    public ActualBean actual;
}
