/*
 * Static helpers that reshape weather data for display. They normalize icon codes and coordinate
 * strings, list pollutant readings for the AQI view, and split one weather object into the ordered
 * list of typed items a multi-type list shows. None of them keep state.
 */
package com.drarino.weather.ui.weather.data;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.drarino.weather.R;
import com.drarino.weather.model.AqiDetailBean;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.heweather.DrarinoWeather;
import com.drarino.weather.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataDeal {


    /**
     * Strips day and night markers: every d is removed if any is present, otherwise every n.
     * Example: 100d gives 100, 150n gives 150, and 101 is unchanged. Empty or null input gives 0.
     */
    public static String dealIcon(String code) {

        if (TextUtils.isEmpty(code)) {
            return "0";
        }

        String icon = code;
        if (code.contains("d")) {
            icon = code.replace("d", "");
        } else if (code.contains("n")) {
            icon = code.replace("n", "");
        }

        return icon;
    }

    /**
     * Truncates the fraction of a decimal string to at most three digits without rounding, so
     * 116.40739 gives 116.407 and 39.9 stays 39.9. Only the parts on either side of the first dot
     * are used, and an empty part after it becomes 000. Empty or null input gives 0, and a string
     * with no dot is returned unchanged.
     */
    public static String dealLocation(String temp) {

        if (TextUtils.isEmpty(temp)) {
            return "0";
        }

        String str = temp;

        if (temp.contains(".")) {

            String[] array = RegexUtils.getSplits(temp, "\\.");
            List<String> lists = Arrays.asList(array);

            String first = lists.get(0);
            String last = "000";
            if (!TextUtils.isEmpty(lists.get(1))) {
                last = lists.get(1).substring(0, Math.min(3, lists.get(1).length()));
            }
            str = first + "." + last;
        }


        LogUtils.d("location", "方法：dealLocation: " + str);

        return str;
    }


    /**
     * Returns six entries in the fixed order PM2.5, PM10, SO2, NO2, CO, O3, each with a code, a
     * localized label and its value. The list is empty when the weather has no AQI data.
     */
    public static List<AqiDetailBean> getAdapterAqiData(Context context, IFakeWeather weather) {
        List<AqiDetailBean> list = new ArrayList<>();
        if (weather.getFakeAqi() != null) {
            list.add(new AqiDetailBean("PM2.5", context.getString(R.string.pm2p5), weather.getFakeAqi().getPm2p5()));
            list.add(new AqiDetailBean("PM10", context.getString(R.string.pm10), weather.getFakeAqi().getPm10()));
            list.add(new AqiDetailBean("SO2", context.getString(R.string.so2), weather.getFakeAqi().getSo2()));
            list.add(new AqiDetailBean("NO2", context.getString(R.string.no2), weather.getFakeAqi().getNo2()));
            list.add(new AqiDetailBean("CO", context.getString(R.string.co), weather.getFakeAqi().getCo()));
            list.add(new AqiDetailBean("O3", context.getString(R.string.o3), weather.getFakeAqi().getO3()));
        }
        return list;
    }

    /**
     * weather must be an DrarinoWeather, since it is cast and reused as the AQI item, and its item
     * type is overwritten with 3.
     */
    public static List<DrarinoWeather> getMultipleItemData(IFakeWeather weather) {

        // Each item receives only the data its item type needs. The display order comes from the
        // add order below, not the creation order: header 0, hourly 1, daily 2, life 9, space 11,
        // chart 5, then the AQI item 3.
        List<DrarinoWeather> list = new ArrayList<>();
        DrarinoWeather headerItem = new DrarinoWeather();
        headerItem.setNow(weather.getFakeNow());
        headerItem.setDaily_forecast(weather.getFakeForecastDaily());
        headerItem.setItemType(0);

        DrarinoWeather hourItem = new DrarinoWeather();
        hourItem.setBasic(weather.getFakeBasic());

        hourItem.setNow(weather.getFakeNow());
        hourItem.setHourly(weather.getFakeForecastHourly());

        hourItem.setItemType(1);

        DrarinoWeather dailyItem = new DrarinoWeather();
        dailyItem.setDaily_forecast(weather.getFakeForecastDaily());
        dailyItem.setItemType(2);


        DrarinoWeather chartItem = new DrarinoWeather();
        chartItem.setNow(weather.getFakeNow());
        chartItem.setDaily_forecast(weather.getFakeForecastDaily());
        chartItem.setItemType(5);


        DrarinoWeather aqiItem = (DrarinoWeather) weather;
        aqiItem.setItemType(3);

        DrarinoWeather lifeItem = new DrarinoWeather();
        lifeItem.setLifeIndex(weather.getFakeLifeIndex());
        lifeItem.setItemType(9);


        DrarinoWeather ultraviolettItem = new DrarinoWeather();
        ultraviolettItem.setItemType(10);

        DrarinoWeather spaceItem = new DrarinoWeather();
        spaceItem.setItemType(11);

        list.add(headerItem);
        list.add(hourItem);
        list.add(dailyItem);
        list.add(lifeItem);
        list.add(spaceItem);
        list.add(chartItem);
        list.add(aqiItem);

        return list;
    }
}
