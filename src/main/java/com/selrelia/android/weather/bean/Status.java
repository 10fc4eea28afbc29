/*
 * The three states a Resource can report for its data.
 */
package com.selrelia.android.weather.bean;

public enum Status {

    SUCCESS,
    ERROR,
    LOADING
}
