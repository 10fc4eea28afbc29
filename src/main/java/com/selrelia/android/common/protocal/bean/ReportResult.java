/*
 * Serializable reply to a report, carrying a result code and info text.
 */
package com.selrelia.android.common.protocal.bean;

import java.io.Serializable;

public class ReportResult implements Serializable {

    public String resultCode;
    public String resultInfo;
}
