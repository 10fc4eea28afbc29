/*
 * Enum of the three request environments, with ordinals 0, 1 and 2 in declared order.
 */
package com.selrelia.android.common.protocal.contant;

/**
 * 请求环境：正式、测试、内网测试
 */
public enum RequestType {
    NORMAL, TEST, TEST_INNER
}
