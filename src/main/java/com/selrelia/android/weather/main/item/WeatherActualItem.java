/*
 * Bundles the beans behind the current-conditions card: actual readings, air quality, radar,
 * warning, forecast and the city record used to tell whether the city was located.
 */
package com.selrelia.android.weather.main.item;

import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmBean;
import com.selrelia.android.common.bean.WarningBean;
import com.selrelia.android.common.bean.WeatherRadarBean;
import com.selrelia.android.utils.StringUtils;

public class WeatherActualItem extends Item {

    public ActualBean actual;
    public PmBean mPmBean;
    public WeatherRadarBean mRadarBean;
    public WarningBean warning;
    public ForecastBean mForecastBean;
    public MyCityBean myCityBean;

    /**
     * True only when a city record is set and its located flag equals the string "1"; without a
     * city record, or with any other flag value, the result is false.
     */
    public boolean isLocation() {
        return null != myCityBean && StringUtils.stringIsEqual("1", myCityBean.city_hasLocated);
    }

}
