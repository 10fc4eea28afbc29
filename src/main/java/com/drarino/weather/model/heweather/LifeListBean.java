/*
 * Groups LifeTypeBean entries under one groupDate string. Unlike the response beans it does not
 * extend HeBaseBean, so it carries no code or update time, and both fields stay null until set.
 */
package com.drarino.weather.model.heweather;

import java.io.Serializable;
import java.util.List;

/**
 * 天气返回实体
 */
public class LifeListBean implements Serializable {

    private String groupDate;
    private List<LifeTypeBean> typeList;

    public String getGroupDate() {
        return groupDate;
    }

    public List<LifeTypeBean> getTypeList() {
        return typeList;
    }

    public void setGroupDate(String groupDate) {
        this.groupDate = groupDate;
    }

    public void setTypeList(List<LifeTypeBean> typeList) {
        this.typeList = typeList;
    }
}
