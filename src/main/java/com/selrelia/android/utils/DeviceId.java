/*
 * Plain holder for three device identifier strings, each null until assigned.
 */
package com.selrelia.android.utils;

/**
 * 设备标识
 */
public class DeviceId {

    public String udid;
    public String oaid;
    public String aaid;
}
