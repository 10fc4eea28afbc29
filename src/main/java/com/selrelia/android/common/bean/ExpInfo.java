/*
 * Serializable life-index request item carrying only an id and a type.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 指数请求项
 */
public class ExpInfo implements Serializable {

    public String id;
    public String type;
}
