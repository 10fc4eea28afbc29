/*
 * Holds a list of HeWeatherCity entries in the public citys field.
 */
package com.drarino.weather.http;

import com.drarino.weather.model.HeWeatherCity;

import java.util.List;

public class BaseHeWeatherCityResponse {
      public List<HeWeatherCity> citys;
}
