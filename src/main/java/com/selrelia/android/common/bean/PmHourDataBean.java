/*
 * Serializable air-quality value for one hour; time and AQI are strings, plus three extension
 * fields.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 空气质量数据
 */
public class PmHourDataBean implements Serializable {

    public String mTime;
    public String mHourAqi;
    public String extend1;
    public String extend2;
    public String extend3;
}
