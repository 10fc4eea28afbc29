/*
 * Serializable hourly air-quality series for one city as a list of PmHourDataBean.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 逐小时空气质量
 */
public class PmHourBean implements Serializable {

    public String mCityId;
    public ArrayList<PmHourDataBean> mPmHourDataBeans;
}
