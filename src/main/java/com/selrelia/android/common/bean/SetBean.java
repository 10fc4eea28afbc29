/*
 * Serializable settings entry with public fields; type, value and note also have setters, while
 * the five extension fields are set directly.
 */
package com.selrelia.android.common.bean;

import java.io.Serializable;

/**
 * 设置
 */
public class SetBean implements Serializable {

    public String type;
    public String value;
    public String note;
    public String extend1;
    public String extend2;
    public String extend3;
    public String extend4;
    public String extend5;

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
