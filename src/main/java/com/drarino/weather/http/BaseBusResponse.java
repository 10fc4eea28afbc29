/*
 * Envelope carrying a payload of type T with an error code and message.
 */
package com.drarino.weather.http;

public class BaseBusResponse<T> {
    public T data;

    public int errorCode;

    public String errorMsg;
}
