/*
 * Serializable year, month and day triple, stored exactly as given, with no range checks and no
 * normalization.
 */
package com.selrelia.android.utils;

import java.io.Serializable;

/**
 * 年月日
 */
public class CustomDate implements Serializable {

    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
