/*
 * Holds the hourly points drawn by the hourly weather view, plus a start index that begins at
 * zero.
 */
package com.selrelia.android.weather.main.item;

import com.selrelia.android.weather.view.HourWeatherView;

import java.util.ArrayList;
import java.util.List;

public class HourWeatherItem extends Item {

    public List<HourWeatherView.Data> hourWeathers = new ArrayList<>();

    public int startIndex = 0;

}
