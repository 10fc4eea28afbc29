/*
 * Serializable city search response; unlike ResponseBean, its result code and server date are
 * strings.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市搜索结果
 */
public class SearchCity implements Serializable {

    public String resultCode;
    public String mServerDate;
    public List<CityBean> cityList;
}
