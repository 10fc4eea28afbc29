/*
 * Generic envelope pairing an error flag with a payload of type T.
 */
package com.drarino.weather.http;

public class BaseAppResponse<T> {
    public boolean error;
    public T results;
}
