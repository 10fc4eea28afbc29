/*
 * Serializable holder for a located address: ids, the text address, and coordinates kept as
 * strings.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 定位地址
 */
public class AddressBean implements Serializable {

    public String addressId;
    public String cityId;
    public String address;
    public String lat;
    public String lng;
    public String fullAddress;
}
