/*
 * Holds the life-index cells for a city's weather card: the index beans to show and the weather
 * info they belong to. It also defines type codes that tell normal, advert and blank cells apart,
 * and a fixed ordered list of six index codes.
 */
package com.selrelia.android.weather.main.item;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ExpBean;

import java.util.ArrayList;
import java.util.List;

public class LifeIndexItem extends Item {

    public static final int INDEX_TYPE_NORMAL = 0;
    public static final int INDEX_TYPE_ADVERT = 1;
    public static final int INDEX_TYPE_BLANK = 99;

    public static final int[] INDEX_LIST = new int[]{
            9,
            1,
            10,
            4,
            3,
            7};

    public List<ExpBean> dataSet = new ArrayList<>();

    public CityWeatherInfoBean cityWeather;
}
