/*
 * Serializable settings of one home-screen widget: its id, city, style, theme and alpha, with the
 * located and useDefault flags held as strings, plus five extension fields.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 桌面插件
 */
public class WidgetInfo implements Serializable {

    public String widgetId;
    public String cityId;
    public String located;
    public String style;
    public String theme;
    public String useDefault;
    public String alpha;
    public String extend1;
    public String extend2;
    public String extend3;
    public String extend4;
    public String extend5;
}
