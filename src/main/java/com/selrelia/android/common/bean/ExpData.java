/*
 * Serializable wrapper holding a list of ExpBean life-index entries.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 生活指数数据
 */
public class ExpData implements Serializable {

    public ArrayList<ExpBean> mExpList;
}
