/*
 * Result of a hot-city query: a result code, the server date as a string, and separate lists of
 * cities and scenic areas, all null until set. Its toString output begins with "SearchResult{"
 * rather than the class name.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热门城市
 */
public class HotCity implements Serializable {
    public String resultCode;
    public String mServerDate;
    public List<CityBean> cityList;
    public List<CityBean> scenicList;

    @Override
    public String toString() {
        return "SearchResult{" +
                "resultCode='" + resultCode + '\'' +
                ", mServerDate=" + mServerDate +
                ", cityList=" + cityList +
                ", scenicList=" + scenicList +
                '}';
    }
}
