/*
 * Serializable report event whose nine fields are all strings with non-null defaults: type starts
 * at "6" and the rest at "". The four constructors set progressively more fields, and only the
 * seven-argument one overrides type. None of them sets eventName or pageId, so those stay empty
 * unless assigned directly. toString lists all nine fields.
 */
package com.selrelia.android.common.protocal.bean;

import java.io.Serializable;

public class ReportEvent implements Serializable {

    /**
     * The first three constructors keep this default. Passing null for any constructor argument
     * stores null in place of that field's empty default.
     */
    public String type = "6";
    public String eventName = "";
    public String pageId = "";
    public String eventType = "";
    public String spaceId = "";
    public String oriId = "";
    public String contentId = "";
    public String serDate = "";
    public String clickArea = "";

    public ReportEvent(String eventType, String spaceId, String oriId, String contentId) {
        this.eventType = eventType;
        this.spaceId = spaceId;
        this.oriId = oriId;
        this.contentId = contentId;
    }

    public ReportEvent(String eventType, String spaceId, String oriId, String contentId, String serDate) {
        this.eventType = eventType;
        this.spaceId = spaceId;
        this.oriId = oriId;
        this.contentId = contentId;
        this.serDate = serDate;
    }

    public ReportEvent(String eventType, String spaceId, String oriId, String contentId, String serDate, String clickArea) {
        this.eventType = eventType;
        this.spaceId = spaceId;
        this.oriId = oriId;
        this.contentId = contentId;
        this.serDate = serDate;
        this.clickArea = clickArea;
    }

    /**
     * Takes type before eventType, and both are plain strings, so a call with the two swapped
     * still compiles.
     */
    public ReportEvent(String type,String eventType, String spaceId, String oriId, String contentId, String serDate, String clickArea) {
        this.type = type;
        this.eventType = eventType;
        this.spaceId = spaceId;
        this.oriId = oriId;
        this.contentId = contentId;
        this.serDate = serDate;
        this.clickArea = clickArea;
    }

    @Override
    public String toString() {
        return "ReportEvent{" +
                "type='" + type + '\'' +
                ", eventName='" + eventName + '\'' +
                ", pageId='" + pageId + '\'' +
                ", eventType='" + eventType + '\'' +
                ", spaceId='" + spaceId + '\'' +
                ", oriId='" + oriId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", serDate='" + serDate + '\'' +
                ", clickArea='" + clickArea + '\'' +
                '}';
    }
}
