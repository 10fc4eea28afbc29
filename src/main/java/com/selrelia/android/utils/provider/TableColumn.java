/*
 * Names the comm_data table and its two columns, which the provider's schema and the manager's
 * queries both use, plus key strings meant to be stored as comm_key values.
 */
package com.selrelia.android.utils.provider;

public interface TableColumn {
    String COMM_KEY = "comm_key";
    String COMM_VALUE = "comm_value";
    String TABLE_NAME = "comm_data";

    String KEY_ZMID = "key_zmid";
    String KEY_PRE_USERID = "key_pre_userid";
    String KEY_USERID = "key_userid";
    String KEY_VIP_LEVEL = "key_vip_level";
    String KEY_WEB_BLACKLIST = "key_web_blacklist";
    String KEY_CONSTELLATION = "key_constellation";

    // 地址信息
    String KEY_LOCATION_LONG = "key_loc_long";
    String KEY_LOCATION_LAT = "key_loc_lat";
    String KEY_LOCATION_CITYCODE = "key_citycode";
}
