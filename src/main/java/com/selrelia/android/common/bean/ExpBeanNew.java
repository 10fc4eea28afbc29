/*
 * Serializable life-index list for one city with its update time and ExpBeanInfo items.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 生活指数列表
 */
public class ExpBeanNew implements Serializable {

    public String exp_city_id;
    public String exp_update_time;
    public List<ExpBeanInfo> expBeanInfos;
}
