/*
 * Wraps a list of T under the public field named HeWeather6.
 */
package com.drarino.weather.http;

import java.util.List;

public class BaseWeatherResponse<T> {
    public List<T> HeWeather6;
}
