/*
 * Serializable batch report made of an appKey, a string map dc and the ReportEvent list ec.
 */
package com.selrelia.android.common.protocal.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ReportRequest implements Serializable {

    public String appKey;
    public HashMap<String,String> dc;
    public List<ReportEvent> ec;
}
