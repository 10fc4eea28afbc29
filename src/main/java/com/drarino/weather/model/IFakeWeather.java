/*
 * Lets callers read a city's current conditions, hourly and daily lists, warnings, life indices,
 * city info and air quality through one set of getters, whatever way the implementation stores
 * them.
 */
package com.drarino.weather.model;

import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.model.heweather.LifeListBean;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.model.heweather.WarningBean;

import java.util.List;

/**
 * 天气数据统一接口：实况、逐小时、逐天、预警、生活指数、城市、空气质量。
 * 每一部分都可能为 null（缓存里只存了部分数据时）。
 */
public interface IFakeWeather {
    NowHourlyBean getFakeNow();

    List<NowHourlyBean> getFakeForecastHourly();

    List<DailyBean> getFakeForecastDaily();

    List<WarningBean.Warning> getWaring();

    List<LifeListBean> getFakeLifeIndex();

    FakeWeather.FakeBasic getFakeBasic();

    FakeWeather.FakeAqi getFakeAqi();
}
