/*
 * Data for the forecast trend card: a city id, a description and the trend points for the trend
 * view, plus a start index that begins at 0 and a default count of 16.
 */
package com.selrelia.android.weather.main.item;

import com.selrelia.android.weather.view.WeatherTrendView;

import java.util.ArrayList;
import java.util.List;

public class ForecastItem extends Item {

    public static final int DEFAULT_FORECAST_COUNT = 16;

    public String cityId;
    public String desc;
    public List<WeatherTrendView.Data> forecastDataSet = new ArrayList<>();
    public int forecastDataStartIndex = 0;

}
