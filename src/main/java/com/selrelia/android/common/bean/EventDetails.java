/*
 * Serializable weather event: title, content, image, link and times, plus notification type, icon
 * and image, each paired with an MD5 string; every field, times included, is a string.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 气象事件
 */
public class EventDetails implements Serializable {

    public String mEventId;
    public String mEventTitle;
    public String mEventSubTitle;
    public String mEventContent;
    public String mEventImage;
    public String mEventUrl;
    public String mEventTime;
    public String mEventPublicTime;
    public String mEventNotifyType;
    public String mEventNotifyIcon;
    public String mEventNotifyIconMd5;
    public String mEventNotifyImage;
    public String mEventNotifyImageMd5;
    public String mExtend1;
    public String mExtend2;
    public String mExtend3;
}
