/*
 * Serializable alarm record whose times, days and state are all stored as strings, with three
 * spare extension fields.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 闹钟
 */
public class AlarmBean implements Serializable {

    public String mAlarmCreateTime;
    public String mAlarmTime;
    public String mAlarmDay;
    public String mAlarmState;
    public String mExtend1;
    public String mExtend2;
    public String mExtend3;
}
